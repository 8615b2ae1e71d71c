/*
 * Shows the chat thread for one order and lets the user send text or a cropped image. onCreate
 * reads the order id from the "ordid" extra, sets up the list and asks ChatRoomPresenter for the
 * history, which returns through showChatHistory. A sent message goes to the server with the id of
 * the newest stored message, and is also passed to the view. Camera photos go through UCrop,
 * gallery picks go through CropImage, and onActivityResult sends the cropped URI. A multimedia
 * panel is opened by one button and closed by back, typing or touching the input.
 */
package com.zalvevo.e_startup.module.clientchatroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.ChatRoomThreadAdapter;
import com.zalvevo.e_startup.data.userchat.ChatDetail;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.listeners.PaginationScrollListener;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.google.android.material.snackbar.Snackbar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomActivity extends BaseActivity implements View.OnClickListener, ChatRoomContract.View {
    private static String TAG = "Chathistory";
    /**
     * These static fields are shared by every instance of the activity and are overwritten by each
     * onCreate or send.
     */
    static String orderId;
    @BindView(R.id.img_send)
    ImageView imgBtnSend;
    @BindView(R.id.edt_chat)
    EditText edtChatText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_camera)
    ImageView imgBtnCamera;
    @BindView(R.id.txt_add_multimedia)
    ImageView txtAddMultimedia;
    @BindView(R.id.layout_multimedia)
    LinearLayout layout_multimedia;
    @BindView(R.id.img_gallery)
    ImageView imgGallery;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ChatRoomContract.Presenter presenter;
    PrefrenceManager prefrenceManager;
    DBHandler dbHandler;
    static String userName;
    /**
     * messages is the list the adapter holds; updateChat appends to it, so changes appear once the
     * adapter is notified.
     */
    List<ChatDetail> chatDetails = new ArrayList<>();
    List<ChatDetail> messages = new ArrayList<>();
    static String messageText;
    ChatRoomThreadAdapter adapter;
    private File imageFile;

    /*<--- Views for SnakBar view -->*/
    @BindView(R.id.parent_layout)
    LinearLayout rlvparent;
    Snackbar connectionSnackbar;

    /*<--- Variables for Pagination of RecyclerView -->*/
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private boolean isFirstPage = false;
    private int totalPageCount = 3;
    /**
     * The pagination listener reads these fields on every scroll check; loadMoreItems sets
     * isLoading and advances currentPage.
     */
    private int currentPage = 0;

    /*<--- Camera image path for cropping -->*/
    private String cameraImageUri = "";

    /**
     * File.createTempFile adds random characters between the prefix and suffix, so millis 12345
     * gives a name like JPEG_12345_<random>.jpg inside DCIM/Camera. The "file:" URI is stored
     * before the file is returned.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "JPEG_" + System.currentTimeMillis() + "_";
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        System.out.println(storageDir.getAbsolutePath());
        if (storageDir.exists())
            System.out.println("File exists");
        else
            System.out.println("File not exists");
        storageDir.mkdirs();

        File imageFile = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        cameraImageUri = "file:" + imageFile.getAbsolutePath();

        return imageFile;
    }

    /**
     * If the file cannot be created the exception is printed and no camera is launched, with no
     * message to the user.
     */
    private void openCamera() {

        File photoFile = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photoFile = createImageFile();
        } catch (Exception ex) {
            // Error occurred while creating the File
            ex.printStackTrace();
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The camera app writes through a content URI from FileProvider, using the app's
            // ".provider" authority, instead of a raw file path.
            Uri photoURI = FileProvider.getUriForFile(this, "com.zalvevo.e_startup".concat(".provider"), photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // The result returns to onActivityResult with request code 1.
            startActivityForResult(takePictureIntent, 1);
        }
    }

    /**
     * Source and destination are the same URI, so the cropped image replaces the captured photo in
     * place. The 15:20 ratio is the starting frame, and free-style crop lets the user change it.
     */
    private void startCrop(Uri source, Uri destination) {
        UCrop.Options option = new UCrop.Options();
        option.setCompressionQuality(100);
        option.setMaxBitmapSize(50000);
        option.setFreeStyleCropEnabled(true);
        option.setCropFrameColor(ContextCompat.getColor(this, R.color.colorAccent));
        UCrop.of(source, destination).withAspectRatio(15.0f, 20.0f).withOptions(option).start(this);
    }

    private void sendMessage() {
        // The text is trimmed, so input of only spaces counts as empty and is rejected with a
        // toast.
        messageText = edtChatText.getText().toString().trim();
        if (TextUtils.isEmpty(messageText)) {
            Toast.makeText(getApplicationContext(), "Enter a message", Toast.LENGTH_SHORT).show();
            return;
        }

        // The id of the last stored message for this order is sent with the new message; with no
        // stored messages "0" is sent.
        List<ChatDetail> chatListFirstCheck = dbHandler.getChatList(orderId, 0);
        String lastMessageId;
        if (chatListFirstCheck.size() > 0) {
            lastMessageId = chatListFirstCheck.get(chatListFirstCheck.size() - 1).getMessageId();
        } else {
            lastMessageId = "0";
        }

        // The server call comes first, then the same text and the imageFile field go to
        // sendChatToView for local display.
        presenter.sendChatToServer(lastMessageId, messageText);
        presenter.sendChatToView(prefrenceManager, messageText, imageFile);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // stackFromEnd keeps the thread anchored to the bottom, so the newest messages are visible
        // when the list is shorter than the screen.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                Log.d(TAG, "chatmessage::=> " + adapter.getItem(0).getMessageId() + "\t" + totalPageCount + "\t" + isFirstPage + "\t" + isLastPage);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }

            @Override
            public int getTotalPageCount() {
                return totalPageCount;
            }

            @Override
            public boolean isFirstPage() {
                return isFirstPage;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    @Override
    public void fetchNewChat() {
        // Before showChatHistory has run there is no adapter and nothing happens. Afterwards the
        // list is refreshed and scrolled to the last item once it holds at least two messages.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 1) {
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the camera launched by openCamera; the photo stored at cameraImageUri is
        // passed to UCrop.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                Uri uri = Uri.parse(cameraImageUri);
                startCrop(uri, uri);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                List<ChatDetail> chatListFirstCheck = dbHandler.getChatList(orderId, 0);
                // Same rule as in sendMessage: the newest stored message id, or "0" when the order
                // has no stored messages.
                String lastMessageId = chatListFirstCheck.size() > 0
                        ? chatListFirstCheck.get((chatListFirstCheck.size() - 1)).getMessageId() : "0";
                presenter.sendImageToServer(lastMessageId, resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(getApplicationContext(), "Image could not be sent", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            CropImage.activity(imageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = UCrop.getOutput(data);
                List<ChatDetail> chatListFirstCheck = dbHandler.getChatList(orderId, 0);
                String lastMessageId = chatListFirstCheck.size() > 0
                        ? chatListFirstCheck.get((chatListFirstCheck.size() - 1)).getMessageId() : "0";
                presenter.sendImageToServer(lastMessageId, resultUri);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable cropError = UCrop.getError(data);
                Toast.makeText(getApplicationContext(), "Image could not be sent", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the multimedia panel is open, back closes it and shows the add button again; only
        // a second back leaves the screen.
        if (layout_multimedia.getVisibility() == View.VISIBLE) {
            layout_multimedia.setVisibility(View.GONE);
            txtAddMultimedia.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
        }

    }

    @Override
    @OnClick({R.id.img_camera, R.id.img_gallery, R.id.img_send, R.id.txt_add_multimedia})
    public void onClick(View v) {
        // Both the @OnClick binding and this listener interface route taps here, and the view id
        // picks the action.
        switch (v.getId()) {
            case R.id.img_camera: {
                openCamera();
                break;
            }
            case R.id.img_send: {
                sendMessage();
                break;
            }
            case R.id.img_gallery: {
                Intent photo_picker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photo_picker, 6);
                break;
            }
            case R.id.txt_add_multimedia: {
                layout_multimedia.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the button's space in the layout while the panel is shown.
                txtAddMultimedia.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        ButterKnife.bind(this);
        // The presenter gets this activity both as context and as the view that receives history
        // and updates.
        presenter = new ChatRoomPresenter(this, this);
        // orderId must be read before loadChatHistory and before any send, since all of them use
        // it to select the thread.
        orderId = getIntent().getStringExtra("ordid");
        prefrenceManager = new PrefrenceManager(this);
        dbHandler = new DBHandler(this);
        userName = prefrenceManager.getUserName();
        connectionSnackbar = Snackbar.make(rlvparent, "Please check internet connection.",
                Snackbar.LENGTH_LONG);
        // The layout manager has to exist before the history arrives, because showChatHistory
        // attaches the adapter straight to this list.
        setupRecyclerView();
        edtChatText.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    txtAddMultimedia.setVisibility(View.VISIBLE);
                    layout_multimedia.setVisibility(View.GONE);
                }
                // Returning false lets the EditText still handle the touch, so focus and the
                // cursor work as usual.
                return false;
            }
        });
        edtChatText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the text closes the multimedia panel and brings back the add button.
                layout_multimedia.setVisibility(View.GONE);
                txtAddMultimedia.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Log.d(TAG, "onCreate: chatRoomORDID " + orderId);
        if (layout_multimedia.getVisibility() == View.VISIBLE) {
            layout_multimedia.setVisibility(View.GONE);
        }
        try {
            // A failure while loading the history is only printed, and the screen stays open with
            // an empty list.
            presenter.loadChatHistory(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 0 opens the camera only when both requested permissions were granted.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }

    @Override
    public void showChatHistory(List<ChatDetail> chatHistory) {
        // A null history adds nothing, but an adapter is still attached over the existing messages
        // list.
        if (chatHistory != null) {
            messages.addAll(chatHistory);
        }
        // A new adapter is created on each call and keeps a reference to messages, which later
        // updates add to.
        adapter = new ChatRoomThreadAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (this.adapter.getItemCount() > 1) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, adapter.getItemCount() + 1);
        }
    }

    @Override
    public void updateChat(ChatDetail chatMessageItem) {
        if (messages != null) {
            // This only appends and clears the input; the adapter is not notified here, and
            // fetchNewChat is what refreshes and scrolls the list.
            messages.add(chatMessageItem);
        }
        edtChatText.setText("");
        if (layout_multimedia.getVisibility() == View.VISIBLE) {
            layout_multimedia.setVisibility(View.GONE);
        }
    }
}
