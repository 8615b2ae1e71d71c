/*
 * Loads state entries from the API service off the main thread. When the status is successful, it
 * hands them to the view and then to the local database handler. The constructor builds the API
 * service and the DBHandler from the given context. loadStateList keeps each request's
 * subscription in a CompositeDisposable.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pstatelist;

import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.model.StateList;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class P2PStateListPresenter implements P2PStateListContract.Presenter {

    private static String TAG = P2PStateListPresenter.class.getSimpleName();
    P2PStateListContract.View2 view;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    DBHandler dbHandler;

    P2PStateListPresenter(Context context, P2PStateListContract.View2 view) {
        this.context = context;
        this.view = view;
        apiService = APIClient.getClient(context).create(APIService.class);
        dbHandler = new DBHandler(context);
    }

    @Override
    public void loadStateList() {

        // The request runs on an IO thread and the result is delivered on the main thread, which
        // the view needs in order to touch its widgets.
        disposables.add(apiService.getStateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<StateList>() {
                    @Override
                    public void onSuccess(StateList stateList) {
                        Log.d(TAG, " ::=> " + stateList.getStatus());
                        // When the status is false the response is ignored, so the view keeps
                        // showing its spinner.
                        if (stateList.getStatus()) {
                            view.setStateListAdapter(stateList.getDetais());
                            // The database receives the same list only after the view has taken
                            // it.
                            dbHandler.addStateList(stateList.getDetais());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "State list request failed", e);
                        view.setStateListAdapter(dbHandler.getStateListDetails());
                    }

                })
        );
    }

    @Override
    public void dispose() {
        disposables.clear();
    }
}
