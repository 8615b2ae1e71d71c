/*
 * Adds documents and uploads them: for the user (no "ordid" extra, 0) or for one order ("ordid").
 * The "click" extra names the first source to open: "gallery" (pick an image), "camera" (take a
 * photo through the app's FileProvider) or "documents" (pick a PDF). Images go through the crop
 * screen and are then compressed by the presenter; PDFs are copied into the cache and added as
 * they are. The buttons add more from each source, and upload sends the whole list. When the
 * upload is done the screen returns RESULT_OK, which makes the caller reload its list.
 */
package com.zalvevo.e_startup.module.documents.docscan;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.DocumentListItemAdapter;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DocScanActivity extends AppCompatActivity implements DocScanContract.View {

    private static final String TAG = DocScanActivity.class.getSimpleName();
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 6;
    private static final int REQUEST_DOCUMENT = 7;
    private static final int REQUEST_CAMERA_PERMISSION = 0;

    RecyclerView clickedImageList;
    LinearLayout llvAddMore;
    LinearLayout llvAddMoreGallery;
    LinearLayout llvUpload;
    ImageView ivBrowse;
    OpenSansTextView btnADDMORE;
    OpenSansTextView btnUPLOAD;
    OpenSansTextView tvbrows;

    private DocScanContract.Presenter presenter;
    private DocumentListItemAdapter adapter;
    private ProgressDialog progressDialog;
    private File photoFile;
    private int orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_scan);
        ButterKnife.bind(this);
        presenter = new DocScanPresenter(this, this);
        // No "ordid" means the user's own documents, which the presenter uploads under order 0.
        orderId = getIntent().getIntExtra("ordid", 0);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Uploading...");
        progressDialog.setCancelable(false);

        // The adapter shows the presenter's own list, so files it adds appear on the next refresh.
        adapter = new DocumentListItemAdapter(this, presenter.getCompressImage());
        clickedImageList.setLayoutManager(new LinearLayoutManager(this));
        clickedImageList.setAdapter(adapter);

        // The first source is opened only on a fresh start, not when the screen is recreated.
        if (savedInstanceState == null) {
            String click = getIntent().getStringExtra("click");
            if ("gallery".equals(click)) {
                addImageFromGallery();
            } else if ("camera".equals(click)) {
                addMoreImage();
            } else if ("documents".equals(click)) {
                addDocuments();
            }
        }
    }

    /**
     * Takes a photo with the camera app; asks for the camera permission first when it is missing.
     */
    void addMoreImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photoFile = createImageFile();
            Uri photoUri = FileProvider.getUriForFile(this, "com.zalvevo.e_startup.provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            Log.e(TAG, "addMoreImage: " + e.getMessage());
            Toast.makeText(this, "Camera is not available.", Toast.LENGTH_SHORT).show();
        }
    }

    void addImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    void addDocuments() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select document"), REQUEST_DOCUMENT);
    }

    void uploadToServer() {
        if (presenter.getCompressImage().isEmpty()) {
            Toast.makeText(this, "Please add a document first.", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        presenter.uploadDoc(orderId, presenter.getCompressImage());
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            if (photoFile != null) {
                CropImage.activity(Uri.fromFile(photoFile)).start(this);
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (data != null && data.getData() != null) {
                CropImage.activity(data.getData()).start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Uri croppedImg = CropImage.getActivityResult(data).getUri();
            Log.d(TAG, " croppedimg::=> " + croppedImg);
            int sizeBefore = presenter.getCompressImage().size();
            // Compression runs in the background and adds the file when it is done.
            presenter.compressImage(croppedImg);
            refreshListWhenAdded(sizeBefore, 0);
        } else if (requestCode == REQUEST_DOCUMENT) {
            if (data != null && data.getData() != null) {
                File pdf = copyToCache(data.getData());
                if (pdf != null) {
                    presenter.addPDF(pdf);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "Could not read the document.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Redraws the list once the presenter's list has grown past sizeBefore, checking a few times a
     * second for up to ten seconds.
     */
    private void refreshListWhenAdded(final int sizeBefore, final int tries) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter.getCompressImage().size() > sizeBefore) {
                    adapter.notifyDataSetChanged();
                } else if (tries < 40) {
                    refreshListWhenAdded(sizeBefore, tries + 1);
                }
            }
        }, 250);
    }

    /**
     * The picked document is a content uri; the upload needs a file, so it is copied into the
     * cache under its own name (ending in ".pdf"); only the name's last part is used, so the copy
     * stays in the cache folder.
     */
    private File copyToCache(Uri uri) {
        String name = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (index >= 0 && cursor.moveToFirst()) {
                name = cursor.getString(index);
            }
            cursor.close();
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "document";
        }
        if (!name.toLowerCase().endsWith(".pdf")) {
            name = name + ".pdf";
        }
        File file = new File(getCacheDir(), new File(name).getName());
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            return file;
        } catch (IOException e) {
            Log.e(TAG, "copyToCache: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addMoreImage();
        }
    }

    @Override
    public void refreshView() {
        // The caller reloads its document list on RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void errorRespo(String msg) {
        Toast.makeText(this, msg != null ? msg : "Upload failed, please try again.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
