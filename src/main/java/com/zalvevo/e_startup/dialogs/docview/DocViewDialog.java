/*
 * onCreate sets up the host activity, the document list from the subclass, the id to open at, a
 * database helper and the API service. onCreateView builds the pager through the subclass adapter,
 * moves it to the chosen document and routes back, share and rename to onClick. Share saves the
 * current page's bitmap to Downloads and sends it through a chooser. Rename opens
 * RenameFileDialog, and requestRename then asks the server, updates the local database on success,
 * reports to renameListener and closes the viewer in every case.
 */
package com.zalvevo.e_startup.dialogs.docview;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.dialogs.RenameFileDialog;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.listeners.docRename;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer that pages through image documents of type T, opened at the document whose id
 * is passed in "doc_id"; the list comes in "lstbundle" as the subclass reads it. The shown page can
 * be shared or renamed as ImageDocView does, and the rename result goes to renameListener, which a
 * viewer that the system recreates does not have.
 */
abstract class DocViewDialog<T> extends DialogFragment implements View.OnClickListener {
    private static final String TAG = DocViewDialog.class.getSimpleName();
    ViewPager viewPager;
    LinearLayout btnBack;
    LinearLayout btnShare;
    LinearLayout btnRename;

    protected AppCompatActivity activity;
    /**
     * Set only by the two-argument constructor, and every use checks it for null.
     */
    private docRename renameListener;
    /**
     * Never null after onCreate: it is an empty list when the arguments give nothing, so later
     * size and isEmpty checks are enough.
     */
    private List<T> documents;
    /**
     * Compared with each document's id. A null or unmatched id leaves the pager on its first page.
     */
    private String docId;
    private PagerAdapter adapter;
    /**
     * The page view the pager shows now; share reads its image.
     */
    protected View currentPage;
    private APIService apiService;
    private DBHandler dbHandler;
    /**
     * Shown when a new name is confirmed, and dismissed in both the success and error paths of
     * requestRename.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds rename requests so onDestroyView can cancel one still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Used when the framework recreates the viewer. activity is then taken from the host in
     * onCreate, and renameListener stays null.
     */
    DocViewDialog() {
    }

    /**
     * The activity passed here is replaced in onCreate by the host activity.
     */
    DocViewDialog(AppCompatActivity activity, docRename renameListener) {
        this.activity = activity;
        this.renameListener = renameListener;
    }

    /** The documents that the "lstbundle" argument holds. */
    protected abstract List<T> documents(Bundle args);

    /** The gallery adapter over the documents; it sets currentPage in setPrimaryItem. */
    protected abstract PagerAdapter newAdapter(List<T> documents);

    /**
     * Must give a non-null id for each document, because onCreateView calls equals on the result.
     */
    protected abstract String documentId(T document);

    /**
     * The name filled into the rename dialog's edit box.
     */
    protected abstract String fileName(T document);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A viewer that the system recreates gets no activity from a constructor; it is the host.
        activity = (AppCompatActivity) requireActivity();
        documents = new ArrayList<>();
        Bundle b = getArguments();
        if (b != null) {
            List<T> listed = documents(b);
            // A null list from the subclass keeps the empty list created above.
            if (listed != null) {
                documents = listed;
            }
            docId = b.getString("doc_id");
        }
        // Built once per fragment and shared by every rename this viewer sends.
        dbHandler = new DBHandler(activity);
        apiService = APIClient.getClient(activity).create(APIService.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_doc_view, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        btnBack = (LinearLayout) rootView.findViewById(R.id.llv_back);
        btnShare = (LinearLayout) rootView.findViewById(R.id.llv_share);
        btnRename = (LinearLayout) rootView.findViewById(R.id.llv_rename);
        // One instance per view, which the rename flow both shows and dismisses.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");

        adapter = newAdapter(documents);
        viewPager.setAdapter(adapter);
        // Opens at the document that was tapped.
        for (int i = 0; i < documents.size(); i++) {
            if (documentId(documents.get(i)).equals(docId)) {
                viewPager.setCurrentItem(i, false);
                break;
            }
        }
        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnRename.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Transparent, unlike the black zoom dialog, so the layout's own background shows
            // through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing first keeps a late rename reply from calling dismiss or the progress dialog
        // after the views are gone.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * The observer captures both arguments, so the database is renamed with exactly the values
     * sent to the server.
     */
    void requestRename(String docId, String docfilename) {
        disposables.add(apiService.renameDocument(docId, docfilename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse response) {
                        Log.d(TAG, " ::=> " + response.getMessage());
                        // Dismissed before checking the status, so the spinner closes whatever the
                        // outcome.
                        progressDialog.dismiss();
                        // The local name changes only after the server reports success.
                        if (response.getStatus()) {
                            dbHandler.renameDOC(docId, docfilename);
                            if (renameListener != null) {
                                renameListener.isSuccess(true);
                            }
                            // Both branches close the viewer after reporting, so the user returns
                            // to the screen that opened it.
                            dismiss();
                        } else {
                            if (renameListener != null) {
                                renameListener.isSuccess(false);
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure counts as a failed rename: nothing changes
                        // locally and the listener gets false.
                        Log.e(TAG, " ::=> " + e.getMessage());
                        progressDialog.dismiss();
                        if (renameListener != null) {
                            renameListener.isSuccess(false);
                        }
                        dismiss();
                    }
                }));
    }

    /**
     * Writes the bitmap shown in the image view to a new PNG in public Downloads and returns a
     * shareable uri for it, or null when the drawable is not a bitmap or writing fails.
     */
    Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // A placeholder or other drawable that is not a bitmap cannot be saved, so null comes back
        // and share does nothing.
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "IMG_" + System.currentTimeMillis() + ".png");
            // Creates the Downloads folder if it does not exist yet.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority has to match a FileProvider declared for the app, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(activity, "com.zalvevo.e_startup.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llv_back) {
            dismiss();
        } else if (id == R.id.llv_share) {
            // currentPage stays null until the adapter reports a primary item, so a share tap
            // before then is ignored.
            if (currentPage == null) {
                return;
            }
            Uri bmpUri = getLocalBitmapUri((ImageView) currentPage.findViewById(R.id.image_display));
            Log.d(TAG, " bitmap::=> " + bmpUri);
            if (bmpUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/*");
                // The read grant lets the chosen app open the content uri without needing storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        } else if (id == R.id.llv_rename) {
            // Guards the get below, since an empty list has nothing to rename.
            if (documents.isEmpty()) {
                return;
            }
            // The pager index is also the list index, because the adapter is built from this same
            // list.
            T doc = documents.get(viewPager.getCurrentItem());
            RenameFileDialog renameFileDialog = new RenameFileDialog(fileName(doc), new RenameFileDialog.RenameDoc() {
                @Override
                public void renameDocument(String docfile) {
                    // The spinner appears only once a name is confirmed, and requestRename closes
                    // it.
                    progressDialog.show();
                    // Uses the doc captured when Rename was tapped, so paging away while the
                    // rename dialog is open does not change which document is renamed.
                    requestRename(documentId(doc), docfile);
                }
            });
            // Added through the activity's fragment manager, not through this fragment's child
            // manager.
            renameFileDialog.show(activity.getSupportFragmentManager(), "Rename file");
        }
    }
}
