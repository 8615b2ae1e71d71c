/*
 * Hosts the document screens. It shows a folder-list fragment, lets other code swap fragments
 * through a shared static FragmentManager, and downloads files into the public Download folder
 * with a progress dialog. onCreate must run first, because ChangFragment and downloadfiles read
 * the static fragmentManager and context that it stores. A download runs as an AsyncTask:
 * onPreExecute shows the dialog, doInBackground streams the bytes and publishes percentages, and
 * onPostExecute opens the file as a PDF and posts a notification whose tap opens the same file.
 */
package com.zalvevo.e_startup.module.documents;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.fragments.documents.orders.OrderDocFolderListFragment;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.utilities.CustomException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;
import java.util.Random;

public class DocumentActivity extends AppCompatActivity {

    private static final String TAG = "DocumentActivity";
    /**
     * Set on every onCreate, so it always belongs to the most recently created DocumentActivity;
     * static callers use it without holding a reference to the activity.
     */
    public static FragmentManager fragmentManager;
    /**
     * Also set in onCreate; downloads, the FileProvider lookup and the notification colour all use
     * it, so they act on the latest DocumentActivity.
     */
    static Context context;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_btn_back)
    ImageView btnBack;
    @BindView(R.id.id_img_btn_add)
    ImageView imgBtnAdd;
    private PrefrenceManager prefrenceManager;

    /**
     * Replaces whatever is in fragment_container and pushes the transaction under tag, so the back
     * button can reverse it. Requires onCreate to have run, since fragmentManager is null until
     * then.
     */
    public static void ChangFragment(String tag, Fragment fragment) {

        fragmentManager.beginTransaction().addToBackStack(tag).replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * While ChangFragment transactions are on the back stack, each tap pops one of them. The
     * initial folder list is added without a back-stack entry, so at a count of 0 the activity
     * finishes with a slide-out animation instead.
     */
    private void handleBackClick(View view) {

        Log.d(TAG, "::=> " + fragmentManager.getBackStackEntryCount());

        if (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack();
        else {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
        }
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it asks
     * for both at once with request code 1 and returns false straight away; the user's answer
     * arrives later through the permission callback, so a caller must check again afterwards.
     */
    public boolean isStoragePermissionGranted() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so an action bar is present here;
        // requireNonNull throws rather than continuing if it were missing.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        // These statics must be set before any fragment calls ChangFragment or downloadfiles.
        DocumentActivity.context = this;
        fragmentManager = getSupportFragmentManager();
        prefrenceManager = new PrefrenceManager();

        btnBack.setOnClickListener(view -> handleBackClick(view));

        // On recreation the FragmentManager restores the earlier fragments by itself, so adding
        // only on a fresh start keeps a second folder list from being stacked.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, new OrderDocFolderListFragment()).commit();
        }
    }

    /**
     * Starts a download with the stored activity context, so the dialog and the later callbacks
     * attach to that activity.
     */
    public static void downloadfiles(String url, String fileName) {
        new DownloadTask(context, url, fileName).execute();
    }

    /**
     * Progress travels as a String percentage, and the result is null on success and non-null
     * when the download failed.
     */
    private static class DownloadTask extends AsyncTask<String, String, String> {
        Context context;
        ProgressDialog progressDialog;
        String url, fileName;

        /**
         * Runs on the calling thread and builds the dialog as a 0 to 100 horizontal bar; the
         * dialog is shown only in onPreExecute.
         */
        public DownloadTask(Context context, String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
            this.context = context;
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading file. Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(true);
        }

        /**
         * A tap on the notification fires the same PDF-view intent that onPostExecute launches.
         */
        private void showCompletionNotification(Context context) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_success);

            PendingIntent pIntent = PendingIntent.getActivity(context, 0, createOpenFileIntent(), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(context.getResources().getString(R.string.download_compeleted));
            bigText.setBigContentTitle(fileName);
            bigText.setSummaryText(context.getResources().getString(R.string.download));
            String channelId = context.getResources().getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setColor(DocumentActivity.context.getResources().getColor(R.color.noti_color))
                            .setContentTitle(context.getResources().getString(R.string.download_compeleted))
                            .setContentText(fileName)
                            .setContentIntent(pIntent)
                            .setAutoCancel(true)
                            .setLargeIcon(icon)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            NotificationManager notificationManager = (NotificationManager) context.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = context.getResources().getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Creating a channel that already exists with this id leaves the existing channel
                // in place, so repeating this on each download reuses it.
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(mChannel);
                mBuilder.setChannelId(channelId);
            }
            Random random = new Random();
            // nextInt(8999) yields 0 to 8998, so ids fall between 1000 and 9998. A fresh random id
            // per download keeps earlier notifications from being replaced, unless two ids happen
            // to match.
            int id = 1000 + random.nextInt(8999);
            notificationManager.notify(id, mBuilder.build());
        }

        private Intent createOpenFileIntent() {
            // Must build the same path that doInBackground writes to: the external storage root,
            // then /Download/, then fileName.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + fileName);
            // The authority string has to match the app's declared FileProvider, and the file must
            // lie under one of its configured paths; otherwise getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(DocumentActivity.context, "com.zalvevo.e_startup.provider", file);

            // Every download is opened as a PDF, whatever fileName is.
            String mimeType = "application/pdf";
            Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
            openFileIntent.setDataAndType(contentUri, mimeType);
            openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return openFileIntent;
        }


        @Override
        protected String doInBackground(String... fileUrl) {
            try {
                URL url = new URL(this.url);
                // The content length comes from this connection, while url.openStream below opens
                // a second connection for the bytes.
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // download the file
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     // Overwrites any existing file with the same name in the Download folder.
                     OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName)) {
                byte[] data = new byte[1024];
                // total is a long so that total*100 does not overflow for files above about 21 MB.
                // For example, 512000 of 1024000 bytes publishes "50".
                long total = 0;
                int count;
                // read returns up to 1024 bytes, or -1 at end of stream. Only count bytes are
                // written, because the last chunk is usually short.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }

                output.flush();
                }

            } catch (Exception e) {
                // Any network or file exception ends up here; the method still returns, and
                // onPostExecute runs afterwards.
                Log.e("Error: ", String.valueOf(e.getMessage()));
                CustomException.getInstance().handleExcepion(e, DocumentActivity.context);
                return e.toString();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if (result != null) {
                Toast.makeText(context, "Download failed, please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(context, "Downloaded file location " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + fileName, Toast.LENGTH_LONG).show();

            Intent openFileIntent = createOpenFileIntent();
            try {

                // Launches a PDF viewer straight away. With no app for application/pdf it throws
                // ActivityNotFoundException, which is only logged, and the notification is still
                // posted.
                context.startActivity(openFileIntent);
            } catch (ActivityNotFoundException ae) {
                Log.d("NotiTAG", "error " + ae.getMessage());
            }
            showCompletionNotification(DocumentActivity.context);
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Receives the percentage strings from doInBackground; the dialog's maximum of 100
            // lets them map directly onto the bar.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }
}
