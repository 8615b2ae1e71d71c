/*
 * Fetches the document list of one order, named by the "ordid" intent extra, and stores it through
 * DBHandler keyed by that order's numeric ID. The request runs on an IO thread, and its result is
 * handled on the main thread after onHandleIntent has returned. Nothing is stored on a failed
 * request, a false status or an empty list, or when the ID is not a whole number.
 */
package com.zalvevo.e_startup.services;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrdDocRespoDetails;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrderDocumentsModel;
import com.zalvevo.e_startup.helper.DBHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrdDocloadSrvc extends IntentService {
    private static final String tag = OrdDocloadSrvc.class.getSimpleName();
    private CompositeDisposable disposables;
    private APIService apiService;
    /**
     * Set from each intent; the success callback reads it to key the stored documents.
     */
    private String orderId;
    private DBHandler dbHandler;

    public OrdDocloadSrvc() {
        // The class's simple name also names the IntentService worker thread.
        super(tag);
        disposables = new CompositeDisposable();
        dbHandler = new DBHandler(this);
        apiService = APIClient.getClient(this).create(APIService.class);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        orderId = intent.getStringExtra("ordid");


        disposables.add(apiService.getUserOrderFolderDoc(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<OrderDocumentsModel>() {
                    @Override
                    public void onSuccess(OrderDocumentsModel orderDocumentsModel) {
                        if (orderDocumentsModel.getStatus()) {
                            List<OrdDocRespoDetails> documentsDetais = orderDocumentsModel.getDetais();
                            if (documentsDetais.size() > 0) {
                                try {
                                    // Integer.valueOf parses the same string that was sent to the
                                    // API. For example, "42" is stored under 42, while "A42"
                                    // throws NumberFormatException, which is caught, so nothing is
                                    // stored.
                                    dbHandler.addOrdDocument(documentsDetais, Integer.valueOf(orderId));
                                } catch (NumberFormatException ex) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
        );


    }
}
