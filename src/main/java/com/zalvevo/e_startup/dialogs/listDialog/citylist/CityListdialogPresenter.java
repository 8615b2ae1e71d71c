package com.zalvevo.e_startup.dialogs.listDialog.citylist;

import android.content.Context;

import com.zalvevo.e_startup.data.model.CitiList;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Fetches the cities of a state from the API and delivers them to the view.
 */
public class CityListdialogPresenter implements CityListDialogContract.Presenter{
    private  Context context;
    private APIService apiService;
    CityListDialogContract.View view;
    /**
     * Each request is added here. dispose clears it when the dialog's view goes, so no response
     * arrives after the dialog is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public CityListdialogPresenter(Context context, CityListDialogContract.View view){
        this.context=context;
        this.view=view;
        apiService = APIClient.getClient(context).create(APIService.class);
    }
    @Override
    public void loadCityList(String stateId) {
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // which the view needs in order to touch widgets.
        disposables.add(apiService.getCityList(String.valueOf(stateId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<CitiList>() {
                    @Override
                    public void onSuccess(CitiList value) {
                        // Only a response with a true status reaches the view. Otherwise the view
                        // is never called and keeps its spinner; on error it gets an empty list.
                        if (value.getStatus())
                        view.setCityListAdapter(value.getDetais());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setCityListAdapter(new ArrayList<>());
                    }
                })
        );
    }

    @Override
    public void dispose() {
        disposables.clear();
    }
}
