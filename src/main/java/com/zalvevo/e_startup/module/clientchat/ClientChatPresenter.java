/*
 * Fetches a user's open orders from the API and decides what the order-list view shows. The
 * request runs on an io thread and delivers its result on the Android main thread, where it can
 * touch views. Only leads whose assignee has a non-empty name are passed to the view. A false
 * status, an empty filtered list or a network error all lead to the same empty state. Each
 * subscription is kept in a CompositeDisposable.
 */
package com.zalvevo.e_startup.module.clientchat;

import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.model.orders.open_complete.LeadDetails;
import com.zalvevo.e_startup.data.model.orders.open_complete.OrderModel;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClientChatPresenter implements ClientChatContract.Presenter {
    private static final String TAG = "ClientChatPresenter";
    private Context context;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();
    ClientChatContract.View view;


    public ClientChatPresenter(Context context, ClientChatContract.View view) {
        this.context = context;
        this.view = view;
        // The Retrofit-style service is built once per presenter from APIClient with the given
        // context.
        this.apiService = APIClient.getClient(context).create(APIService.class);

    }

    @Override
    public void getOrderList(int id) {
        disposables.add(apiService.getOpenOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<OrderModel>() {
                    @Override
                    public void onSuccess(OrderModel orderModel) {
                        // getDetais() is read here, before the status check, so the logging runs
                        // on every successful response.
                        Log.d(TAG, " openorderrespo::=> " + orderModel.getDetais().toString());
                        if (orderModel.getStatus()) {
                            List<LeadDetails> leadList = orderModel.getDetais();
                            List<LeadDetails> taskAssignToList = new ArrayList<>();
                            // Example: three leads, one with no assignee and one whose assignee
                            // name is "", leave one lead in taskAssignToList.
                            for (int i = 0; i < leadList.size(); i++) {
                                LeadDetails details = leadList.get(i);
                                if (details.getTaskAssignTo() != null) {
                                    if (details.getTaskAssignTo().getName() != null && !details.getTaskAssignTo().getName().isEmpty()) {
                                        taskAssignToList.add(details);
                                    }
                                }
                            }

                            if (taskAssignToList.size() > 0) {
                                // The list is handed over first, then the empty text is hidden and
                                // the list shown; viewOrderList itself only hides the progress
                                // bar.
                                view.viewOrderList(taskAssignToList);
                                view.hideNoOrder();
                                view.showOrderView();
                            } else {
                                view.hideOrderView();
                                view.showNoOrder();
                            }
                        }else {
                            view.hideOrderView();
                            view.showNoOrder();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show the same empty state as an empty result, so the user sees
                        // "no order" instead of a failure message.
                        view.hideOrderView();
                        view.showNoOrder();
                    }
                }));
    }
}
