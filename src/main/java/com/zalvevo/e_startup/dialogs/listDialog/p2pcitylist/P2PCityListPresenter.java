/*
 * Fetches the cities of one state over the network and passes them to the view. The request runs
 * on the io scheduler and its result is observed on the Android main thread, so setCityListAdapter
 * can touch widgets directly. Each loadCityList adds its subscription to one CompositeDisposable,
 * which dispose clears.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pcitylist;

import android.content.Context;

import com.zalvevo.e_startup.data.model.CitiList;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class P2PCityListPresenter implements P2PCityListContract.Presenter {
    Context context;
    P2PCityListContract.View2 view;
    private APIService apiService;
    /**
     * Holds the request subscription; dispose clears it when the dialog's view goes, so no
     * response arrives after the dialog is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public P2PCityListPresenter(Context context, P2PCityListContract.View2 view) {
        this.context = context;
        this.view = view;
        // The service comes from APIClient for this context and is created once per presenter.
        this.apiService = APIClient.getClient(context).create(APIService.class);
    }

    @Override
    public void loadCityList(String stateId) {
        // The state id goes through String.valueOf, so a null id is sent as the text null instead
        // of failing here.
        disposables.add(
                apiService.getCityList(String.valueOf(stateId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<CitiList>() {
                            @Override
                            public void onSuccess(CitiList response) {
                                // When the status is false the view is not called, so the progress
                                // bar stays visible and the adapter is not replaced.
                                if (response.getStatus()) {
                                    view.setCityListAdapter(response.getDetais());
                                }
                            }

                            // On error the view gets an empty list, which hides the progress bar.
                            @Override
                            public void onError(Throwable e) {
                                view.setCityListAdapter(new ArrayList<>());
                            }
                        }));
    }

    @Override
    public void dispose() {
        disposables.clear();
    }
}
