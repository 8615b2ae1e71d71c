/*
 * Supplies the industry type list to the view, reading from the local database first and from the
 * network only when the database has no entries. A network result with a true status is saved to
 * the database and then delivered. On a network error, whatever the database holds is delivered
 * instead. Network work runs on an IO thread, its results come back on the main thread, and
 * dispose() cancels any request still in flight.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pindustrytypelist;

import android.content.Context;

import com.zalvevo.e_startup.data.model.IndustryTypeModel;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class P2PIndustryListPresenter implements P2PIndustryListContract.Presenter {
    private APIService apiService;
    private P2PIndustryListContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    DBHandler dbHandler;

    P2PIndustryListPresenter(Context context, P2PIndustryListContract.View view) {
        this.context = context;
        this.view = view;
        apiService = APIClient.getClient(context).create(APIService.class);
        dbHandler = new DBHandler(context);
    }

    @Override
    public void loadIndustryTypeList() {
        // When the database has rows, the list is read a second time to pass it to the view.
        if (dbHandler.getIndustryList().size() > 0) {
            view.setIndustryTypeList(dbHandler.getIndustryList());
        } else {
            disposables.add(apiService.getIndustryType()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<IndustryTypeModel>() {
                        @Override
                        public void onSuccess(IndustryTypeModel response) {
                            // When the status is false, the view is not called at all, so its
                            // progress bar remains visible.
                            if (response.getStatus()) {
                                // Saving before delivering means the next call takes the database
                                // branch and makes no request.
                                dbHandler.addIndustryType(response.getDetais());
                                view.setIndustryTypeList(response.getDetais());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // This falls back to the cached list, which is empty when the database
                            // branch above was skipped.
                            view.setIndustryTypeList(dbHandler.getIndustryList());
                        }
                    }));
        }

    }

    @Override
    public void dispose() {
        // clear() disposes the pending subscriptions but leaves the container usable, so
        // loadIndustryTypeList can still add new ones afterward.
        disposables.clear();
    }
}
