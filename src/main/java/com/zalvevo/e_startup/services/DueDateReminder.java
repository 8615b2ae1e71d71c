/*
 * Requests due dates from the API on an IO thread and, when the response status is true, hands the
 * whole response model to DBHandler on the main thread. onHandleIntent only starts the request and
 * returns before the result arrives. A false status or a failed request writes nothing.
 */
package com.zalvevo.e_startup.services;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.zalvevo.e_startup.data.notification.DueDateDataModel;
import com.zalvevo.e_startup.helper.DBHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class DueDateReminder extends IntentService {

    private CompositeDisposable disposables;
    private APIService apiService;
    private DBHandler dbHandler;
    private static final String tag = DueDateReminder.class.getSimpleName();

    public DueDateReminder() {
        super("DueDateReminder");
        disposables = new CompositeDisposable();
        dbHandler = new DBHandler(this);
        apiService = APIClient.getClient(this).create(APIService.class);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        disposables.add(apiService.getDueDates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DueDateDataModel>() {
                    @Override
                    public void onSuccess(DueDateDataModel model) {
                        // The model goes to addDueDate as a whole; the status flag is the only
                        // check applied to it here.
                        if (model.getStatus()) {
                            dbHandler.addDueDate(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })
        );
    }
}
