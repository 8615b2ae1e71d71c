/*
 * Shows and edits the stored user's business profile, acting as the View side of ProfileContract.
 * onCreate binds the widgets, creates ProfilePreseter and asks it to load the profile. The
 * presenter then fills the screen through the set* methods and reads edits back through the get*
 * methods when saving. Edit mode is switched by the edit and save buttons, or is opened at start
 * when isIncompleteProfile is set. Picker dialogs store the chosen business type, industry, state
 * and city ids in static fields. A new profile picture comes from the camera or the gallery, goes
 * through a crop screen, and is then shown here and on the dashboard and passed to the presenter
 * for upload.
 */
package com.zalvevo.e_startup.module.profileview;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.configuration.Config;
import com.zalvevo.e_startup.data.model.GSTUserRequest;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.dialogs.listDialog.businesstypelist.BusinessListDialog;
import com.zalvevo.e_startup.dialogs.listDialog.citylist.CityListDialog;
import com.zalvevo.e_startup.dialogs.listDialog.industrytypelist.IndustryListDialog;
import com.zalvevo.e_startup.dialogs.listDialog.statelist.StateListDialog;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.WebViewActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.Validator;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as both the presenter's view and the click listener for the edit, save and camera
 * buttons; onClick picks the action by the clicked view's id.
 */
public class ProfileActivity extends BaseActivity implements ProfileContract.View, View.OnClickListener {

    /**
     * Read once in onCreate to choose between edit mode and read-only mode; changing it later has
     * no effect on an already created screen.
     */
    public static boolean isIncompleteProfile;
    private static String logTag = ProfileActivity.class.getSimpleName();
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.btn_edit)
    View imgBtnEdit;
    @BindView(R.id.edit_address)
    OpenSansEditText editAddress;
    @BindView(R.id.edit_gstin)
    OpenSansEditText editGSTIN;
    @BindView(R.id.edit_website)
    OpenSansEditText editWebsiteUrl;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.progressBar)
    CircularProgressBar profileProgress;
    @BindView(R.id.progress_bar)
    ProgressBar imgLoading;
    @BindView(R.id.txt_date_of_incorporation)
    OpenSansTextView txtDateOfIncorporation;
    @BindView(R.id.txt_btn_save)
    OpenSansTextView txtBtnSave;
    @BindView(R.id.parents_layout)
    RelativeLayout rlvparent;
    @BindView(R.id.edt_business_description)
    OpenSansEditText edtBusinessDescription;
    @BindView(R.id.edt_company_name)
    OpenSansEditText edtCompanyName;
    @BindView(R.id.txt_name)
    OpenSansEditText txtName;
    @BindView(R.id.edt_company_phone)
    OpenSansEditText edtPhone;
    @BindView(R.id.edt_company_emailid)
    OpenSansEditText editEmail;
    @BindView(R.id.txt_business_typelist)
    OpenSansTextView txtBusinessType;
    @BindView(R.id.txt_industry_typelist)
    OpenSansTextView txtIndustryType;
    @BindView(R.id.txt_state)
    OpenSansTextView txtState;
    @BindView(R.id.txt_city)
    OpenSansTextView txtCity;
    @BindView(R.id.input_layout_state)
    TextInputLayout inputLayoutState;
    @BindView(R.id.input_layout_city)
    TextInputLayout inputLayoutCity;
    File photoFile = null;
    int maxImageSize = 2500;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in onCreate after prefrenceManager, so every presenter call made here assumes
     * onCreate has already run.
     */
    ProfileContract.Presenter presenter;
    /**
     * Points only at the most recent dialog made by showProgress, so hideProgress can reach only
     * that one.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.iv_verified)
    ImageView ivVerified;

    /**
     * Held in static fields, so the chosen ids are shared by every instance and outlive the
     * activity within the process. onCreate overwrites them from the stored profile, and the
     * picker callbacks replace them. The get*Id view methods read them back as Integers.
     */
    private static String businessTypeId;
    private static String industryTypeId;
    private static String stateId;
    private static String cityId;
    /**
     * Holds a "file:"-prefixed path to the last camera target file, so that Uri.parse in
     * onActivityResult gives a file URI for the crop step. It is set by createImageFile and kept
     * across recreation through the instance state.
     */
    private String imagePath = "";

    private PrefrenceManager prefrenceManager;

    Snackbar snackbar;

    /**
     * Sends the GSTIN exactly as typed in the field, with no length or format check here. It is
     * called when the GSTIN field loses focus.
     */
    private void requestGstDetail() {
        GSTUserRequest gstRequest = new GSTUserRequest();
        gstRequest.setUserGstNo(getGSTIN());
        presenter.fetchGstDetail(gstRequest);
    }

    /**
     * The file is created in the public DCIM/Camera folder. createTempFile adds a random part
     * between the "JPEG_<millis>_" prefix and ".jpg", so two calls in the same millisecond still
     * get different names. A missing folder is created first; if it cannot be made or written,
     * createTempFile throws IOException. Creating the file also records imagePath as a side
     * effect.
     */
    private File createImageFile() throws IOException {
        String timeStamp = "JPEG_" + System.currentTimeMillis() + "_";
        File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        System.out.println(file.getAbsolutePath());

        if (file.exists()) {
            System.out.println("File exists");
        } else {
            System.out.println("File not exists");
            file.mkdirs();
        }
        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",         /* suffix */
                file      /* directory */
        );
        imagePath = "file:" + image.getAbsolutePath();
        return image;
    }

    private void showStateDialog(View view) {
        // Stores the chosen id before showing the name, because showCityDialog reads stateId to
        // limit the city list. The id is then parsed into the label's view id, so a non-numeric id
        // throws NumberFormatException after the text has already changed.
        StateListDialog stateListDialog = new StateListDialog(new StateListDialog.SelectedStateID() {
            @Override
            public void getState(String stateid, String name) {
                ProfileActivity.setSavedStateId(stateid);
                Log.d(logTag, " selectedstate::=> " + name);
                txtState.setText(name);
                txtState.setId(Integer.valueOf(ProfileActivity.getSavedStateId()));
            }
        });
        stateListDialog.show(getSupportFragmentManager(), "StateList");
    }

    private void showCityDialog(View view) {
        // Cities are listed for whatever stateId holds when the dialog opens. That is the stored
        // profile's state until the user picks another one.
        CityListDialog cityListDialog = new CityListDialog(new CityListDialog.SelectedCity() {
            @Override
            public void getCity(String city_id, String name) {
                ProfileActivity.setSavedCityId(city_id);
                Log.d(logTag, " selectedcity::=> " + name);
                txtCity.setText(name);
                // Integer.parseInt throws on a null or non-numeric id, and txtCity's text has
                // already been replaced by then.
                txtCity.setId(Integer.parseInt(ProfileActivity.getSavedCityId()));
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("state_id", stateId);
        cityListDialog.setArguments(bundle);
        cityListDialog.show(getSupportFragmentManager(), "CityList");
    }

    private void showBusinessTypeDialog(View view) {
        // On selection the label text changes first, then the static id is saved and parsed into
        // the view id. The same pattern is used for the industry dialog below.
        BusinessListDialog businessListDialog = new BusinessListDialog(new BusinessListDialog.SelectedBusinessTypeID() {
            @Override
            public void getBusinessType(String id, String businesstype) {
                txtBusinessType.setText(businesstype);
                ProfileActivity.setSavedBusinessTypeId(id);
                txtBusinessType.setId(Integer.parseInt(ProfileActivity.getSavedBusinessTypeId()));
            }
        });
        businessListDialog.show(getSupportFragmentManager(), "BusinessType");
    }

    private void showIndustryTypeDialog(View view) {
        IndustryListDialog industryListDialog = new IndustryListDialog(new IndustryListDialog.SelectedIndustryTypeID() {
            @Override
            public void getIndustryType(String id, String IndustryType) {
                txtIndustryType.setText(IndustryType);
                ProfileActivity.setSavedIndustryTypeId(id);
                txtIndustryType.setId(Integer.parseInt(ProfileActivity.getSavedIndustryTypeId()));
            }
        });
        industryListDialog.show(getSupportFragmentManager(), "IndustryList");
    }

    /**
     * The camera app writes the full-size photo straight into the file behind the FileProvider
     * URI, not into the result intent. onActivityResult therefore finds it again through
     * imagePath. If the file cannot be created, the capture is never started.
     */
    private void openCamera() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = createImageFile();
        } catch (Exception e) {
            e.printStackTrace();
            displayMessage(this, "Unable to open camera.");
            return;
        }
        Uri uri = FileProvider.getUriForFile(this,
                "com.zalvevo.e_startup".concat(".provider"), file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }

    /**
     * Uses uCrop with full-quality compression, a free-style crop frame and a starting aspect of
     * 15:20 (3:4). Because the camera path passes the same URI for input and output, the cropped
     * image replaces the captured file. The result comes back to onActivityResult with
     * UCrop.REQUEST_CROP.
     */
    private void cropImage(Uri imageUri, Uri imageUri2) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);
        options.setMaxBitmapSize(50000);
        options.setFreeStyleCropEnabled(true);
        options.setCropFrameColor(ContextCompat.getColor(ProfileActivity.this, R.color.colorAccent));

        UCrop.of(imageUri, imageUri2)
                .withAspectRatio(15.0F, 20.0F)
                .withOptions(options)
                .start(this);
    }

    /**
     * Opens on today's date. The chosen date is formatted as dd/MM/yyyy and handed to
     * setDateOfIncopration, which turns it into yyyy-MM-dd before display; for example, 5 Aug 2019
     * becomes "05/08/2019" and then "2019-08-05".
     */
    private void showDatePicker() {
        Calendar mCalender = Calendar.getInstance();
        int year = mCalender.get(Calendar.YEAR);
        int month = mCalender.get(Calendar.MONTH);
        int dayOfMonth = mCalender.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(ProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Starts from the current time and overwrites only year, month and day. Month is
                // zero-based, as the picker delivers it, so 7 means August.
                Calendar calender = Calendar.getInstance();
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                setDateOfIncopration(dateFormat.format(calender.getTime()));
            }
        }, year, month, dayOfMonth);
        datePickerDialog.show();
    }

    private void displayMessage(Context context, String message) {
        Log.d(logTag, "displayMessage: " + message);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public String getAddress() {
        return editAddress.getText().toString();
    }

    @Override
    public String getBusinessDesc() {
        // Returns null rather than an empty string when the field has no Editable; the same holds
        // for company name, user name and phone below.
        String socialDesc = edtBusinessDescription.getText() != null ? edtBusinessDescription.getText().toString() : null;
        return socialDesc;
    }

    @Override
    public Integer getBusinessTypeId() {
        // Returns 0 when no id has been stored. Integer.valueOf throws NumberFormatException on a
        // non-numeric string such as an empty one; "27" gives 27. The city, industry and state
        // getters follow the same rule.
        return businessTypeId != null ? Integer.valueOf(businessTypeId) : 0;
    }

    @Override
    public Integer getCityId() {
        return cityId != null ? Integer.valueOf(cityId) : 0;
    }

    @Override
    public String getCompanyName() {
        String CompanyName = edtCompanyName.getText() != null ? edtCompanyName.getText().toString() : null;
        return CompanyName;
    }

    @Override
    public String getDateOfIncorporation() {
        return txtDateOfIncorporation.getText().toString();
    }

    @Override
    public String getGSTIN() {
        return editGSTIN.getText().toString();
    }

    @Override
    public Integer getIndustryTypeId() {
        return industryTypeId != null ? Integer.valueOf(industryTypeId) : 0;
    }

    /**
     * Checks the phone field with Validator each time it is read. On failure it shows a toast and
     * returns null, so a caller can get null even when the field holds text.
     */
    @Override
    public String getMobileNumber() {
        String phone;
        if (Validator.getmInstance().mobValid(edtPhone, getApplicationContext())) {
            phone = edtPhone.getText() != null ? edtPhone.getText().toString() : null;
            return phone;
        } else {
            Toast.makeText(getApplicationContext(), "Please input valid mobile number", Toast.LENGTH_LONG).show();
            return null;
        }
    }

    @Override
    public Integer getStateId() {
        return stateId != null ? Integer.valueOf(stateId) : 0;
    }

    @Override
    public String getUserName() {
        String UserName = txtName.getText() != null ? txtName.getText().toString() : null;
        return UserName;
    }

    @Override
    public String getWebsiteUrl() {
        return editWebsiteUrl.getText().toString();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // dismiss releases the dialog's window; a later showProgress builds a fresh dialog
            // and replaces this reference.
            progressDialog.dismiss();
        }
    }

    /**
     * -1 is Activity.RESULT_OK. A successful camera capture (request 1) goes straight to the last
     * branch and into uCrop. Every other result enters the inner chain: a gallery pick (6) opens
     * the CropImage screen, the CropImage result (203) and the uCrop result are decoded and
     * uploaded, and anything left shows a toast. A cancelled capture with code 1 therefore reaches
     * the toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 1 || resultCode != RESULT_OK) {
            if (requestCode == 6 && resultCode == RESULT_OK) {
                // The gallery picker returns the chosen image as the intent's data URI, which
                // becomes the CropImage input with guidelines on.
                Uri imageUri = intent.getData();
                Log.d(logTag, " galleryimage ::=> " + imageUri);
                CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).start(this);

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult activityResult = CropImage.getActivityResult(intent);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = activityResult.getUri();
                    try {
                        // The loading spinner is hidden before decoding. The bitmap is set on both
                        // this screen and the dashboard's static image view, and the cropped URI
                        // is passed to the presenter for upload. Any decode or upload exception is
                        // caught and shown as a toast, so the UI may already show the new picture
                        // when the upload fails.
                        imgLoading.setVisibility(View.GONE);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        imgUser.setImageBitmap(bitmap);
                        DashboardActivity.circleImageView.setImageBitmap(bitmap);
                        presenter.uploadProfilePic(getApplicationContext(), resultUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        displayMessage(getBaseContext(), "Could not update the profile picture.");
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    activityResult.getError();
                    displayMessage(getBaseContext(), "Could not update the profile picture.");
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                CropImage.getActivityResult(intent);

                if (resultCode == RESULT_OK) {
                    // uCrop puts the cropped file's URI in the result intent. In the camera path
                    // this is the same file that imagePath points to.
                    Uri resultUri = UCrop.getOutput(intent);
                    try {
                        imgLoading.setVisibility(View.GONE);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        imgUser.setImageBitmap(bitmap);
                        DashboardActivity.circleImageView.setImageBitmap(bitmap);
                        presenter.uploadProfilePic(getApplicationContext(), resultUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        displayMessage(getBaseContext(), "Could not update the profile picture.");
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(intent);
                    // A uCrop failure is wrapped in an Exception and passed to CustomException
                    // with this activity; a cancelled crop matches neither branch and does
                    // nothing.
                    CustomException.getInstance().handleExcepion(new Exception(cropError), this);
                }
            } else {
                displayMessage(getBaseContext(), "Request cancelled or something went wrong.");
            }
        } else if (resultCode == RESULT_OK) {
            // Parses the "file:" path kept by createImageFile. Input and output are the same URI,
            // so the crop overwrites the photo.
            Uri photoUri = Uri.parse(imagePath);
            cropImage(photoUri, photoUri);
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called after super.onBackPressed so the slide animation is applied to this
        // activity's exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switches to edit mode: the camera badge and save button appear, the edit button
            // hides, and the fields are enabled. Email always stays disabled. The four list labels
            // get a drop-down arrow on the right as a sign that they open pickers. This block
            // matches the edit-mode branch in onCreate, so the two must change together.
            case R.id.btn_edit:
                imgCamera.setVisibility(View.VISIBLE);
                txtBtnSave.setVisibility(View.VISIBLE);
                imgBtnEdit.setVisibility(View.GONE);
                txtName.setEnabled(true);
                edtCompanyName.setEnabled(true);
                edtPhone.setEnabled(true);
                editEmail.setEnabled(false);
                editGSTIN.setEnabled(true);
                editWebsiteUrl.setEnabled(true);
                editAddress.setEnabled(true);
                edtBusinessDescription.setEnabled(true);

                txtBusinessType.setEnabled(true);
                txtBusinessType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);

                txtIndustryType.setEnabled(true);
                txtIndustryType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);

                txtState.setEnabled(true);
                txtState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);

                txtCity.setEnabled(true);
                txtCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
                break;

            // A popup anchored on the camera badge offers three actions: take a photo, pick from
            // the gallery (request 6), or remove the current picture.
            case R.id.img_camera:
                PopupMenu popup = new PopupMenu(this, imgCamera);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.menu_popup_photo, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_take_photo:
                                // The camera starts directly here, without a permission request.
                                // openCamera is also reached from onRequestPermissionsResult when
                                // both requested permissions come back granted.
                                launchCamera(ProfileActivity.this);
                                break;
                            case R.id.menu_add_from_gallery:

                                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(photoPickerIntent, 6);

                                break;
                            case R.id.remove_profile_image:

                                // The removal request uses the user id kept in prefrenceManager.
                                // The null check only guards against the manager not being set
                                // yet.
                                if (ProfileActivity.getPrefrenceManager(ProfileActivity.this) != null) {
                                    presenter.removeProfilePic(ProfileActivity.getPrefrenceManager(ProfileActivity.this).getUserID());
                                }
                                break;
                            default:
                                break;
                        }

                        return true;
                    }
                });
                //displaying the popup
                popup.show();
                break;

            // The profile is saved, and the screen goes back to read-only, only when Validator
            // accepts the phone number. Otherwise the break leaves everything in edit mode so the
            // user can correct it. The return after the read-only block is the same as the break,
            // because nothing follows the switch.
            case R.id.txt_btn_save:
                if (Validator.getmInstance().mobValid(edtPhone, getApplicationContext())) {
                    presenter.updateProfile(prefrenceManager);
                    txtBtnSave.setVisibility(View.GONE);
                    imgCamera.setVisibility(View.GONE);
                    imgBtnEdit.setVisibility(View.VISIBLE);
                    txtName.setEnabled(false);
                    edtCompanyName.setEnabled(false);
                    edtPhone.setEnabled(false);
                    editEmail.setEnabled(false);
                    editGSTIN.setEnabled(false);
                    editWebsiteUrl.setEnabled(false);
                    editAddress.setEnabled(false);
                    edtBusinessDescription.setEnabled(false);

                    txtBusinessType.setEnabled(false);
                    txtBusinessType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    txtIndustryType.setEnabled(false);
                    txtIndustryType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    txtState.setEnabled(false);
                    txtState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txtCity.setEnabled(false);
                    txtCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife attaches this handler during bind in onCreate. It opens WebViewActivity with
     * Config.TRADEMOJO as its "url" extra.
     */
    @OnClick({R.id.txt_create_website})
    void onClicked(View view) {
        if (view.getId() == R.id.txt_create_website) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", Config.TRADEMOJO);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("image_path", "");
        }
        ActionBar supportActionBar;
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        supportActionBar = getSupportActionBar();
        // requireNonNull fails fast if the theme gives no action bar. The title is cleared so the
        // toolbar shows only the layout's own content.
        Objects.requireNonNull(supportActionBar).setTitle("");
        prefrenceManager = new PrefrenceManager(this);
        // loadProfile runs before the static ids are read from the stored profile below. Those ids
        // come from prefrenceManager's local copy, not from whatever the presenter loads.
        presenter = new ProfilePreseter(getApplicationContext(), this);
        presenter.loadProfile(prefrenceManager);
        imgBtnEdit.setOnClickListener(this);
        txtBtnSave.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        profileProgress.setProgressBarWidth(getResources().getDimension(R.dimen._10sdp));
        profileProgress.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen._10sdp));
        // The default is view mode with the edit button visible; the isIncompleteProfile branch
        // below may reverse this.
        imgCamera.setVisibility(View.GONE);
        imgBtnEdit.setVisibility(View.VISIBLE);
        txtBtnSave.setVisibility(View.GONE);

        //for update profile
        ProfileRespoDtls profileRespoDtls = prefrenceManager.loadUserProfile();
        businessTypeId = profileRespoDtls.getBusinessTypeId();
        industryTypeId = profileRespoDtls.getIndustryTypeId();
        stateId = profileRespoDtls.getStateId();
        cityId = profileRespoDtls.getCityId();

        snackbar = Snackbar.make(rlvparent, "Please check internet connection.", Snackbar.LENGTH_LONG);

        //an incomplete profile opens in edit mode
        if (isIncompleteProfile) {
            imgCamera.setVisibility(View.VISIBLE);
            txtBtnSave.setVisibility(View.VISIBLE);
            imgBtnEdit.setVisibility(View.GONE);
            txtName.setEnabled(true);
            edtCompanyName.setEnabled(true);
            edtPhone.setEnabled(true);
            editEmail.setEnabled(false);
            editGSTIN.setEnabled(true);
            editWebsiteUrl.setEnabled(true);
            editAddress.setEnabled(true);
            edtBusinessDescription.setEnabled(true);

            txtBusinessType.setEnabled(true);
            txtBusinessType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);

            txtIndustryType.setEnabled(true);
            txtIndustryType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);

            txtState.setEnabled(true);
            txtState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);

            txtCity.setEnabled(true);
            txtCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);

        } else {
            txtBtnSave.setVisibility(View.GONE);
            imgCamera.setVisibility(View.GONE);
            imgBtnEdit.setVisibility(View.VISIBLE);
            txtName.setEnabled(false);
            edtCompanyName.setEnabled(false);
            edtPhone.setEnabled(false);
            editEmail.setEnabled(false);
            editGSTIN.setEnabled(false);
            editWebsiteUrl.setEnabled(false);
            editAddress.setEnabled(false);
            edtBusinessDescription.setEnabled(false);

            txtBusinessType.setEnabled(false);
            txtBusinessType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            txtIndustryType.setEnabled(false);
            txtIndustryType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            txtState.setEnabled(false);
            txtState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            txtCity.setEnabled(false);
            txtCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Enforces that a GSTIN starts with two digits. While the text is one or two characters
        // long, all digits keeps a 15-character limit. Anything else cuts the limit to 2 and shows
        // an error, so the user must fix the start before typing more. For example, "27" allows up
        // to 15 characters, while "2A" locks at 2 with the error shown. Empty or longer text
        // resets the limit to 15 and clears the error.
        editGSTIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() <= 2 && charSequence.length() >= 1) {
                    String patternfirst = "[0-9]+";
                    if (charSequence.toString().matches(patternfirst)) {
                        editGSTIN.setError(null);
                        editGSTIN.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    } else {
                        editGSTIN.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                        editGSTIN.setError(getResources().getString(R.string.gstin_start_with_digit));
                    }

                } else {
                    editGSTIN.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    editGSTIN.setError(null);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Leaving the GSTIN field sends the current text to the presenter's GST lookup, even if
        // the text is empty or incomplete.
        editGSTIN.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    onGstinFocusLost(ProfileActivity.this);

                }

            }
        });

        txtState.setOnClickListener(view -> showStateDialog(view));
        txtCity.setOnClickListener(view -> showCityDialog(view));

        txtBusinessType.setOnClickListener(view -> showBusinessTypeDialog(view));
        txtIndustryType.setOnClickListener(view -> showIndustryTypeDialog(view));

        // The whole date input layout is clickable and opens the picker in edit mode;
        // txtDateOfIncorporation itself is only a display.
        findViewById(R.id.input_layout_date_of_incorporation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtName.isEnabled()) {
                    openDatePicker(ProfileActivity.this);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image_path", imagePath);
    }

    /**
     * The camera opens only for request code 0 when the first two results both equal 0, which is
     * PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
            openCamera();
        }
    }

    @Override
    public void proImageRemoved(boolean value) {
        if (value) {
            prefrenceManager.setImagPath(Uri.EMPTY);
            imgUser.refreshDrawableState();
            DashboardActivity.circleImageView.refreshDrawableState();
            Glide.with(getApplicationContext()).load(getResources().getDrawable(R.drawable.ic_person_black_48dp)).into(imgUser);
            Glide.with(getApplicationContext()).load(getResources().getDrawable(R.drawable.ic_person)).into(DashboardActivity.circleImageView);
        }
    }

    @Override
    public void setAddress(String address) {
        editAddress.setText(address);
    }

    @Override
    public void setBusinessDesc(String businessDesc) {
        // A null value leaves the field as it was, so stale text survives a partial load. The same
        // holds for the other null-checked setters. Address, GSTIN and website set their text
        // directly.
        if (businessDesc != null) {
            edtBusinessDescription.setText(businessDesc);
        }
    }

    @Override
    public void setBusinessType(String buisnessType) {
        if (buisnessType != null) {
            txtBusinessType.setText(buisnessType);
        }
    }

    @Override
    public void setCity(String city) {
        if (city != null) {
            txtCity.setText(city);
        }
    }

    @Override
    public void setCompanyName(String companyName) {
        if (companyName != null) {
            edtCompanyName.setText(companyName);
        }
    }

    @Override
    public void setContactNum(String mobileNumber) {
        if (mobileNumber != null) {
            edtPhone.setText(mobileNumber);
        }
    }

    @Override
    public void setDateOfIncopration(String dateofIncopration) {
        try {
            if (!TextUtils.isEmpty(dateofIncopration)) {
                if (dateofIncopration.contains("-")) {
                    txtDateOfIncorporation.setText(dateofIncopration);
                } else {
                    String parseDateFormat = "yyyy-MM-dd";
                    String sendingResFormat = "dd/MM/yyyy";
                    SimpleDateFormat format = new SimpleDateFormat(sendingResFormat, Locale.ENGLISH);
                    Date date = format.parse(dateofIncopration);

                    SimpleDateFormat inputFormat = new SimpleDateFormat(parseDateFormat, Locale.ENGLISH);
                    dateofIncopration = inputFormat.format(date);
                    txtDateOfIncorporation.setText(dateofIncopration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setEmail(String email) {
        if (email != null) {
            editEmail.setText(email);
        }
    }

    @Override
    public void setGSTIN(String gstinNumber) {
        editGSTIN.setText(gstinNumber);
    }

    @Override
    public void setIndustryType(String industry) {
        if (industry != null) {
            txtIndustryType.setText(industry);
        }
    }

    @Override
    public void setProfileCheck(String profileCheck) {
        Log.d(logTag, "setProfileCheck: " + profileCheck);
        // Only the exact string "1" shows the verified badge; null, empty or any other value hides
        // it.
        if (!TextUtils.isEmpty(profileCheck) && profileCheck.equals("1")) {
            ivVerified.setVisibility(View.VISIBLE);
        } else {
            ivVerified.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProfilePic(String profilePic) {
        // Glide loads the picture into both this screen and the dashboard's static avatar, with
        // ic_person as the placeholder while loading. An empty or null value loads the default
        // icons instead.
        imgLoading.setVisibility(View.GONE);
        if (profilePic != null && !profilePic.isEmpty()) {
            Log.d(logTag, " img::=> " + profilePic);
            Glide.with(getApplicationContext()).load(profilePic).placeholder(R.drawable.ic_person).into(imgUser);
            Glide.with(getApplicationContext()).load(profilePic).placeholder(R.drawable.ic_person).into(DashboardActivity.circleImageView);
        } else {
            Glide.with(getApplicationContext()).load(getResources().getDrawable(R.drawable.ic_person_black_48dp)).into(imgUser);
            Glide.with(getApplicationContext()).load(getResources().getDrawable(R.drawable.ic_person)).into(DashboardActivity.circleImageView);
        }
    }

    @Override
    public void setUsrState(String state) {
        if (state != null) {
            txtState.setText(state);
        }
    }

    @Override
    public void setUserName(String userName) {
        // Also updates the dashboard's static name view, so the name shown there follows the
        // profile.
        if (userName != null) {
            txtName.setText(userName);
            DashboardActivity.txtUserName.setText(userName);
        }
    }

    @Override
    public void setWebsiteUrl(String websiteUrl) {
        editWebsiteUrl.setText(websiteUrl);
    }

    @Override
    public void showProgress() {
        // A new dialog is built on every call. It can be dismissed by back or by an outside touch,
        // so loading may still be running after the user closes it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");
        if (progressDialog != null) {
            progressDialog.show();
        }
    }


    static String getLogTag() {
        return logTag;
    }

    /**
     * These static helpers let the anonymous listeners and lambdas reach private members and
     * methods of a given instance.
     */
    static PrefrenceManager getPrefrenceManager(ProfileActivity profileActivity) {
        return profileActivity.prefrenceManager;
    }

    static void onGstinFocusLost(ProfileActivity profileActivity) {
        profileActivity.requestGstDetail();
    }

    static void launchCamera(ProfileActivity profileActivity) {
        profileActivity.openCamera();
    }

    static void openDatePicker(ProfileActivity profileActivity) {
        profileActivity.showDatePicker();
    }

    /**
     * The static accessors below read and write the shared picker ids. The picker callbacks use
     * them in place of touching the fields directly.
     */
    static String getSavedBusinessTypeId() {
        return businessTypeId;
    }

    static String getSavedCityId() {
        return cityId;
    }

    static String getSavedIndustryTypeId() {
        return industryTypeId;
    }

    static String getSavedStateId() {
        return stateId;
    }

    static void setSavedBusinessTypeId(String businessTypeId) {
        ProfileActivity.businessTypeId = businessTypeId;
    }

    static void setSavedCityId(String cityId) {
        ProfileActivity.cityId = cityId;
    }

    static void setSavedIndustryTypeId(String industryTypeId) {
        ProfileActivity.industryTypeId = industryTypeId;
    }

    static void setSavedStateId(String stateId) {
        ProfileActivity.stateId = stateId;
    }
}
