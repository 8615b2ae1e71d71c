/*
 * Fetches a user's document folders from the backend and hands them to the local database. Each
 * intent carries the user id in the extra "uid". onHandleIntent starts an asynchronous
 * getUserDocFolder request and returns at once. The reply is handled on the main thread, where
 * non-empty folder and document lists go to DBHandler.
 */
package com.zalvevo.e_startup.services;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.zalvevo.e_startup.data.model.docfolders.ord_folder.Detais;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.UserDocumentRespoModel;
import com.zalvevo.e_startup.helper.DBHandler;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DocDownloadService extends IntentService {
    private final static String logTag = DocDownloadService.class.getSimpleName();
    /**
     * Collects the subscription made for each handled intent.
     */
    private CompositeDisposable disposables;
    private APIService apiService;
    private DBHandler dbHandler;
    /**
     * Overwritten by every intent, so it holds the id from the most recent one.
     */
    private String uid;


    /**
     * Builds the database handler and API service once per service instance, using the backend
     * client from APIClient.getClient.
     */
    public DocDownloadService() {
        super("DocumentDownloadService");
        disposables = new CompositeDisposable();

        dbHandler = new DBHandler(this);
        Retrofit retrofit = APIClient.getClient(this);
        apiService = retrofit.create(APIService.class);
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) throws NullPointerException {
        // A null intent makes this call throw NullPointerException; a missing extra gives a null
        // uid, which fails the request and reaches onError.
        uid = intent.getStringExtra("uid");
        // subscribeOn(io) runs the blocking request off this thread, and observeOn moves the
        // result to the main thread, so the database writes below run there.
        disposables.add(
                apiService.getUserDocFolder(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<UserDocumentRespoModel>() {
                            @Override
                            public void onSuccess(UserDocumentRespoModel userDocumentRespoModel) {
                                try {
                                    // Nothing is stored unless the status flag is true, and each
                                    // list is stored only when it is non-null and non-empty, so an
                                    // empty reply leaves the database untouched.
                                    if (userDocumentRespoModel.getStatus()) {
                                        Detais detais = userDocumentRespoModel.getDetais();
                                        if (detais != null) {
                                            if (detais.getFolder() != null && detais.getFolder().size() > 0)
                                                getDbHandler().addFolder(userDocumentRespoModel.getDetais().getFolder());

                                            if (detais.getOtherDocuments() != null && detais.getOtherDocuments().size() > 0)
                                                getDbHandler().addDocument(userDocumentRespoModel.getDetais().getOtherDocuments());
                                        }
                                    }
                                } catch (NullPointerException npe) {
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof HttpException) {

                                } else {

                                }
                            }
                        }));
    }

    private DBHandler getDbHandler() {
        return dbHandler;
    }
}
