/*
 * Shows a splash layout, fetches ads, then routes the user to the dashboard or to sign-in. loadAds
 * runs the ad request on an IO thread and handles the result on the main thread. Success and
 * failure both end in proceedAfterAdLoad, so navigation never depends on the request succeeding.
 * proceedAfterAdLoad waits INTERVAL_TIME ms and then calls navigateToNextScreen, which picks the
 * target from the stored login state and finishes the splash.
 */
package com.zalvevo.e_startup.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.GalleryPagerAdapter;
import com.zalvevo.e_startup.data.model.AdResponse;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.user.SignInActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends AppCompatActivity {


    /**
     * Delay in milliseconds between the ad result and navigation; with 300, the next screen opens
     * about 0.3 s after the response or error arrives.
     */
    protected static int INTERVAL_TIME = 300;

    private PrefrenceManager prefrenceManager;

    private CompositeDisposable compositeDisposable;

    private final Handler handler = new Handler();

    private static String TAG = "SplashActivity";

    private void navigateToNextScreen() {

        // Logged-in users get both first-launch flags cleared and others get both set to true, so
        // at startup the flags always follow the login state.
        if (prefrenceManager.isUserLoggedIn()) {
            prefrenceManager.setFirstTimeOpen(false);
            prefrenceManager.setActivity1stTimeLaunch(false);
            Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            prefrenceManager.setFirstTimeOpen(true);
            prefrenceManager.setActivity1stTimeLaunch(true);
            Intent intent = new Intent(SplashActivity.this, SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // finish removes the splash so Back from the next screen does not return to it; the
        // transition override follows it.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void loadAds() {
        APIService service = APIClient.getClient(this).create(APIService.class);
        // A fresh container holds this one subscription.
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(service.getad()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<AdResponse>() {
                    @Override
                    public void onSuccess(AdResponse adResponse) {
                        // The shared list is replaced only when status is true and details are
                        // non-empty; otherwise any ads already in GalleryPagerAdapter.mAdlist are
                        // kept.
                        if (adResponse.getStatus()) {
                            if (adResponse.getDetails().size() > 0) {
                                GalleryPagerAdapter.mAdlist.clear();
                                GalleryPagerAdapter.mAdlist.addAll(adResponse.getDetails());
                            }
                        }
                        proceedAfterAdLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: load ad error " + e.getMessage());
                        // Errors are only logged, so the user still moves on to the next screen.
                        proceedAfterAdLoad();
                    }
                }));

    }

    private void proceedAfterAdLoad() {
        // Runs on the main thread because the observer is on AndroidSchedulers.mainThread(), so
        // the delayed navigation is posted to the main looper.
        handler.postDelayed(this::navigateToNextScreen, INTERVAL_TIME);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        // Created before loadAds because navigateToNextScreen reads it.
        prefrenceManager = new PrefrenceManager(this);

        loadAds();
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
