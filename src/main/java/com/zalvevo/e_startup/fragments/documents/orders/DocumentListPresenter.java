/*
 * Supplies the document screen with one combined list, folders followed by documents, read either
 * from the local database or from the server. loadDocuments reads from DBHandler on the calling
 * thread and passes the list to viewDocuments. reLoadDocuments fetches the user's folders on an IO
 * thread, stores the returned folders and documents in the database, and passes the new list to
 * refreshView on the main thread. If the fetch fails, it falls back to the database copy. Each
 * pending request is kept in one CompositeDisposable, which dispose clears.
 */
package com.zalvevo.e_startup.fragments.documents.orders;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zalvevo.e_startup.data.model.docfolders.ord_folder.Detais;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.UserDocumentRespoModel;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.LinkedList;

public class DocumentListPresenter implements DocumentListContract.Presenter{

		private static final String TAG = "DocumentListPresenter";

		/**
		 * Kept from construction; the toast in reLoadDocuments uses that method's own context
		 * parameter, which shadows this field inside the callback.
		 */
		private Context context;
		/**
		 * Holds the subscription of every request still running, so dispose can cancel them all at
		 * once; clear leaves the container usable for later reloads.
		 */
		private CompositeDisposable disposables = new CompositeDisposable();
		private DocumentListContract.View view;
		private DBHandler dbHandler;
		private APIService apiService;
		private PrefrenceManager preferenceManager;

		public DocumentListPresenter(Context context, DocumentListContract.View view) {
			this.context = context;
			this.view = view;

			preferenceManager = new PrefrenceManager(context);
			dbHandler = new DBHandler(context);
			// The service is built once per presenter and reused for every reload.
			apiService = APIClient.getClient(context).create(APIService.class);
		}

		@Override
		public void loadDocuments(Context context) {
            // Folders are added before documents, so the grid lists folders ahead of files; both
            // database reads run on the calling thread.
            LinkedList<Object> arrData = new LinkedList<>();
            arrData.addAll( dbHandler.loadFolders());
    	    arrData.addAll(dbHandler.loadDoc(0));
			view.viewDocuments(arrData);
		}

		@Override
		public void reLoadDocuments(Context context) {
		    // The request runs on an IO thread and its result is observed on the main thread, so
		    // both callbacks below can update views directly.
		    disposables.add(apiService.getUserDocFolder(preferenceManager.getUserID())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeWith(new DisposableSingleObserver<UserDocumentRespoModel>() {
						@Override
						public void onSuccess(UserDocumentRespoModel documentRespoModel) {
						    	// When the status is false or the details are missing, the view
						    	// receives nothing from this call.
						    	if(documentRespoModel.getStatus()) {
						    	    Detais detais = documentRespoModel.getDetais();
						    	    if(detais != null){
                                        Log.d(TAG, "onSuccess: called in");
                                        // Folders and documents are each written to the database
                                        // only when the reply holds at least one, so an empty part
                                        // of the reply makes no write.
                                        if(detais.getFolder() != null && detais.getFolder() != null && detais.getFolder().size() > 0) {
                                            dbHandler.addFolder(documentRespoModel.getDetais().getFolder());
                                        }
                                        if(detais.getOtherDocuments() != null && detais.getOtherDocuments().size() > 0) {
                                            dbHandler.addDocument(documentRespoModel.getDetais().getOtherDocuments());
                                        }
                                        // The list for the view is built from the reply itself,
                                        // not reread from the database.
                                        LinkedList<Object> arrData = new LinkedList<>();
                                        if(documentRespoModel.getDetais().getFolder() != null) {
                                            arrData.addAll(documentRespoModel.getDetais().getFolder());
                                        }
                                        if(documentRespoModel.getDetais().getOtherDocuments() != null) {
                                            // The reply's document list is reversed in place after
                                            // it was stored above, so only the view gets the
                                            // reversed order: for documents [A, B, C] the view
                                            // receives the folders, then C, B, A.
                                            Collections.reverse(documentRespoModel.getDetais().getOtherDocuments());
                                            arrData.addAll(documentRespoModel.getDetais().getOtherDocuments());
                                        }
                                        view.refreshView(arrData);
                                    }
                            }
						}
						@Override
						public void onError(Throwable e) {
							if (e instanceof HttpException) {
							}
							Log.e(TAG, "onError: ", e);
							// Any failure, HTTP or not, falls back to the stored lists in the same
							// folder-then-document order as loadDocuments and still goes through
							// refreshView, so the view's progress dialog is dismissed.
							LinkedList<Object> arrData = new LinkedList<>();
							arrData.addAll(dbHandler.loadFolders());
							arrData.addAll(dbHandler.loadDoc(0));
							view.refreshView(arrData);
							Toast.makeText(context, "Unable to refresh documents", Toast.LENGTH_SHORT).show();
						}
					}));
		}

		@Override
		public void dispose() {
			// Disposing the pending requests keeps a late response from calling into a view that
			// is being destroyed.
			disposables.clear();
		}
    }
