/*
 * Loads the user's chat partners from the server or from the local database and hands the list to
 * the view. Each network call runs on an io thread and delivers on the main thread. Every call is
 * added to one shared CompositeDisposable so dispose can cancel whatever is still pending.
 * loadConnUser, loadMessage and refreshMessageList request the same endpoint and differ only in
 * the view method they call: showUser, refrshView and refreshView.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_conn_users;

import android.content.Context;

import com.zalvevo.e_startup.data.model.p2p.P2PConnUserList;
import com.zalvevo.e_startup.data.model.p2p.P2PConnectedUserModel;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class P2PConnUserPresenter implements P2PConnUserContract.Presenter {
    DBHandler dbHandler;

    Context context;
    APIService apiService;
    P2PConnUserContract.View2 view;
    /**
     * Holds every request; dispose clears it when the screen goes, so no result reaches the view
     * after that.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    P2PConnUserPresenter(Context context, P2PConnUserContract.View2 view) {
        this.context = context;
        this.view = view;
        // The client and database handler are built once here and reused by every call.
        apiService = APIClient.getClient(context).create(APIService.class);
        dbHandler = new DBHandler(context);
    }

    @Override
    public void loadConnUser(String userid) {
        disposables.add(apiService.getP2PConnectedUser(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<P2PConnectedUserModel>() {
                    @Override
                    public void onSuccess(P2PConnectedUserModel listUserModel) {
                        // A response whose status is false is dropped with no view call and no
                        // error, so the view keeps what it showed before.
                        if (listUserModel.getStatus()) {
                            List<P2PConnUserList> userList = listUserModel.getUserList();
                            view.showUser(userList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the shared exception handler with the presenter's
                        // context; the view is not told.
                        CustomException.getInstance().handleExcepion(new Exception(e), context);
                    }
                }));
    }

    @Override
    public void loadConnUserFrmDB() {

        // Runs synchronously on the calling thread; an empty database still yields a showUser call
        // with an empty list.
        List<P2PConnUserList> userList = new ArrayList<>();
        if (dbHandler != null) {
            userList.addAll(dbHandler.getP2PConnUsr());
        }
        view.showUser(userList);
    }

    /**
     * Not part of the contract; same request as loadConnUser, but the result goes to refrshView.
     */
    public void loadMessage(String userid) {
        disposables.add(apiService.getP2PConnectedUser(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<P2PConnectedUserModel>() {
                    @Override
                    public void onSuccess(P2PConnectedUserModel listUserModel) {
                        if (listUserModel.getStatus()) {
                            List<P2PConnUserList> userList = listUserModel.getUserList();
                            view.refrshView(userList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomException.getInstance().handleExcepion(new Exception(e), context);
                    }
                }));


    }

    @Override
    public void refreshMessageList(String userId) {

        disposables.add(apiService.getP2PConnectedUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<P2PConnectedUserModel>() {
                    @Override
                    public void onSuccess(P2PConnectedUserModel listUserModel) {
                        if (listUserModel.getStatus()) {
                            List<P2PConnUserList> userList = listUserModel.getUserList();
                            // Delivered to refreshView, the other refresh method, not the
                            // refrshView used by loadMessage.
                            view.refreshView(userList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomException.getInstance().handleExcepion(new Exception(e), context);
                    }
                }));
    }

    @Override
    public void dispose() {
        // clear disposes every pending request but leaves the container usable, so loads started
        // after dispose still run.
        disposables.clear();
    }
}
