/*
 * Loads a channel's video list, keeps only the entries that carry a video id and passes them to
 * the view. The request runs on an IO thread and is observed on the main thread, where the
 * progress dialog opened before the call is dismissed on success and on error. An empty response
 * shows a toast instead of calling the view, and an error goes to CustomException for handling.
 * Its API service comes from APIClient.getClient1, and it builds its own dialog instead of using
 * Helper.
 */
package com.zalvevo.e_startup.module.videos;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zalvevo.e_startup.data.youtube.Item;
import com.zalvevo.e_startup.data.youtube.YoutubeChannelVideo;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VideoPresenter implements VideoContract.Presenter {

    private Context context;
    VideoContract.View view;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();
    private static final String TAG = VideoPresenter.class.getSimpleName();
    private ProgressDialog progressDialog;

    public VideoPresenter(Context context, VideoContract.View view) {
        this.context = context;
        this.view = view;
        apiService = APIClient.getClient1(context).create(APIService.class);
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("");
        progressDialog.setMessage("Loading...");
        // The next call turns cancelable back on, because setCanceledOnTouchOutside(true) also
        // makes a dialog cancelable; after both lines it closes on back or on a touch outside.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void getYoutubeVideoList() {
        // Shown before subscribing so the dialog covers the whole request.
        progressDialog.show();
        disposables.add(apiService.getVideoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<YoutubeChannelVideo>() {
                    @Override
                    public void onSuccess(YoutubeChannelVideo youtubeChannelVideo) {
                        progressDialog.dismiss();
                        Log.d(TAG, " youtubevideo::=> " + youtubeChannelVideo.getItems().size());
                        // Only an empty response gets the toast; if every item lacks a video id,
                        // the view still gets an empty list and no toast.
                        if (youtubeChannelVideo.getItems().size() > 0) {
                            // keep only entries that point to an actual video
                            List<Item> filteredData = new ArrayList<>();
                            for (int i = 0; i < youtubeChannelVideo.getItems().size(); i++) {
                                Item data = youtubeChannelVideo.getItems().get(i);
                                // Entries without a video id are dropped; for example, three items
                                // where one has a null id reach the view as a list of two.
                                if (data.getId().getVideoId() != null) {
                                    filteredData.add(data);
                                }
                            }
                            view.showYoutubeVideoList(filteredData);
                        } else {
                            Toast.makeText(context, "No video found,Please try after some time.", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        // The Throwable is wrapped in an Exception because handleExcepion is given
                        // an Exception together with the context.
                        CustomException.getInstance().handleExcepion(new Exception(e), context);
                    }
                })
        );

    }
}
