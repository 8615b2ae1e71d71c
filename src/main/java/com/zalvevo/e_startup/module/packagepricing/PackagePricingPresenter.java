/*
 * Fetches the package details of one category from the API and passes them to the view. The
 * request runs on an io thread and delivers its result on the main thread, so loadPackage can
 * touch widgets directly. Each subscription is added to a CompositeDisposable.
 */
package com.zalvevo.e_startup.module.packagepricing;

import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.model.packages.PackageDataModel;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PackagePricingPresenter implements PackagePricingContract.Presenter {
    PackagePricingContract.View view;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();

    PackagePricingPresenter(Context context, PackagePricingContract.View view){
        this.view = view;
        this.apiService = APIClient.getClient(context).create(APIService.class);
    }

    @Override
    public void getPackages(String cat_id){
        Log.d("TAGMAN", "getPackages: user "+cat_id);
        // The id arrives as a string and is parsed back to an int. The activity always passes
        // String.valueOf of an int, for example "0" becomes 0 again. Text that is not a number
        // would make parseInt throw before any request is made.
        disposables.add(apiService.getPackageDetal(Integer.parseInt(cat_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PackageDataModel>() {
                    @Override
                    public void onSuccess(PackageDataModel packageDataModel) {
                        // The view is called only when the response status is true. With any other
                        // status nothing reaches the view.
                        if(packageDataModel.getStatus()){
                            view.loadPackage(packageDataModel.getDetais());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.loadPackage(new ArrayList<>());
                    }
                }));
    }
}
