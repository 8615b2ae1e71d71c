/*
 * Fetches package categories from the API on an IO thread and, on the main thread, passes the
 * returned list to DBHandler. The list is stored without checking any response status. A failed
 * request writes nothing.
 */
package com.zalvevo.e_startup.services;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.zalvevo.e_startup.data.model.packages.PackageCategoryDetails;
import com.zalvevo.e_startup.data.model.packages.PackageCategoryModel;
import com.zalvevo.e_startup.helper.DBHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PackageCategoryDownloadService extends IntentService {

    private CompositeDisposable disposables;
    private APIService apiService;
    private DBHandler dbHandler;
    /**
     * Holds the most recent list received; each successful response replaces it.
     */
    private List<PackageCategoryDetails> categories;

    /**
     * Each instance builds its DBHandler and API service once and reuses them for every intent.
     */
    public PackageCategoryDownloadService() {
        super("PackageCategoryDownloadService");
        disposables = new CompositeDisposable();
        dbHandler = new DBHandler(this);
        /*initialisation and object creation of retrofit*/
        apiService = APIClient.getClient(this).create(APIService.class);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        disposables.add(apiService.getPackageCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PackageCategoryModel>() {
                    @Override
                    public void onSuccess(PackageCategoryModel packageCategoryModel) {
                        // Whatever getDetais returns is passed straight to addPackageCategory, so
                        // how an empty list is handled depends on DBHandler.
                        categories = packageCategoryModel.getDetais();
                        dbHandler.addPackageCategory(categories);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })
        );
    }

}
