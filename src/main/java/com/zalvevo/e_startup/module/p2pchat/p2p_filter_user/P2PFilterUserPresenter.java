/*
 * Loads the user list for the filter screen from the server and hands it to the view.
 * loadAllFilterUsers shows the loader, makes the request on an io thread and delivers the reply on
 * the main thread. A reply with a true status has the signed-in user removed and its total count
 * parsed before viewUsers is called. A reply or an error hides the loader first.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_filter_user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersList;
import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersModel;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class P2PFilterUserPresenter implements P2PFilterUserContract.Presenter {
    private static final String TAG = P2PFilterUserPresenter.class.getSimpleName();
    private P2PFilterUserContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();
    private APIService apiService;
    private PrefrenceManager prefManager;

    public P2PFilterUserPresenter(Context context, P2PFilterUserContract.View view) {
        this.view = view;
        apiService = APIClient.getClient(context).create(APIService.class);
        prefManager = new PrefrenceManager(context);
    }

    @Override
    public void loadAllFilterUsers(String loctypid, String locid, String grpid, String catid, String uid) {
        // Null filter ids become empty strings before the request; uid is passed on as given.
        if (loctypid==null)loctypid="";
        if (locid==null)locid="";
        if (grpid==null)grpid="";
        if (catid==null)catid="";
        view.showloader();
        Log.d(TAG, "::=> "+loctypid+"\t"+locid+"\t"+grpid+"\t"+catid);
        // The API takes the ids in the order grpid, catid, loctypid, locid, uid, which differs
        // from this method's parameter order; the subscription is kept in disposables.
        disposables.add(apiService.getALLMobileUser(grpid, catid, loctypid, locid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<P2PAllUsersModel>() {
                    @Override
                    public void onSuccess(P2PAllUsersModel response) {
                        // The loader is hidden before the status check; on a false status
                        // hideloader alone decides what shows.
                        view.hideloader();
                        Log.d(TAG, "onSuccess: full data "+ new Gson().toJson(response));
                        // A null detail list is logged with size 0.
                        Log.d(TAG, "getuser::=> " + response.getStatus() + "\n" + (response.getDetais() != null ? response.getDetais().size() : 0));
                        if (response.getStatus()) {
                            List<P2PAllUsersList> users = new ArrayList<>();
                            // leave the signed-in user out of the list
                            for (P2PAllUsersList user:response.getDetais()) {
                                Log.d(TAG, "getuserid::=> " + user.getUid());
                                // A user whose uid is null is kept, since equals on the stored id
                                // returns false for null.
                                if (!prefManager.getUserID().equals(user.getUid())) {
                                    users.add(user);
                                }
                            }
                            // A null or empty total counts as 0, so a reply with total "12" passes
                            // 12 and one with no total passes 0; this server count can differ from
                            // users.size().
                            int totalSize = !TextUtils.isEmpty(response.getTotalSize()) ? Integer.parseInt(response.getTotalSize()) : 0;
                            view.viewUsers(users,totalSize);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideloader();
                    }
                }));
    }

    @Override
    public void showLoader(boolean value) {
        if (value) {
            view.showloader();
        } else {
            view.hideloader();
        }
    }
}
