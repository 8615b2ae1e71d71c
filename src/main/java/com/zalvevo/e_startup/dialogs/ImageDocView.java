/*
 * Shows a single document image full screen with zoom, and offers back, share and rename actions.
 * onCreate reads the document id, image path and file name from arguments that must be present,
 * and builds the DB handler and API service. onViewCreated loads the image with Glide from a base
 * URL plus the path. Share writes the displayed bitmap to a PNG and sends it through a chooser.
 * Rename opens RenameFileDialog, whose callback shows the progress dialog and calls requestRename;
 * that method updates the server, then the local database, and reports the outcome to
 * renameListener. Pending rename requests sit in a CompositeDisposable that onDestroyView clears.
 */
package com.zalvevo.e_startup.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.listeners.docRename;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.customwidgets.TouchImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDocView extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.img_touch)
    TouchImageView touchImageView;
    @BindView(R.id.progress_bar)
    ProgressBar imgLoading;
    @BindView(R.id.llv_back)
    LinearLayout btnBack;
    @BindView(R.id.llv_share)
    LinearLayout imgShare;
    @BindView(R.id.llv_rename)
    LinearLayout btnRenameDoc;

    APIService apiService;
    DBHandler dbHandler;

    private ProgressDialog progressDialog;
    /**
     * Document id, image path relative to the storage base URL, and current file name, all taken
     * from the arguments in onCreate.
     */
    protected String docid;
    protected String url;
    protected String docfilename;
    /**
     * Null when the no-argument constructor was used, so every callback checks it before
     * reporting.
     */
    docRename renameListener;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Takes the listener that is told whether a rename succeeded.
     */
    public ImageDocView(docRename renameListener) {
        this.renameListener = renameListener;
    }

    /**
     * The fragment framework re-creates fragments through this constructor, and then
     * renameListener stays null.
     */
    public ImageDocView() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are required; without them this line throws. "doc_id", "doc_img" and
        // "doc_filename" are read.
        Bundle b = getArguments();
        docid = b.getString("doc_id");
        url = b.getString("doc_img");
        docfilename = b.getString("doc_filename");
        dbHandler = new DBHandler(getContext());
        // Built once here and reused by every rename request.
        apiService = APIClient.getClient(getContext()).create(APIService.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the dialog container are not applied to
        // the root.
        View rootView = inflater.inflate(R.layout.document_image_view, null, false);
        ButterKnife.bind(this, rootView);

        // Created once per view. The rename callback shows it, and requestRename dismisses it on a
        // success or error callback.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait...");

        // Logs the full image address built from the default storage base.
        Log.d("UCropFragment", " urlimage::=> " + "https://estartup.s3.ap-south-1.amazonaws.com/" + url);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Sizing is applied again here, when the dialog's window is shown.
            dialog.getWindow().setLayout(width, height);
            // A transparent window background lets only the layout's own background show around
            // the image.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is hidden whenever a path is present; Glide's placeholder animation then
        // shows until the image loads.
        if (url != null) {
            imgLoading.setVisibility(View.GONE);
        }
        // The base is taken from the "estartup.s3.url" system property when it is set, otherwise
        // from the default, and the trimmed path is appended. url must be non-null here.
        Glide.with(getContext())
                .load(System.getProperty("estartup.s3.url", "https://estartup.s3.ap-south-1.amazonaws.com/") + url.trim())
                .placeholder(R.drawable.progress_animation)
                .into(touchImageView);
        if (docfilename.contains(".png")) {
            docfilename.split(".png");
        } else if (docfilename.contains(".jpg")) {
            docfilename.split(".jpg");
        }
        // All three buttons go to onClick, which switches on the view id.
        btnBack.setOnClickListener(this);
        btnRenameDoc.setOnClickListener(this);
        imgShare.setOnClickListener(this);
    }

    /**
     * Renames docId on the server to docfilename. An empty name sends no request.
     */
    void requestRename(String docId, String docfilename) {
        if (!docfilename.isEmpty()) {
            disposables.add(
                    apiService.renameDocument(docId, docfilename)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                                @Override
                                public void onSuccess(MessageResponse response) {
                                    Log.d("UCropFragment", " ::=> " + response.getMessage());
                                    progressDialog.dismiss();
                                    // Only a true status renames the local record, reports success
                                    // and closes this dialog. A false status dismisses just the
                                    // progress dialog and leaves the image open.
                                    if (response.getStatus()) {
                                        // The local database is updated only after the server
                                        // accepts the new name.
                                        dbHandler.renameDOC(docId, docfilename);
                                        if (renameListener != null) {
                                            renameListener.isSuccess(true);
                                        }
                                        getDialog().dismiss();
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("UCropFragment", " ::=> " + e.getMessage());
                                    progressDialog.dismiss();
                                    // Any error reports false and closes the image dialog.
                                    if (renameListener != null) {
                                        renameListener.isSuccess(false);
                                    }
                                    getDialog().dismiss();
                                }
                            })
            );

        }
    }

    /**
     * Writes the bitmap shown in the image view to a new PNG in public Downloads and returns a
     * content URI from the app's FileProvider, or null when the drawable is not a bitmap or writing
     * fails.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        // Only a BitmapDrawable gives a Bitmap to write; any other drawable, or none at all,
        // returns null.
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        Uri bmpUri = null;
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "IMG_" + System.currentTimeMillis() + ".png");
            // Creates Downloads if it does not exist yet, so the stream can open the file.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // getUriForFile needs an authority that matches a FileProvider declared by the app,
            // and a path that provider covers.
            bmpUri = FileProvider.getUriForFile(getActivity(), "com.zalvevo.e_startup.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llv_back: {
                getDialog().dismiss();
                break;
            }
            case R.id.llv_share: {
                Uri bmpUri = getLocalBitmapUri(touchImageView);
                Log.d("UCropFragment", " bitmap::=> " + bmpUri);
                // A null URI, from a non-bitmap drawable or a failed write, shares nothing.
                if (bmpUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntent.setType("image/*");
                    // Lets the app picked in the chooser read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                }
                break;
            }
            case R.id.llv_rename: {
                // Opens with the current file name. The callback shows the progress dialog before
                // requestRename runs.
                RenameFileDialog renameFileDialog = new RenameFileDialog(docfilename, new RenameFileDialog.RenameDoc() {
                    @Override
                    public void renameDocument(String docfile) {
                        progressDialog.show();
                        requestRename(docid, docfile);
                    }
                });
                renameFileDialog.show(getActivity().getSupportFragmentManager(), "Rename file");
                break;
            }
        }
    }


}
