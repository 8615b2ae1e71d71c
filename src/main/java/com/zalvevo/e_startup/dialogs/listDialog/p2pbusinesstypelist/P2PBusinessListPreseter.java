/*
 * Loads the business types for the picker and passes them to its view. Each load runs on an io
 * thread, is observed on the main thread and is tracked in a CompositeDisposable, so dispose can
 * stop a pending request before the view goes away.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pbusinesstypelist;

import android.content.Context;

import com.zalvevo.e_startup.data.model.BusinessTypeModel;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class P2PBusinessListPreseter implements P2PBusinessListContract.Presenter {
    Context context;
    P2PBusinessListContract.View view;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();

    public P2PBusinessListPreseter(Context context, P2PBusinessListContract.View view) {
        this.context = context;
        this.view = view;
        // The service is built once per presenter from APIClient's client for this context.
        apiService = APIClient.getClient(context).create(APIService.class);
    }

    @Override
    public void loadBusinessTypeList() {
        // Results arrive on the main thread, which lets onSuccess and onError touch the view's
        // widgets.
        disposables.add(apiService.getBusinessType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<BusinessTypeModel>() {
            @Override
            public void onSuccess(BusinessTypeModel businessTypeModel) {
                // Only a true status reaches the view; otherwise nothing is shown and the progress
                // bar stays visible. On error the view gets an empty list.
                if (businessTypeModel.getStatus()) {
                    view.setP2PBusinessListAdapter(businessTypeModel.getDetais());
                }

            }

            @Override
            public void onError(Throwable throwable) {
                view.setP2PBusinessListAdapter(new ArrayList<>());
            }
        }));
    }

    @Override
    public void dispose() {
        // clear disposes pending loads but keeps the container usable, so loadBusinessTypeList
        // still works after dispose.
        disposables.clear();
    }
}
