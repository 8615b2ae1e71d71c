/*
 * Presenter that fetches business types from the API on an IO thread and delivers them to the
 * dialog view on the main thread. A successful response with a true status is stored through
 * DBHandler and then shown. A failed request shows a toast and falls back to the list DBHandler
 * returns. Subscriptions are held in one CompositeDisposable, which dispose clears.
 */
package com.zalvevo.e_startup.dialogs.listDialog.businesstypelist;

import android.content.Context;
import android.widget.Toast;

import com.zalvevo.e_startup.data.model.BusinessTypeModel;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class BusinessListdialogPresenter implements BusinessListDialogContract.Presenter {
    private Context context;
    private CompositeDisposable disposables = new CompositeDisposable();
    private APIService apiService;
    BusinessListDialogContract.View dialogView;
    DBHandler dbHandler;

    public BusinessListdialogPresenter(Context context, BusinessListDialogContract.View view) {
        this.context = context;
        this.dialogView = view;

        apiService = APIClient.getClient(context).create(APIService.class);
        dbHandler = new DBHandler(this.context);
    }

    @Override
    public void loadBusinessTypeList() {
        disposables.add(apiService.getBusinessType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BusinessTypeModel>() {
                    @Override
                    public void onSuccess(BusinessTypeModel businessTypeModel) {
                        // A false status leaves both the stored list and the view untouched.
                        if(businessTypeModel.getStatus()){
                            // Stored before display; onError reads its fallback from the same
                            // DBHandler.
                            dbHandler.addBusinessType(businessTypeModel.getDetais());
                            dialogView.setBusinessTypeListAdapter(businessTypeModel.getDetais());
                        }
                    }

                    // Errors are reported to the user with a short message, and the stored
                    // types are shown.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "Could not load business types", Toast.LENGTH_SHORT).show();
                        dialogView.setBusinessTypeListAdapter(dbHandler.getBusinessList());
                    }
                }));
    }

    @Override
    public void dispose() {
        // Unlike dispose, clear leaves the composite usable, so a later loadBusinessTypeList call
        // can still add a subscription.
        disposables.clear();
    }
}
