/*
 * Fetches the state list from the API and hands it to the dialog view, keeping a stored copy in
 * the database. On success with a true status it shows the list and stores it. Any error shows the
 * stored list instead. The request runs on an IO thread and delivers on the main thread, and
 * dispose cancels it.
 */
package com.zalvevo.e_startup.dialogs.listDialog.statelist;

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

public class StateListdialogPresenter implements StateListDialogContract.Presenter {

    private static String TAG = StateListdialogPresenter.class.getSimpleName();


    /**
     * Holds the load request; dispose clears it when the dialog's view goes, so no response
     * reaches the view after the dialog closes.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    private APIService apiService;
    StateListDialogContract.View view;
    DBHandler dbHandler;




    public StateListdialogPresenter(Context context, StateListDialogContract.View view) {

        this.context = context;
        this.view = view;
        this.apiService = APIClient.getClient(context).create(APIService.class);

        dbHandler = new DBHandler(context);

    }


    @Override
    public void loadStateList() {

        // Results arrive on the main thread, so both the view call and the database write below
        // run there.
        disposables.add(apiService.getStateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<StateList>() {
                    @Override
                    public void onSuccess(StateList response) {

                        Log.d(TAG, " ::=> "+response.getStatus());

                        // A false status does nothing, so the progress bar stays visible and the
                        // stored list is not shown.
                        if (response.getStatus()) {

                            view.setStateListAdapter(response.getDetais());

                            dbHandler.addStateList(response.getDetais());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whatever the database holds is shown, even an empty list, which hides
                        // the bar and shows no rows.
                        view.setStateListAdapter(dbHandler.getStateListDetails());
                    }

                })
        );

    }

    @Override
    public void dispose() {
        // clear, unlike dispose, leaves the container usable, so loadStateList could still add a
        // request afterwards.
        disposables.clear();
    }
}
