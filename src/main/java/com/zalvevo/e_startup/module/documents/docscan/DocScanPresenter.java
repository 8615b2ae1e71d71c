/*
 * Collects compressed images and PDFs for DocScanActivity, uploads them to the server and reports
 * back through DocScanContract.View. Compression and uploads run on RxJava's io scheduler and
 * deliver results on the main thread, so every callback can touch the view and show toasts. All
 * files share one list, files: compressImage and addPDF append to it, and getCompressImage and
 * getPDF hand it out. uploadDoc turns a given list into multipart parts and picks the user or
 * order endpoint, and after a successful upload it starts DocDownloadService for the current user
 * and refreshes the view.
 */
package com.zalvevo.e_startup.module.documents.docscan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.services.DocDownloadService;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.ViewUtills;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;

public class DocScanPresenter implements DocScanContract.Presenter {

    private DocScanContract.View view;
    private DocScanActivity activity;
    private APIService apiService;

    /**
     * Holds every upload subscription.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared between compressed images and added PDFs; getCompressImage and getPDF both return
     * this same live list.
     */
    List<File> files;
    /**
     * Rebuilt on each uploadDoc call, with one part per file in list order.
     */
    MultipartBody.Part[] parts;

    public DocScanPresenter(DocScanActivity activity, DocScanContract.View view) {

        this.activity = activity;
        this.view = view;

        // Built once from APIClient for this activity and reused by every upload.
        apiService = APIClient.getClient(this.activity).create(APIService.class);
        files = new ArrayList<File>();
    }


    @SuppressLint("CheckResult")
    @Override
    public void compressImage(Uri path) {

        // Asynchronous: the compressed file is appended to files only when the Flowable emits on
        // the main thread, so reading getCompressImage right after this call may not include it
        // yet. The Uri's path component is used directly as a file path.
        new Compressor(activity)
                .compressToFileAsFlowable(new File(path.getPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {

                        Log.d("uploaddoc", " ::=> " + file.length());
                        files.add(file);


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        Exception e = new Exception(throwable);
                        // Compression errors are wrapped and passed to CustomException, and
                        // nothing is added to files.
                        CustomException.getInstance().handleExcepion(e, activity);
                        Log.d("uploaddoc", String.valueOf(throwable.getMessage()));

                    }
                });
    }

    @Override
    public List<File> getCompressImage() {

        // Recreates the list if it is null, so callers never receive null; they get the live
        // field, not a copy.
        if (files != null) {

            return files;

        } else {

            files = new ArrayList<File>();
            return files;
        }
    }

    @Override
    public List<File> getPDF() {
        // Returns the same list as getCompressImage, so images and PDFs come back together.
        if (files != null) {

            return files;

        } else {

            files = new ArrayList<File>();
            return files;
        }
    }

    @Override
    public void uploadDoc(int order_id, List<File> images) {
        PrefrenceManager prefrenceManager = new PrefrenceManager(activity);
        // An empty list gives a zero-length array, and the request is still sent.
        parts = new MultipartBody.Part[images.size()];

        for (int i = 0; i < images.size(); i++) {
            parts[i] = ViewUtills.prepareFilePart(images.get(i), this.activity);
        }
        // An order id of 0 selects the user-level endpoint, keyed by the stored user ID; any other
        // value uploads against that order.
        if (order_id == 0) {

            Log.d("uploaddoc", "uploadDoc: if " + order_id + " userid " + prefrenceManager.getUserID());

            disposables.add(apiService.uploadDocOnServer(prefrenceManager.getUserID(), parts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                        @Override
                        public void onSuccess(MessageResponse status) {

                            Log.d("uploaddoc", " docupload::=> msg " + status.getMessage());
                            Log.d("uploaddoc", " docupload::=> status " + status.getStatus());
                            view.hideProgress();
                            // A toast appears only when the server reports status true; the
                            // service start and the refresh happen either way.
                            if (status.getStatus())
                                Toast.makeText(activity, status.getMessage(), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(activity, DocDownloadService.class);
                            intent.putExtra("uid", prefrenceManager.getUserID());
                            // DocDownloadService is started with the user ID as "uid" after every
                            // successful upload.
                            activity.startService(intent);
                            view.refreshView();


                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("uploaddoc", " error int his code ::=> " + e.getMessage());
                            Log.e("uploaddoc", " error int his code ::=> " + e.getStackTrace());
                            Log.e("uploaddoc", " error int his code ::=> " + e.getLocalizedMessage());
                            view.hideProgress();
                            // An error whose message contains "500", such as an HTTP 500 response,
                            // refreshes the view and is passed to errorRespo.
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                if (Objects.requireNonNull(e.getMessage()).contains("500")) {
                                    view.refreshView();
                                    view.errorRespo(e.getMessage());
                                    return;
                                }
                            }
                            // Any other error, including one with an empty message, goes to the
                            // view as text.
                            view.errorRespo(e.getMessage());

                        }
                    }));
        } else {
            Log.d("uploaddoc", "uploadDoc: else " + order_id + " userid " + prefrenceManager.getUserID());
            disposables.add(apiService.uploadORDDocOnServer(order_id, parts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                        @Override
                        public void onSuccess(MessageResponse status) {

                            Log.d("uploaddoc", "docuploadord::=> " + status.getMessage());
                            view.hideProgress();

                            // This branch shows the toast only when the server message matches
                            // this exact string, not based on a status flag.
                            if (status.getMessage().equals("Document has been uploaded successfully."))
                                Toast.makeText(activity, status.getMessage(), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(activity, DocDownloadService.class);
                            intent.putExtra("uid", prefrenceManager.getUserID());
                            activity.startService(intent);
                            view.refreshView();

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("uploaddoc", "error  ::=> " + e.getMessage());
                            view.hideProgress();
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                // Same "500" handling as in the user-level branch.
                                if (Objects.requireNonNull(e.getMessage()).contains("500")) {
                                    view.refreshView();
                                    view.errorRespo(e.getMessage());
                                    return;
                                }
                            }
                            view.errorRespo(e.getMessage());
                        }
                    }));

        }
    }

    @Override
    public void uploadDoc(int order_id, Uri pdfPath) {
        new PrefrenceManager(activity);

    }

    @Override
    public void addPDF(File file) {
        // PDFs join the same list as compressed images, so the next uploadDoc given this list
        // sends both.
        files.add(file);
    }


}
