/*
 * Fetches an order's documents from the API on an IO thread and delivers them to the view on the
 * main thread. Both load paths keep only entries that have both a file name and a document name,
 * reusing one list field that each response clears first. loadOrdDocument answers through
 * viewOrdDocuments on success and on error, with an empty list on failure or a false status.
 * reloadOrdDoc reverses the filtered list and answers through refreshVOrdDoc only when the status
 * is true.
 */
package com.zalvevo.e_startup.fragments.documents.documents;

import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrdDocRespoDetails;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrderDocumentsModel;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrdDocListPresenter implements OrdDocListContract.Presenter {

    private static final String TAG = "OrdDocListPresenter";
    private OrdDocListContract.View view;
    private APIService apiService;
    /**
     * Collects the subscriptions that both load methods start.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The same instance goes to the view on every response, so a view that keeps it sees it
     * cleared and refilled by the next one; viewOrdDocuments copies it, while refreshVOrdDoc with
     * an adapter passes it on.
     */
    List<OrdDocRespoDetails> docs;

    OrdDocListPresenter(Context context, OrdDocListContract.View view) {
        this.view = view;
        apiService = APIClient.getClient(context).create(APIService.class);
        docs = new ArrayList<>();
    }

    @Override
    public void loadOrdDocument(String ordId) {
        // Cleared on response, not at call time, so each response fills the list on its own.
        disposables.add(apiService.getUserOrderFolderDoc(ordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<OrderDocumentsModel>() {
                    @Override
                    public void onSuccess(OrderDocumentsModel orderDocumentsModel) {
                        docs.clear();
                        // When status is false the view still gets the empty list, so its
                        // progress dialog closes.
                        if (orderDocumentsModel.getStatus()) {

                            List<OrdDocRespoDetails> response = orderDocumentsModel.getDetais();

                            for (int i = 0; i < response.size(); i++) {
                                // Entries missing either name are dropped; for example, five
                                // returned with one lacking a file name gives four.
                                if (response.get(i).getFileName() != null && response.get(i).getDocumentName() != null) {
                                    docs.add(response.get(i));
                                }
                            }

                        }
                        view.viewOrdDocuments(docs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is treated like an empty result, so the view shows its
                        // no-document layout and closes its progress dialog.
                        Log.d(TAG, " ::=> " + e.getMessage());
                        docs.clear();
                        view.viewOrdDocuments(docs);
                    }
                }));
    }

    @Override
    public void reloadOrdDoc(String ordId) {
        disposables.add(apiService.getUserOrderFolderDoc(ordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<OrderDocumentsModel>() {
                    @Override
                    public void onSuccess(OrderDocumentsModel orderDocumentsModel) {
                        docs.clear();
                        // Unlike loadOrdDocument, a false status sends nothing, so the view keeps
                        // what it already shows.
                        if (orderDocumentsModel.getStatus()) {

                            List<OrdDocRespoDetails> response = orderDocumentsModel.getDetais();
                            for (int i = 0; i < response.size(); i++) {
                                if (response.get(i).getFileName() != null && response.get(i).getDocumentName() != null) {
                                    docs.add(response.get(i));
                                }
                            }
                            // Reversed here for refreshVOrdDoc; the fragment undoes this when it
                            // has no adapter yet, since viewOrdDocuments reverses again.
                            Collections.reverse(docs);
                            view.refreshVOrdDoc(docs);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; the view is not told.
                        Log.d(TAG, " ::=> " + e.getMessage());
                    }
                }));
    }

}
