/*
 * Fetches the state list from the API on an IO thread and, when the response reports success,
 * stores it through DBHandler with a placeholder entry first. onHandleIntent only starts the
 * request; the observer handles the result later on the main thread, after onHandleIntent has
 * returned. On a failed request, or a response whose status is false, nothing is written.
 */
package com.zalvevo.e_startup.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zalvevo.e_startup.data.model.StateList;
import com.zalvevo.e_startup.data.model.StateListDetails;
import com.zalvevo.e_startup.helper.DBHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DownloadProfileDataService extends IntentService {

    private DBHandler dbHandler;
    private CompositeDisposable disposables;
    private static String tag = DownloadProfileDataService.class.getSimpleName();
    private APIService apiService;

    /**
     * Each service instance builds its database helper and API service once and reuses them for
     * every intent it handles.
     */
    public DownloadProfileDataService() {
        super("DownloadProfileDataService");
        disposables = new CompositeDisposable();
        dbHandler = new DBHandler(this);
        /*initialisation and object creation of retrofit*/
        apiService = APIClient.getClient(this).create(APIService.class);
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        disposables.add(apiService.getStateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<StateList>() {
                    @Override
                    public void onSuccess(StateList stateList) {
                        Log.d(tag, " ::=> " + stateList.getStatus());
                        if (stateList.getStatus()) {

                            // Entry 0 is a prompt row with id 0, so a response with, say, 3 states
                            // is stored as 4 rows: "--Select State--" first, then the server's
                            // states in the order they were received.
                            StateListDetails listDetails = new StateListDetails();
                            listDetails.setId(0);
                            listDetails.setName("--Select State--");

                            List<StateListDetails> details = new ArrayList<>();

                            details.add(listDetails);
                            details.addAll(stateList.getDetais());

                            dbHandler.addStateList(details);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
        );

    }

}
