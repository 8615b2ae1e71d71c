/*
 * Runs a two-slide onboarding pager that collects the user's profile, submits it, and then opens
 * the dashboard. onCreate copies the stored profile from PrefrenceManager into public static
 * fields. The slide listeners, the list-dialog callbacks and the name watcher overwrite those
 * fields as the user edits. The Next button on the last slide reads the second slide's text fields
 * and passes every field to the presenter's updateProfile. A profile photo comes from a camera or
 * gallery intent, goes through the crop activity and then presenter.uploadImage, and
 * onActivityResult routes each step by request code. The inner adapter inflates each slide and
 * also acts as the view that ViewPagerPresenter fills from the stored profile.
 */
package com.zalvevo.e_startup.module.welcome;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.BusinessDetail;
import com.zalvevo.e_startup.data.model.GSTJsonResponse;
import com.zalvevo.e_startup.data.model.GSTResponseData;
import com.zalvevo.e_startup.data.model.GSTUserRequest;
import com.zalvevo.e_startup.data.model.IndustryDetails;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.StateListDetails;
import com.zalvevo.e_startup.dialogs.listDialog.businesstypelist.BusinessListDialog;
import com.zalvevo.e_startup.dialogs.listDialog.citylist.CityListDialog;
import com.zalvevo.e_startup.dialogs.listDialog.industrytypelist.IndustryListDialog;
import com.zalvevo.e_startup.dialogs.listDialog.statelist.StateListDialog;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.profileview.ProfilePreseter;
import com.zalvevo.e_startup.module.welcome.adapter.ViewPagerContract;
import com.zalvevo.e_startup.module.welcome.adapter.ViewPagerPresenter;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.services.DownloadProfileDataService;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves both as the activity and as the WelcomeView the presenter calls back into; hideProgress
 * and launchHomeScreen are the callbacks implemented here.
 */
public class WelcomeActivity extends AppCompatActivity implements WelcomeContract.WelcomeView {
    private static final String logTag = "WelcomeActivity";
    /**
     * Created in onCreate. The inner adapter declares its own field of the same name, so adapter
     * code reaches this one as WelcomeActivity.this.presenter.
     */
    WelcomeContract.WelcomePresenter presenter;
    /**
     * These static fields hold the values sent by updateProfile. Being static, they are shared
     * with the adapter's listeners and outlive this instance. onCreate seeds them from the stored
     * profile, and each edit or list selection replaces one of them.
     */
    public static String username;
    public static String mobile;
    public static String companyname;
    public static String gstin;
    public static String businessID;
    public static String industryID;
    public static String stateID;
    public static String cityID;
    public static String address;
    public static String websiteUrl;
    public static String businessDesc;
    /**
     * Target file for the camera capture. openCamera sets it, and onActivityResult reads it back
     * to start the crop; it stays null if no capture was started.
     */
    File photoFile = null;
    APIService apiService;
    /**
     * Shown when the profile is submitted and dismissed through hideProgress.
     */
    ProgressDialog progressDialog;

    /**
     * Name field of the first slide, held statically so setusername can reach it. onDestroy nulls
     * it so the static reference does not keep the destroyed slide's view.
     */
    static OpenSansEditText nameField;
    private ViewPager viewPager;
    private MyViewPagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * Rebuilt from scratch by updateDots on every page change.
     */
    private TextView[] dots;
    /**
     * Holds one entry per slide. The adapter count, the number of dots and the last-page checks in
     * both buttons all come from its length.
     */
    private int[] layoutIds;
    private Button skipButton;
    private Button nextButton;
    private PrefrenceManager prefManager;
    /**
     * Holds the GST lookup subscriptions. onDestroy clears it so a pending lookup does not call
     * back into the slide views after the activity is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Absolute path of the latest temp image from createImageFile; here it is only logged.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The dialog can be dismissed with back or by touching outside it, so the user is not
        // blocked while the update is pending.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");

        // Built with the application context; this activity is passed as the view, and the
        // presenter reports back through hideProgress and launchHomeScreen.
        presenter = new WelcomePresetner(getApplicationContext(), this);
        /*Declaration for the prefrence manager*/
        prefManager = new PrefrenceManager(this);
        // The stored profile is read before the first-launch check, so the static fields are
        // filled even on the path that goes straight to the dashboard.
        ProfileRespoDtls profileRespoDtls = prefManager.loadUserProfile();
         /* fields pass parameters to api */
        username = profileRespoDtls.getName();
        mobile = profileRespoDtls.getMobile();
        companyname = profileRespoDtls.getCompanyName();
        industryID = profileRespoDtls.getIndustryTypeId();
        stateID = profileRespoDtls.getStateId();
        cityID = profileRespoDtls.getCityId();
        businessID = profileRespoDtls.getBusinessTypeId();
        businessDesc = profileRespoDtls.getBusinessDescription();
        address = profileRespoDtls.getAddress();
        websiteUrl = profileRespoDtls.getWebsiteUrl();
        gstin = profileRespoDtls.getGSTIN();
        // Built once here; the GST lookup in the adapter creates its own service instance for each
        // request.
        apiService = APIClient.getClient(getApplicationContext()).create(APIService.class);

        // Only a first launch shows the slides. Otherwise launchHomeScreen opens the dashboard and
        // leaves the first-launch flag false.
        if (!prefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
            finish();
        }

        // Making notification bar transparent
        try {
            // The two flags let the layout draw behind the status bar while keeping its insets
            // stable; any failure here is ignored and the default window is kept.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } catch (Exception nx) {
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        skipButton = (Button) findViewById(R.id.btn_skip);
        nextButton = (Button) findViewById(R.id.btn_next);

        // layouts of all welcome sliders add few more layouts if you want
        layoutIds = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2
        };

        // adding bottom dots
        updateDots(0);
        // the slides read the state list from the database
        startService(new Intent(this, DownloadProfileDataService.class));
        // Created after layoutIds is assigned, because getCount and instantiateItem index into it.
        // The adapter reaches the activity's inflater and fragment manager through the outer
        // instance.
        pagerAdapter = new MyViewPagerAdapter(getApplicationContext());
        viewPager.setAdapter(pagerAdapter);

        // onCreate already runs on the UI thread, so runOnUiThread executes this Runnable at once
        // instead of queueing it.
        runOnUiThread(new Runnable() {
            public void run() {
                ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // With two layouts, position 1 is the last page: Next shows the start
                        // label and Skip is hidden. Position 0 restores the next label and shows
                        // Skip.
                        updateDots(position);
                        if (position == layoutIds.length - 1) {
                            // last page. make button text to start
                            nextButton.setText(getString(R.string.start));
                            skipButton.setVisibility(View.GONE);
                        } else {
                            // still pages are left
                            nextButton.setText(getString(R.string.next));
                            skipButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                };
                viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
            }

        });

        // Skip only advances one slide and never submits. The bounds check stops it past the end,
        // and it is hidden on the last slide anyway.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // move to the next slide
                int currentPage = getRelativePosition(1);
                if (currentPage < layoutIds.length) {
                    // move to next screen
                    viewPager.setCurrentItem(currentPage);
                }
            }
        });

        // With two slides on page 0, getRelativePosition(1) gives 1, which is less than 2, so the
        // pager moves on. On page 1 it gives 2, which is not less than 2, so the profile is
        // submitted.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checking for last page
                // on the last page the profile is submitted
                int currentPage = getRelativePosition(1);
                if (currentPage < layoutIds.length) {
                    // move to next screen
                    viewPager.setCurrentItem(currentPage);
                } else {
                    // Shown before the request starts; the presenter dismisses it through
                    // hideProgress.
                    progressDialog.show();
                    // These fields live in the second slide's view. They are read only on
                    // the last page, after instantiateItem(1) has assigned them.
                    businessDesc = pagerAdapter.descriptionField.getText().toString();
                    // The GSTIN is looked up by id in the activity's view tree because the adapter
                    // keeps gstinField only as a local of instantiateItem.
                    gstin = ((EditText) findViewById(R.id.edit_gstin)).getText().toString();
                    companyname = pagerAdapter.companyNameField.getText().toString();
                    websiteUrl = pagerAdapter.websiteField.getText().toString();
                    // username comes from the name watcher. The four ids come from the list
                    // dialogs or the stored profile. The date of incorporation is read straight
                    // from preferences.
                    presenter.updateProfile(
                            username,
                            mobile,
                            companyname,
                            industryID,
                            stateID,
                            cityID,
                            businessID,
                            address,
                            websiteUrl,
                            gstin,
                            businessDesc,
                            prefManager.getDateOfIncorporation());
                }
            }
        });
    }

    /**
     * Checks only the camera permission. If it is missing, it requests camera and storage together
     * with code 0, and onRequestPermissionsResult calls back here once both are granted. Otherwise
     * it creates a temp file, passes its content URI to the capture intent and starts it with code
     * 1.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle the capture intent, nothing happens and no message is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                    if (photoFile != null) {
                        // The authority string has to match the provider declared for this app, or
                        // getUriForFile throws and the capture does not start.
                        Uri photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.zalvevo.e_startup.provider", photoFile);
                        // With EXTRA_OUTPUT set, the camera writes the image into photoFile, and
                        // onActivityResult crops from that file.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 1);
                    }
                } catch (Exception e) {
                    // Failures creating the file or the content URI end up here; photoFile may
                    // already point at the empty temp file.
                    Log.e(logTag, "Unable to start camera capture", e);
                    Toast.makeText(this, "Unable to open camera", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory. createTempFile adds random
     * characters between the JPEG_<timestamp>_ prefix and the suffix, so repeated captures within
     * the same second still get distinct names.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // If getExternalFilesDir returns null, createTempFile falls back to the default
        // temporary-file directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        photoPath = image.getAbsolutePath();
        Log.d("photopath", " ::=>" + photoPath);
        return image;
    }

    /**
     * Shows a two-item chooser. The choice is matched by item text, so the labels passed to add
     * and to equals must stay identical. Browse starts a gallery pick with request code 6.
     */
    private void showImageSourceDialog() {
        ContextThemeWrapper ctw = new ContextThemeWrapper(WelcomeActivity.this, R.style.AlertDialogTheme);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctw);
        final ArrayAdapter arrayAdapter = new ArrayAdapter(WelcomeActivity.this, android.R.layout.select_dialog_item);
        arrayAdapter.add("Capture Photo");
        arrayAdapter.add("Browse");
        alertDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String strName = (String) arrayAdapter.getItem(i);
                if (strName.equals("Capture Photo")) {
                    openCamera();
                } else if (strName.equals("Browse")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, 6);
                }
            }
        });

        AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.requestWindowFeature(1);
        alertDialog1.show();

        // The window attributes are copied after show, resized to wrap the content and applied
        // back, so the chooser is only as large as its list.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alertDialog1.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog1.getWindow().setAttributes(layoutParams);
    }

    /**
     * Clears the first-launch flag so later starts of this activity go straight to the dashboard.
     * FLAG_ACTIVITY_CLEAR_TOP is set on the intent. The slide transition is applied after finish
     * so it animates the switch.
     */
    @Override
    public void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(WelcomeActivity.this, DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Rebuilds every dot on each call. It removes the old views, adds one bullet TextView per
     * layout in the inactive colour, then recolours the current page's dot with the active colour.
     * Both colours are picked by the current page index, so each resource array needs at least as
     * many entries as there are slides.
     */
    private void updateDots(int currentPage) {
        dots = new TextView[layoutIds.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Adds the offset to the pager's current item; both buttons call it with 1 to find the next
     * page.
     */
    private int getRelativePosition(int position) {
        return viewPager.getCurrentItem() + position;
    }

    /**
     * Handles three flows. Code 1 (camera) and code 6 (gallery) both start the crop activity on
     * the image. The crop's own request code returns the cropped URI, which is shown on the first
     * slide and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The crop starts from the file handed to the camera, not from the returned intent.
            if (photoFile != null) {
                CropImage.activity(Uri.fromFile(photoFile))
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri croppedImg = result.getUri();
                try {
                    // The spinner stays visible while the bitmap is decoded from the cropped URI.
                    // It is hidden on a successful decode or on IOException, but not when the
                    // decode returns null.
                    pagerAdapter.imgLoading.setVisibility(View.VISIBLE);
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), croppedImg);
                    // A crop that does not decode shows the add-a-photo placeholder again. The
                    // upload call below runs in either case.
                    if (bitmap != null) {
                        pagerAdapter.imgLoading.setVisibility(View.GONE);
                        pagerAdapter.userimage.setImageBitmap(bitmap);
                        pagerAdapter.addUsrImage.setVisibility(View.GONE);
                    } else {
                        pagerAdapter.userimage.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_a_photo));
                        pagerAdapter.addUsrImage.setVisibility(View.VISIBLE);
                    }
                    // The upload uses the user id stored in preferences; the IOException catch
                    // skips it when decoding fails.
                    presenter.uploadImage(croppedImg, prefManager.getUserID());
                } catch (IOException e) {
                    e.printStackTrace();
                    pagerAdapter.imgLoading.setVisibility(View.GONE);
                    Toast.makeText(this, "Unable to load the cropped image", Toast.LENGTH_SHORT).show();
                }
                Log.d(logTag, " croppedimg::=> " + croppedImg);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error the library's exception is logged and a toast is shown; the
                // photo views stay as they were.
                Exception error = result.getError();
                Log.e(logTag, "Crop failed", error);
                Toast.makeText(this, "Unable to crop image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            // The gallery returns the picked image's URI in the result intent, and it goes through
            // the same crop step as a camera capture.
            Uri galleryimage = data.getData();
            Log.d(logTag, " galleryimage ::=> " + galleryimage);
            CropImage.activity(galleryimage)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        }
    }


    /**
     * Clearing the disposables stops pending GST lookups from delivering results. Nulling the
     * static nameField drops the reference to this activity's slide view.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        nameField = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The camera is reopened only when request 0 returns the camera and storage grants, in the
     * order openCamera asked for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    public void showProgress() {
        progressDialog.show();
    }

    // View pager adapter
    public class MyViewPagerAdapter extends PagerAdapter implements ViewPagerContract.View {
        /**
         * These three lists are reloaded from DBHandler every time a slide is instantiated; here
         * they are only stored.
         */
        private List<IndustryDetails> industryList;
        /**
         * Second-slide views are assigned only when position 1 is instantiated. Both the submit
         * path and the presenter's setters use them, so they are null until then.
         */
        OpenSansEditText businessTypeField;
        OpenSansEditText stateField;
        EditText cityField;
        OpenSansEditText descriptionField;
        OpenSansEditText companyNameField;
        OpenSansEditText industryTypeField;
        OpenSansEditText websiteField;
        private LayoutInflater inflater;
        private List<BusinessDetail> businessList;
        private List<StateListDetails> stateList;
        /**
         * First-slide photo views are assigned when position 0 is instantiated; onActivityResult
         * updates them directly.
         */
        public CircleImageView userimage;
        public ImageView addUsrImage;
        public ProgressBar imgLoading;
        Context context;
        /**
         * This field shadows the activity's presenter and drives the per-slide filling from the
         * stored profile.
         */
        ViewPagerContract.Presenter presenter;
        PrefrenceManager prefManager;
        private DBHandler dbHandler;
        private final String tag = MyViewPagerAdapter.class.getSimpleName();

        /**
         * Builds its own presenter with this adapter as the view, and its own preference manager
         * from the given context.
         */
        public MyViewPagerAdapter(Context context) {
            this.context = context;
            presenter = new ViewPagerPresenter(this);
            prefManager = new PrefrenceManager(context);

        }

        /**
         * Inflates the layout for the position and reloads the three lists from the database. It
         * wires that slide's views and attaches the view to the container. The returned view is
         * the key that isViewFromObject compares against.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layoutIds[position], container, false);
            dbHandler = new DBHandler(getApplicationContext());
            stateList = dbHandler.getStateListDetails();
            businessList = dbHandler.getBusinessList();
            industryList = dbHandler.getIndustryList();

            // Slide 0 is the name and photo page; its views are stored in adapter fields and in
            // the static nameField.
            if (position == 0) {
                // for first slide get name
                CircularProgressBar progressBar = (CircularProgressBar) view.findViewById(R.id.progressBar);
                userimage = (CircleImageView) view.findViewById(R.id.img_user);
                addUsrImage = (ImageView) view.findViewById(R.id.add_photo);
                imgLoading = (ProgressBar) view.findViewById(R.id.progress_bar);
                // The spinner stays up until setUserImage hides it after the presenter delivers
                // the stored image.
                imgLoading.setVisibility(View.VISIBLE);
                nameField = (OpenSansEditText) view.findViewById((R.id.txt_name));
                // Asks the pager presenter to fill slide 0 from the stored profile; it writes back
                // through this adapter's ViewPagerContract.View methods.
                presenter.loadUsrProfile(0,prefManager.loadUserProfile());
                // Keeps the static username in step with each edit. setText from setusername also
                // fires this watcher, so the stored name is copied back as well.
                nameField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        username = editable.toString();
                    }
                });
                // Both the add-photo icon and the camera icon open the same chooser.
                ImageView selectImage = (ImageView) view.findViewById(R.id.img_camera);
                addUsrImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImageSourceDialog();
                    }
                });
                selectImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImageSourceDialog();
                    }
                });
            } else if (position == 1) {
                // for second slide get business details
                companyNameField = (OpenSansEditText) view.findViewById((R.id.edt_company_name));
                websiteField = (OpenSansEditText) view.findViewById((R.id.edt_website_url));
                descriptionField = (OpenSansEditText) view.findViewById(R.id.edt_business_description);
                stateField = (OpenSansEditText) view.findViewById(R.id.txt_state);
                cityField = (EditText) view.findViewById(R.id.txt_city);
                OpenSansEditText gstinField = (OpenSansEditText) view.findViewById(R.id.edit_gstin);
                businessTypeField = (OpenSansEditText) view.findViewById(R.id.txt_business_typelist);
                industryTypeField = (OpenSansEditText) view.findViewById(R.id.txt_industry_typelist);
                // Fills slide two from the stored profile through the setters below; it runs
                // before the views' listeners are attached.
                presenter.loadUsrProfile(1, WelcomeActivity.this.prefManager.loadUserProfile());
                // The stored profile is loaded again here, and the ids and the GSTIN are reset from
                // it. This restores the saved selections each time the slide is recreated.
                if (WelcomeActivity.this.prefManager.loadUserProfile() != null) {
                    // Reloading the profile here resets the four ids from storage each time slide
                    // two is created. Any selection made earlier is replaced by the saved value.
                    WelcomeActivity.this.presenter.loadusrProfile(WelcomeActivity.this.prefManager.loadUserProfile());
                    ProfileRespoDtls profileRespoDtls = WelcomeActivity.this.prefManager.loadUserProfile();
                    industryID = profileRespoDtls.getIndustryTypeId();
                    businessID = profileRespoDtls.getBusinessTypeId();
                    stateID = profileRespoDtls.getStateId();
                    cityID = profileRespoDtls.getCityId();
                    gstinField.setText(profileRespoDtls.getGSTIN());
                }

                // Each list field opens its picker when it gains focus rather than on click. A
                // pick stores the static id, shows the name, and sets the id as the field's view
                // id for the get*Id methods. It then moves focus on, so a later tap focuses the
                // field again.
                stateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            StateListDialog stateListDialog = new StateListDialog(new StateListDialog.SelectedStateID() {
                                @Override
                                public void getState(String id, String selectedName) {
                                    stateID = id;
                                    Log.d(tag, " selectedstate::=> " + selectedName);
                                    stateField.setText(selectedName);
                                    // The id must be a numeric string, since Integer.valueOf
                                    // throws on anything else. For example, a state id of 12 makes
                                    // getStateId return 12.
                                    stateField.setId(Integer.valueOf(stateID));
                                    websiteField.requestFocus();
                                }
                            });
                            stateListDialog.show(getSupportFragmentManager(), "StateList");
                        }
                    }
                });

                cityField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            CityListDialog cityListDialog = new CityListDialog(new CityListDialog.SelectedCity() {
                                @Override
                                public void getCity(String id, String citySelected) {
                                    cityID = id;
                                    Log.d(tag, " selectedcity::=> " + citySelected);
                                    cityField.setText(citySelected);
                                    cityField.setId(Integer.parseInt(cityID));
                                    websiteField.requestFocus();
                                }
                            });
                            // The city picker receives the current stateID under "state_id". That
                            // is either the state picked on this slide or the one loaded from the
                            // stored profile.
                            Bundle bundle = new Bundle();
                            bundle.putString("state_id", stateID);
                            cityListDialog.setArguments(bundle);
                            cityListDialog.show(getSupportFragmentManager(), "CityList");
                        }
                    }
                });

                businessTypeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            BusinessListDialog businessListDialog = new BusinessListDialog(new BusinessListDialog.SelectedBusinessTypeID() {
                                @Override
                                public void getBusinessType(String selectedID, String businessSelected) {
                                    businessTypeField.setText(businessSelected);
                                    businessID = selectedID;
                                    // Same rule as the state: a non-numeric id makes parseInt
                                    // throw.
                                    businessTypeField.setId(Integer.parseInt(businessID));
                                    companyNameField.requestFocus();
                                }
                            });
                            businessListDialog.show(getSupportFragmentManager(), "BusinessType");
                        }
                    }
                });

                industryTypeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            IndustryListDialog industryListDialog = new IndustryListDialog(new IndustryListDialog.SelectedIndustryTypeID() {
                                @Override
                                public void getIndustryType(String selectedID, String industrySelected) {
                                    industryTypeField.setText(industrySelected);
                                    industryID = selectedID;
                                    industryTypeField.setId(Integer.parseInt(industryID));
                                    descriptionField.requestFocus();
                                }
                            });
                            industryListDialog.show(getSupportFragmentManager(), "IndustryList");
                        }
                    }
                });

                // The lookup runs only when the field loses focus holding more than 12 characters.
                // A 15-character GSTIN triggers it; 12 characters do not.
                gstinField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b && gstinField.getText().toString().length() > 12) {
                            GSTUserRequest userRequest = new GSTUserRequest();
                            userRequest.setUserGstNo(gstinField.getText().toString());

                            // The request runs on the io scheduler and delivers on the main thread
                            // so the slide views can be updated. It is added to disposables so
                            // onDestroy can cancel it.
                            disposables.add(APIClient.getClient(WelcomeActivity.this).create((APIService.class))
                                    .fetchGSTUserData(ProfilePreseter.GST_URL, userRequest)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new DisposableSingleObserver<GSTJsonResponse>() {

                                        @Override
                                        public void onSuccess(GSTJsonResponse gstJsonResponse) {
                                            // Only a "success" status fills the slide. It sets the
                                            // text of company name, business type, description,
                                            // state and city, but none of the view ids or static
                                            // ids, so a submit still sends the earlier ids.
                                            if (gstJsonResponse.getStatus().equals("success")) {
                                                GSTResponseData gstResponseData = gstJsonResponse.getData();
                                                String buildingName = gstResponseData.getBuildingName();
                                                String streetName = gstResponseData.getStreet();
                                                String cityName = gstResponseData.getLocation();
                                                String stateName = gstResponseData.getStateName();

                                                String mainAddress = "";
                                                if (!TextUtils.isEmpty(streetName))
                                                    mainAddress = mainAddress.concat(streetName + ", ");
                                                if (!TextUtils.isEmpty(buildingName))
                                                    mainAddress = mainAddress.concat(buildingName + ", ");
                                                if (!TextUtils.isEmpty(cityName))
                                                    mainAddress.concat(cityName + ", ");

                                                companyNameField.setText(gstResponseData.getTradeName());
                                                businessTypeField.setText(gstResponseData.getConstitutionOfBusiness());
                                                descriptionField.setText(gstResponseData.getNatureofBusinessActivity());
                                                stateField.setText(stateName);
                                                cityField.setText(gstResponseData.getCity());
                                            }
                                        }

                                        // A failed lookup is only printed; the fields keep what
                                        // the user typed.
                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }));
                        }
                    }
                });
            }
            // The view must be added to the container before it is returned, or the pager has
            // nothing to show for this position.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Matches the number of dots and the last-page checks in the activity.
            return layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the view. The adapter fields keep pointing at the removed slide's views
            // until the slide is instantiated again.
            View view = (View) object;
            container.removeView(view);

        }

        @Override
        public void setusrmobile(String mobile) {
        }

        @Override
        public void setusrCompnyname(String compnyname) {
            // Writes into slide two's field, so it relies on position 1 having been instantiated
            // first.
            companyNameField.setText(compnyname);
            Log.d(tag, " username: " + compnyname);
        }

        @Override
        public void setemailid(String emailid) {

        }

        @Override
        public void setusername(String username) {
            Log.d(tag, " username: " + username);
            // Writes through the static nameField; the TextWatcher on that field then updates
            // username as well.
            nameField.setText(username);

        }

        @Override
        public void setbusinessdesc(String businessdesc) {
            // Like the company name, this needs slide two to exist.
            descriptionField.setText(businessdesc);
            Log.d(tag, " username: " + businessdesc);

        }

        @Override
        public void setUserImage(String image) {
            Log.d(tag, "img::=> " + image);
            // The spinner is hidden whether or not an image exists. A non-empty URL is loaded with
            // Glide and the add-photo icon is hidden; null or empty shows the icon.
            imgLoading.setVisibility(View.GONE);
            if (image != null && !image.isEmpty()) {
                Glide.with(getApplicationContext()).load(image).into(userimage);
                addUsrImage.setVisibility(View.GONE);
            } else addUsrImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void setWebsiteUrl(String url) {
            // Needs slide two to exist, like the other second-slide setters.
            websiteField.setText(url);
        }

        @Override
        public Integer getBusinessTypeId() {
            // Returns the field's view id. After a pick this is the business type id; before any
            // pick it is the id the layout assigned to txt_business_typelist.
            return businessTypeField.getId();
        }

        @Override
        public void setBusinessType(String businessType) {
            businessTypeField.setText(businessType);
        }

        @Override
        public Integer getStateId() {
            // Same as the business type: the picked state id after a selection, otherwise the
            // layout's view id.
            return stateField.getId();
        }

        @Override
        public void SetState(String state) {
            stateField.setText(state);
        }

        @Override
        public Integer getCityId() {
            // Holds the picked city id only after a selection in the city dialog.
            return cityField.getId();
        }

        @Override
        public void SetCity(String city) {
            cityField.setText(city);
        }

        @Override
        public Integer getIndustryTypeId() {
            // Holds the picked industry id only after a selection in the industry dialog.
            return industryTypeField.getId();
        }

        @Override
        public void setIndustryType(String industryType) {
            industryTypeField.setText(industryType);
        }
    }
}
