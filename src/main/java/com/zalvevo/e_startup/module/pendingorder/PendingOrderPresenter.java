/*
 * Fetches a user's pending orders from the API off the main thread, hands the result to the view
 * on the main thread, and stores the orders through DBHandler. A response with a true status
 * produces showOrders followed by showHideOrderView, which gets true only for a non-empty list. An
 * error only hides the list. Every subscription is kept in one CompositeDisposable.
 */
package com.zalvevo.e_startup.module.pendingorder;

import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.model.orders.pending.PndOrdRespoModel;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class PendingOrderPresenter implements PendingOrderContract.Presenter {
    PendingOrderContract.View view;
    DBHandler dbHandler;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();
    private static final String tag = "PendingOrderPresenter";

    PendingOrderPresenter(Context mContext, PendingOrderContract.View view){
        this.view = view;
        // The API service comes from the client built for the given context; the activity passes
        // its application context.
        apiService = APIClient.getClient(mContext).create(APIService.class);
        dbHandler = new DBHandler(mContext);
    }
    @Override
    public void loadOrders(String userId) {
        // Integer.parseInt throws NumberFormatException before any request is made if userId is
        // null or is not a decimal integer.
        disposables.add(apiService.getPendingOrder(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PndOrdRespoModel>() {

                    @Override
                    public void onSuccess(PndOrdRespoModel pendingOrderRespo) {
                        Log.d(tag," pendingorderrespo::=> "+pendingOrderRespo.getDetais());
                        // A false status calls nothing on the view and stores nothing.
                        if (pendingOrderRespo.getStatus()) {
                            view.showOrders(pendingOrderRespo.getDetais());
                            if (pendingOrderRespo.getDetais().size() > 0) {
                                view.showHideOrderView(true);
                            } else {
                                view.showHideOrderView(false);
                            }
                            // The orders are saved only after the view has received them.
                            dbHandler.addPNDNGORDER(pendingOrderRespo.getDetais());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showHideOrderView(false);
                    }
                }));

    }
}
