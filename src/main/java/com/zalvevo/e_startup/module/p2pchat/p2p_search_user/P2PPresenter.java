/*
 * Presenter for the user-search screen. It reads the saved profile from PrefrenceManager and
 * pushes names and ids into the view. It fetches all users from APIService on an IO thread,
 * removes the signed-in user by uid, and delivers the remainder to the view on the main thread.
 * The view and Context come from the constructor, and the Retrofit service is built once there.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_search_user;

import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersList;
import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersModel;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class P2PPresenter implements P2PContract.Presenter {
    private static final String TAG = P2PPresenter.class.getSimpleName();
    P2PContract.View view;
    PrefrenceManager prefManager;
    APIService apiService;
    /**
     * Holds the Rx subscription made by getFilterUser.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public P2PPresenter(Context context, P2PContract.View view) {
        this.view = view;
        prefManager = new PrefrenceManager(context);
        apiService = APIClient.getClient(context).create(APIService.class);
    }

    @Override
    public void loadUserProfile() {
        // Assumes a saved profile exists; the calls below read it without a null check.
        ProfileRespoDtls userProfile = prefManager.loadUserProfile();
        view.setBusinessType(userProfile.getBusinessType());
        view.setIndustryType(userProfile.getIndustryName());
        view.setState(userProfile.getStateName());
        view.setCity(userProfile.getCityName());
        // Each id is pushed only when present, and Integer.parseInt throws NumberFormatException
        // for a non-numeric string, for example "12a".
        if (userProfile.getStateId() != null)
            view.setStateId(Integer.parseInt(userProfile.getStateId()));
        if (userProfile.getCityId() != null)
            view.setCityId(Integer.parseInt(userProfile.getCityId()));
        if (userProfile.getBusinessTypeId() != null)
            view.setBusinessId(Integer.parseInt(userProfile.getBusinessTypeId()));
        if (userProfile.getIndustryTypeId() != null)
            view.setIndustryId(Integer.parseInt(userProfile.getIndustryTypeId()));
    }

    @Override
    public void getFilterUser() {
        // The request runs on Schedulers.io(), and the callbacks run on the Android main thread so
        // they can touch views.
        disposables.add(apiService.getAllP2PUsers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<P2PAllUsersModel>() {

                    @Override
                    public void onSuccess(P2PAllUsersModel p2PAllUsersModel) {
                        // A null detail list is logged with size 0.
                        int size = p2PAllUsersModel.getDetais() != null ? p2PAllUsersModel.getDetais().size() : 0;
                        Log.d("totalusers", " usrs size " + size);
                        Log.d(TAG, "getuser::=> " + p2PAllUsersModel.getStatus() + "\n" + size);
                        // When the status is false, the view is never called, so nothing changes
                        // on screen.
                        if (p2PAllUsersModel.getStatus()) {
                            ArrayList<P2PAllUsersList> userList = new ArrayList<>();
                            for (P2PAllUsersList usersList : p2PAllUsersModel.getDetais()) {
                                // The current user is dropped by comparing the uid with the stored
                                // user id; for three users where one uid matches, two reach the
                                // view.
                                if (!usersList.getUid().equals(prefManager.getUserID())) {
                                    userList.add(usersList);
                                }
                            }
                            view.showUserList(userList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUserList(new ArrayList<>());
                    }
                }));

    }
}
