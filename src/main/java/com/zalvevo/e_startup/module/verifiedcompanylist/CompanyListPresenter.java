/*
 * Fetches the verified company list from the backend and hands it to the view. The request runs on
 * an IO thread and its result arrives on the main thread, where the progress dialog shown at the
 * start is dismissed on either outcome. A response with a true status passes its details to
 * view.loadAllCompany, and a failure passes null. Every subscription is added to one
 * CompositeDisposable.
 */
package com.zalvevo.e_startup.module.verifiedcompanylist;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalvevo.e_startup.data.response.CompanyResponse;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class CompanyListPresenter implements CompanylIstView.Presenter {

    private CompanylIstView.View view;
    private Context context;
    private ProgressDialog progressDialog;
    private APIService apiService;
    private static final String TAG = CompanyListPresenter.class.getSimpleName();
    private CompositeDisposable disposables = new CompositeDisposable();

    public CompanyListPresenter(Context context, CompanylIstView.View view) {
        this.context = context;
        this.view = view;
        progressDialog = Helper.initProgressDialog(context);
        apiService = APIClient.getClient(context).create(APIService.class);
    }

    @Override
    public void loadAllCompany() {
        // Shown before subscribing so the dialog covers the whole request.
        progressDialog.show();
        disposables.add(apiService.getVierifiedCompanyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<CompanyResponse>() {
                    @Override
                    public void onSuccess(@NonNull CompanyResponse companyResponse) {
                        progressDialog.dismiss();
                        // With a false status the dialog closes but the view is not called, so the
                        // list stays as it was.
                        if (companyResponse.getStatus()) {
                            Log.d(TAG, "onSuccess: " + companyResponse);

                            view.loadAllCompany(companyResponse.getDetais());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        progressDialog.dismiss();
                        // Null tells the view there is nothing to load; it returns without
                        // clearing the list.
                        view.loadAllCompany(null);
                        Log.d(TAG, "onError: " + e.getMessage());

                    }
                }));
    }

    @Override
    public void setRecycleView() {
        // Delegates straight back to the view, so the adapter and scroll setup live in the
        // activity.
        view.setRecycleView();
    }

}
