/*
 * Fetches the connected-user list from the API on an IO thread and delivers results to the view on
 * the main thread, showing a shared, cancellable progress dialog while a request is pending. Both
 * presenter methods call the same endpoint. loadP2PConnUser also stores the list through DBHandler
 * and reports a null list to the view and errors with a toast, while getAllP2PConnUser passes
 * the list on as is and reports errors through CustomException. A response whose status is false
 * reaches the view by neither path.
 */
package com.zalvevo.e_startup.fragments.businesschat;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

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

import java.util.List;

public class BusinessChatPresenter implements BusinessChatContract.Presenter {
  BusinessChatContract.View view;
  Context context;
  DBHandler dbHandler;
  APIService apiService;
  ProgressDialog progressDialog;
  private CompositeDisposable disposables = new CompositeDisposable();

  BusinessChatPresenter(Context context, BusinessChatContract.View view) {
    this.context = context;
    this.view = view;
    apiService = APIClient.getClient(context).create(APIService.class);
    dbHandler = new DBHandler(context);
    // The dialog is built from the context passed in here, so that context must be able to host a
    // dialog window. Tapping outside the dialog closes it but does not stop the request.
    progressDialog = new ProgressDialog(this.context);
    progressDialog.setMessage("Loading...");
    progressDialog.setCancelable(true);
    progressDialog.setCanceledOnTouchOutside(true);
  }

  @Override
  public void loadP2PConnUser(String userId) {
    progressDialog.show();
    disposables.add(apiService.getP2PConnectedUser(userId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSingleObserver<P2PConnectedUserModel>() {

          @Override
          public void onSuccess(P2PConnectedUserModel model) {
            progressDialog.dismiss();
            // With a false status the dialog closes but the view gets no callback, so the
            // get-started tap has no visible outcome.
            if (model.getStatus()) {
              if (model.getUserList() != null) {
                // The list is saved locally before the view receives it, including when it is
                // empty.
                dbHandler.addP2PUser(model.getUserList());
                view.loadP2PConnUser(model.getUserList());
              } else {
                view.chatP2PConnUserNull(null);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            progressDialog.dismiss();
            Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();
          }
        }));
  }

  @Override
  public void getAllP2PConnUser(String userId) {
    try {
      progressDialog.show();
      disposables.add(apiService.getP2PConnectedUser(userId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(new DisposableSingleObserver<P2PConnectedUserModel>() {
            @Override
            public void onSuccess(P2PConnectedUserModel model) {
              // Any exception thrown by the view while rendering is caught and printed here, so it
              // never reaches onError.
              try {
                progressDialog.dismiss();
                if (model.getStatus()) {
                  List<P2PConnUserList> userList = model.getUserList();
                  view.getAllP2PConnUser(userList);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            @Override
            public void onError(Throwable e) {
              try {
                progressDialog.dismiss();
                CustomException.getInstance().handleExcepion(new Exception(e), context);
              } catch (Exception e1) {
                e1.printStackTrace();
              }
            }
          }));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void dispose() {
    disposables.clear();
  }
}
