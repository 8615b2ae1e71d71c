/*
 * Supplies the dialog's industry list, preferring the local database and going to the network only
 * when the database holds no rows. The request runs on an I/O thread and its result is delivered
 * on the main thread. There a successful response is saved to the database and passed to the view.
 * All subscriptions go into one container, which dispose clears when the dialog's view is
 * destroyed.
 */
package com.zalvevo.e_startup.dialogs.listDialog.industrytypelist;

import android.content.Context;

import com.zalvevo.e_startup.data.model.IndustryTypeModel;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class IndustryListdialogPresenter implements IndustryListDialogContract.Presenter {

    private IndustryListDialogContract.View view;
    private Context context;
    private APIService apiService;
    DBHandler  dbHandler;
    private CompositeDisposable disposables = new CompositeDisposable();

    IndustryListdialogPresenter(Context context, IndustryListDialogContract.View view){
        this.context = context;
        this.view = view;
        apiService = APIClient.getClient(context).create(APIService.class);
         dbHandler = new DBHandler(context);
    }

    @Override
    public void loadIndustryTypeList() {
        int industryCount =  dbHandler.getIndustryList().size();
        if ((industryCount <=0) ){
            disposables.add(apiService.getIndustryType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<IndustryTypeModel>() {
                    @Override
                    public void onSuccess(IndustryTypeModel industryTypeModel) {
                        // When the status is false the view is never called, so its progress bar
                        // stays visible.
                        if (industryTypeModel.getStatus()) {
                            dbHandler.addIndustryType(industryTypeModel.getDetais());
                            view.setIndustryTypeList(industryTypeModel.getDetais());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to whatever the database holds now, which may be empty.
                        view.setIndustryTypeList(dbHandler.getIndustryList());
                    }
                }));
        }
        else{
            view.setIndustryTypeList(dbHandler.getIndustryList());
        }


    }

    @Override
    public void dispose() {
        // clear cancels pending requests but leaves the container usable for a later load.
        disposables.clear();
    }
}
