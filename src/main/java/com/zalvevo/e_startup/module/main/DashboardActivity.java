/*
 * Runs the main screen after sign-in. It shows a three-tab fragment pager, an auto-advancing image
 * gallery with dot indicators, a right-hand drawer menu and a bottom navigation bar. Data work
 * goes through a presenter, which calls back into the view methods here to show the user name, the
 * photo, the notification count and the progress dialog. onCreate wires things in a set order: API
 * client, preferences and database, presenter, drawer header views, first-launch tour, and the
 * gallery and slider last. Several fields are static (notification count, slide index, header
 * views, back-press flag), so their values outlive a single instance and are shared by every
 * instance.
 */
package com.zalvevo.e_startup.module.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.GalleryPagerAdapter;
import com.zalvevo.e_startup.configuration.Config;
import com.zalvevo.e_startup.data.model.AppNotificationList;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdOrderDetails;
import com.zalvevo.e_startup.data.youtube.YouTubeApiKeyResponse;
import com.zalvevo.e_startup.dialogs.FeedBackDialog;
import com.zalvevo.e_startup.dialogs.ProfileIncomplete;
import com.zalvevo.e_startup.fragments.businesschat.BusinessChat;
import com.zalvevo.e_startup.fragments.businessregistration.BusinessRegistration;
import com.zalvevo.e_startup.fragments.consultant.ConsultantListFragment;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.CompleteOrderActivity;
import com.zalvevo.e_startup.module.NotificationActivity;
import com.zalvevo.e_startup.module.OrderTypesBottomSheet;
import com.zalvevo.e_startup.module.WebViewActivity;
import com.zalvevo.e_startup.module.appnotisetting.AppNotiSettingActivity;
import com.zalvevo.e_startup.module.calendar.CalendarActivity;
import com.zalvevo.e_startup.module.documents.DocumentActivity;
import com.zalvevo.e_startup.module.faqs.allservicefaq.AllServiceListActivity;
import com.zalvevo.e_startup.module.openorder.OpenOrderActivity;
import com.zalvevo.e_startup.module.payment.MakePaymentActivity;
import com.zalvevo.e_startup.module.pendingorder.PendingOrderActivity;
import com.zalvevo.e_startup.module.profileview.ProfileActivity;
import com.zalvevo.e_startup.module.user.SignInActivity;
import com.zalvevo.e_startup.module.verifiedcompanylist.CompanyListActivity;
import com.zalvevo.e_startup.module.videos.VideoActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.services.DocDownloadService;
import com.zalvevo.e_startup.services.DueDateReminder;
import com.zalvevo.e_startup.services.PackageCategoryDownloadService;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.customwidgets.MovableNotificationBadge;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.commons.lang3.StringUtils;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

public class DashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DashboardActivityContract.View {
    /**
     * Set true in onStart and onResume, and set false only when a second back press closes the
     * screen.
     */
    public static boolean isActivityActive;
    public static FragmentManager fragmentManager;
    public static CircleImageView circleImageView;
    public static ImageView imgAddImage;
    /**
     * Unread notification total. showNotification replaces it with the database count. Because the
     * field is static, code that reads it before that call sees whatever an earlier run left
     * behind.
     */
    public static int notiCount;
    public static DashboardActivity mainActivity;
    /**
     * Tag used for every Log call that reports the YouTube key fetch and activity results.
     */
    private static String logTag = "DashboardActivity";
    /**
     * Spinner in the drawer header. setupNavigationView shows it, and setUsrImage hides it once
     * the photo request has been handled.
     */
    public ProgressBar imgLoading;
    public static OpenSansTextView txtUserName;
    /**
     * Gallery pager at the top of the screen. setupGallery fills it and the slider timer advances
     * it.
     */
    @BindView(R.id.id_view_pager)
    ViewPager vPager;
    /**
     * Held on the instance, but none of the code shown here reads or writes this list.
     */
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Row that holds one dot ImageView per gallery page, built in setupSlider.
     */
    @BindView(R.id.SliderDots)
    LinearLayout sliderDotspanel;
    ProgressDialog progressDialog;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    /**
     * Main three-tab pager. It gets its DashboardPagerAdapter at the end of setupSlider.
     */
    @BindView(R.id.view_pager)
    ViewPager pager;
    /**
     * Tab strip that the tour points at for each of the three pages.
     */
    @BindView(R.id.view_pager_tab)
    TabLayout pagerTitleStrip;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Floating bell. It is hidden whenever the count is zero after setup or after
     * showNotification.
     */
    @BindView(R.id.btn_notification)
    MovableNotificationBadge btnNotification;
    @BindView(R.id.iv_feat)
    ImageView ivFeat;
    @BindView(R.id.parent)
    RelativeLayout constraintLayout;
    /**
     * Header views found by id in setupNavigationView, because ButterKnife binds only the ids
     * annotated above.
     */
    RelativeLayout notificationLayout;
    OpenSansTextView notiCountText;
    DashboardActivityContract.Presentor presenter;
    OpenSansTextView myOrderText;
    LinearLayout myOrderSubCategoryLayout;
    ProfileRespoDtls userProfile;
    OpenSansTextView notificationSettingText;
    /**
     * Static double-press flag for onBackPressed. A posted runnable clears it 2000 ms after the
     * first press.
     */
    static boolean backPressedOnce;
    /*Dynamic ad slider*/
    private int sliderCount;
    private ImageView[] sliderDots;
    private PrefrenceManager prefManager;
    private DBHandler dbHandler;
    /**
     * Static slide cursor and total. slideIndex keeps its value across instances, so a new
     * dashboard resumes the cycle from the old position and wraps at the new total.
     */
    private static int slideIndex, slideTotal;
    /**
     * Holds the YouTube key and device token requests made from this activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Fires the gallery auto-advance on a background thread. onDestroy cancels it.
     */
    private Timer sliderTimer;
    private APIService apiService;

    /**
     * Shows one tutorial overlay on the given view. When the user dismisses it, the next step runs
     * based on position. Step 0 shows the networking overlay and moves the pager to tab 1. Step 1
     * hides the bell when there are no notifications, shows the consult overlay and moves to tab
     * 2. Step 2 returns the pager to tab 0. Each pager move is posted to a Handler so it runs
     * after the current dismiss callback has finished.
     */
    private void showShowcase(String title, String btn_text, String contentText, View view, int position) {
        new MaterialShowcaseView.Builder(this)
                .setTarget(view)
                .setTitleText(title)
                .setTitleTextColor(getResources().getColor(R.color.md_white_1000))
                .setDismissText(btn_text)
                .setDismissTextColor(getResources().getColor(R.color.md_white_1000))
                .setContentText(contentText)
                .setContentTextColor(getResources().getColor(R.color.md_white_1000))
                .setShape(new RectangleShape(20, 20))
                .setDelay(300)
                .setListener(new IShowcaseListener() {
                    @Override
                    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                        // A position outside 0 to 2 matches no case, and the tour simply ends.
                        switch (position) {
                            case 0:
                                showShowcase("Business Networking", "Next", "Chat and build your network with business owners and entrepreneurs from different industries across the world.", pagerTitleStrip, 1);
                                Handler handler = new Handler();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pager.setCurrentItem(1);
                                    }
                                });

                                break;
                            case 1:
                                // Hides the bell before the next overlay, so the tour does not
                                // leave an empty bell on screen when nothing is unread.
                                if (notiCount == 0) {
                                    btnNotification.setVisibility(View.GONE);
                                }
                                showShowcase("Consult Professionals", "Get Started", "Do Live chat with tax and legal experts and resolve all your doubts on the go related to tax, finance, company law and intellectual property. Do business hassle free without non-compliance.", pagerTitleStrip, 2);
                                Handler handler1 = new Handler();
                                handler1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pager.setCurrentItem(2);
                                    }
                                });
                                break;
                            case 2:
                                Handler handler2 = new Handler();
                                handler2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pager.setCurrentItem(0);
                                    }
                                });
                                break;
                        }
                    }
                })

                .show();

    }

    @OnClick({R.id.rlv_notification,
            R.id.nav_myorder,
            R.id.nav_open_order,
            R.id.nav_pending_orders,
            R.id.nav_complete_order,
            R.id.nav_profile,
            R.id.nav_app_payment,
            R.id.nav_duedate,
            R.id.nav_featutured_company,
            R.id.myorder_sub_category,
            R.id.nav_offers,
            R.id.nav_app_faq,
            R.id.nav_app_document,
            R.id.nav_app_notification_setting,
            R.id.nav_learning_center,
            R.id.nav_logout,
            R.id.nav_app_video,
            R.id.nav_app_share,
            R.id.nav_app_feedback})
    public void onClick(View view) {
        // The nested checks give two ids their own handling first. Tapping the order sub-list
        // container only closes the drawer, and the notification row opens the notification list.
        // Every other bound id goes through the switch.
        int id = view.getId();
        if (id != R.id.myorder_sub_category) {
            if (id != R.id.rlv_notification) {
                switch (id) {
                    case R.id.nav_app_document:
                        // getConnectivityStatus returning more than zero counts as connected.
                        // Otherwise a snackbar on the root layout asks the user to check the
                        // connection, and the drawer still closes.
                        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
                            startActivity(new Intent(getApplicationContext(),DocumentActivity.class));
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                        } else {
                            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
                        }
                        drawer.closeDrawer(GravityCompat.END);

                        break;

                    case R.id.nav_app_faq:
                        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
                            startActivity(new Intent(getApplicationContext(),AllServiceListActivity.class));
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                        } else {
                            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
                        }
                        drawer.closeDrawer(GravityCompat.END);
                        break;
                    // Feedback closes the drawer before the connectivity check, so the dialog
                    // opens over the main screen rather than over the menu.
                    case R.id.nav_app_feedback:
                        drawer.closeDrawer(GravityCompat.END);
                        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
                            FeedBackDialog.newInstance().show(getSupportFragmentManager(), "feedback");
                        } else {
                            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
                        }
                        break;
                    // The notification settings, payment and profile entries open their screens
                    // without any connectivity check.
                    case R.id.nav_app_notification_setting:
                        drawer.closeDrawer(GravityCompat.END);
                        startActivity(new Intent(getApplicationContext(), AppNotiSettingActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        break;
                    case R.id.nav_app_payment:
                        startActivity(new Intent(getApplicationContext(), MakePaymentActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                        drawer.closeDrawer(GravityCompat.END);

                        break;
                    case R.id.nav_app_share:
                        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
                            presenter.shareApp();
                        } else {
                            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
                        }
                        drawer.closeDrawer(GravityCompat.END);
                        break;
                    case R.id.nav_app_video:
                        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
                            startActivity(new Intent(getApplicationContext(),VideoActivity.class));
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                        } else {
                            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
                        }
                        drawer.closeDrawer(GravityCompat.END);
                        break;
                    // The three order sub-entries collapse the sub-list before launching, so the
                    // drawer shows the list folded the next time it opens.
                    case R.id.nav_complete_order:
                        drawer.closeDrawer(GravityCompat.END);
                        myOrderSubCategoryLayout.setVisibility(View.GONE);
                        startActivityIfConnected(CompleteOrderActivity.class);
                        break;
                    case R.id.nav_duedate:
                        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
                            startActivity(new Intent(this, CalendarActivity.class));
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
                        }
                        drawer.closeDrawer(GravityCompat.END);
                        break;
                    case R.id.nav_featutured_company:
                        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
                            startActivity(new Intent(getApplicationContext(), CompanyListActivity.class));
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                        } else {
                            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
                        }
                        drawer.closeDrawer(GravityCompat.END);
                        break;
                    case R.id.nav_learning_center:
                        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
                            Intent intent = new Intent(DashboardActivity.this, WebViewActivity.class);
                            intent.putExtra("url", "https://www.company.example/learn/blog/");
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
                        }
                        drawer.closeDrawer(GravityCompat.END);
                        break;
                    // Logout goes through the presenter. The drawer is not closed at this point;
                    // the view's logout method closes it.
                    case R.id.nav_logout:
                        presenter.logout();
                        break;

                    // Toggles the order sub-list and swaps the trailing arrow between down and up
                    // to match. The drawer stays open so the user can pick a sub-entry. An
                    // INVISIBLE list matches neither branch and is left as is.
                    case R.id.nav_myorder:
                        if (myOrderSubCategoryLayout.getVisibility() == View.VISIBLE) {
                            myOrderSubCategoryLayout.setVisibility(View.GONE);
                            myOrderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_online_order, 0, R.drawable.ic_arrow_down, 0);
                        } else if (myOrderSubCategoryLayout.getVisibility() == View.GONE) {
                            myOrderSubCategoryLayout.setVisibility(View.VISIBLE);
                            myOrderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_online_order, 0, R.drawable.ic_arrow_up, 0);
                        }

                        break;

                    case R.id.nav_offers:
                        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
                            Intent intent = new Intent(DashboardActivity.this, WebViewActivity.class);
                            intent.putExtra("url", "https://www.company.example/offers.html");
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
                        }
                        drawer.closeDrawer(GravityCompat.END);
                        break;

                    case R.id.nav_open_order:
                        drawer.closeDrawer(GravityCompat.END);
                        myOrderSubCategoryLayout.setVisibility(View.GONE);
                        startActivityIfConnected(OpenOrderActivity.class);
                        break;
                    case R.id.nav_pending_orders:
                        drawer.closeDrawer(GravityCompat.END);
                        myOrderSubCategoryLayout.setVisibility(View.GONE);
                        startActivityIfConnected(PendingOrderActivity.class);
                        break;
                    case R.id.nav_profile:
                        startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        drawer.closeDrawer(GravityCompat.END);
                        break;
                    // Ids without a case of their own, such as the group header, only close the
                    // drawer.
                    default:
                        drawer.closeDrawer(GravityCompat.END);
                        break;
                }
            } else {
                startActivity(new Intent(this, NotificationActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                drawer.closeDrawer(GravityCompat.END);
            }
        } else {
            drawer.closeDrawer(GravityCompat.END);
        }
    }

    /**
     * Shared launcher for the order screens. It starts the given activity with the slide-left
     * transition when connected, and shows the internet snackbar otherwise.
     */
    private void startActivityIfConnected(Class activityClass) {
        if (NetworkUtil.getConnectivityStatus(DashboardActivity.this) > 0) {
            startActivity(new Intent(DashboardActivity.this, activityClass));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            Utils.showSnakBar(constraintLayout, getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Requests the YouTube key from the server on the IO scheduler and handles the reply on the
     * main thread. When the reply's status is true, the key is stored in the static field on
     * VideoActivity, so the fetch in onCreate runs only while that field is still empty. Any error
     * is wrapped and passed to CustomException.
     */
    private void fetchYoutubeApiKey() {
        disposables.add(apiService.getYoutubeAPiKey("11")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<YouTubeApiKeyResponse>() {
                    @Override
                    public void onSuccess(YouTubeApiKeyResponse response) {
                        Log.d(logTag, "onSuccess: api key response received");
                        if (response.getStatus()) {
                            VideoActivity.YOUTUBE_API_KEY = response.getKeyDetails().getApiKey();
                            Log.d(logTag, "onSuccess: api key updated");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(logTag, "onError: " + e.getMessage());
                        CustomException customException = CustomException.getInstance();
                        customException.handleExcepion(new Exception(e), DashboardActivity.this);
                    }
                })
        );
    }

    /**
     * Adds one inactive dot per gallery page and marks the first one active. It then starts the
     * auto-advance and syncs the dots with page changes. It also installs the three-tab adapter on
     * the main pager and asks the presenter for app notifications, so both happen only once the
     * gallery is set up. sliderDots must already be sized, which setupGallery does.
     */
    private void setupSlider() {
        for (int i = 0; i < sliderCount; i++) {

            sliderDots[i] = new ImageView(getApplicationContext());

            sliderDots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Gives each dot 8 px of space on the left and right.
            params.setMargins(8, 0, 8, 0);

            sliderDotspanel.addView(sliderDots[i], params);

        }
        sliderDots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
        slideTotal = sliderCount;
        /*Automatic sliding of images*/
        final Handler handler = new Handler();

        // With three slides, successive ticks select pages 0, 1 and 2. The next tick finds
        // slideIndex equal to 3, resets it to 0 and selects page 0 again. The first tick selects
        // page 0, which is already showing.
        final Runnable slider_run = new Runnable() {
            @Override
            public void run() {
                try {
                    if (slideIndex == slideTotal)
                        slideIndex = 0;
                    vPager.setCurrentItem(slideIndex++, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // Timer tasks run on a background thread, so each tick only posts slider_run to a Handler
        // made on the main thread. The ViewPager is touched only there. The first tick comes after
        // 5000 ms and each later tick 5000 ms apart.
        sliderTimer = new Timer();
        sliderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(slider_run);
            }
        }, 5000L, 5000L);
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                try {
                    for (int i = 0; i < sliderCount; i++) {
                        sliderDots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                    }
                    sliderDots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The main pager gets its adapter here rather than in onCreate, so it stays empty until
        // setupGallery has run.
        DashboardPagerAdapter dashBoardPagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(dashBoardPagerAdapter);

        presenter.getAppNotification();

    }

    /**
     * Used as the floating bell's click handler in setupNavigationView. The view argument is not
     * used.
     */
    private void openNotifications(View view) {
        startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Reads the last known token from the "ah_firebase" preferences and compares it with
     * Firebase's current token. The token is sent to the server only when the current one exists
     * and differs, for example on first install or after Firebase rotates it. Success and error
     * results are both ignored, and the stored preference is not updated here.
     */
    private void registerDeviceToken(String userID) throws NullPointerException {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        String device_token = pref.getString("regId", null);
        String updated_token = FirebaseInstanceId.getInstance().getToken();
        if (updated_token != null && !updated_token.equals(device_token)) {
            disposables.add(apiService.registerDeviceToken(userID, updated_token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                        @Override
                        public void onSuccess(MessageResponse response) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }));
        }
    }

    /**
     * Puts the gallery adapter on the top pager and takes its page count. It allocates the dot
     * array at that size before setupSlider fills it, so the order of these steps matters.
     */
    private void setupGallery() {
        GalleryPagerAdapter galleryPagerAdapter = new GalleryPagerAdapter(this);
        vPager.setAdapter(galleryPagerAdapter);
        sliderCount = galleryPagerAdapter.getCount();
        sliderDots = new ImageView[sliderCount];
        galleryPagerAdapter.notifyDataSetChanged();
        setupSlider();
    }

    /**
     * Reports to the server that "device_1" now has status "0" for the stored user. It reads the
     * user ID as it is called, so logout calls it before clearing the preferences. Replies are
     * ignored.
     */
    private void updateDeviceTokenStatus() throws NullPointerException {
        String userID = prefManager.getUserID();
        disposables.add(apiService.registerDeviceTokenStatus(userID, "device_1",
                "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));

    }

    @Override
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.hide();
    }

    @Override
    public void isProfileComplete(boolean isComplete) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileIncomplete profileIncomplete = new ProfileIncomplete();
                    profileIncomplete.show(getSupportFragmentManager(), "ProfileIncomplete");
                } catch (IllegalStateException e) {

                }

            }
        }, 6000);
    }

    @Override
    public void logout() {
        updateDeviceTokenStatus();
        prefManager.Logout();
        dbHandler.clearDB();
        drawer.closeDrawer(GravityCompat.END);
        Intent intent = new Intent(this, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the call-permission code used by the bottom bar, and getting it back
        // places the call to the ivr_number string resource. Code 201 is the share intent started
        // in sharApp, and an OK result is only logged.
        switch (requestCode) {
            case 3:
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + getResources().getString(R.string.ivr_number)));
                startActivity(intent);
                break;
            case 201:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(logTag, " resultcode::=> " + requestCode + " resultcode " + resultCode);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Places the deferred call only when request code 3 returns with its first permission
        // granted. If the user denies, nothing happens.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + getResources().getString(R.string.ivr_number)));
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                isActivityActive = false;
                finish();
                return;
            }

            backPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        menuItem.getItemId();
        drawer.closeDrawer(GravityCompat.END);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        // Clears the launcher icon's badge count when the dashboard opens.
        ShortcutBadger.removeCount(this);
        // The static mainActivity and fragmentManager are overwritten by each new instance.
        mainActivity = DashboardActivity.this;
        DashboardActivity.fragmentManager = getSupportFragmentManager();
        // apiService must exist before fetchYoutubeApiKey and registerDeviceToken run further
        // down.
        apiService = APIClient.getClient(getApplicationContext()).create(APIService.class);
        drawer.closeDrawer(GravityCompat.END);
        prefManager = new PrefrenceManager(getApplicationContext());
        dbHandler = new DBHandler(this);
        userProfile = prefManager.loadUserProfile();
        // Cancelable, title-less dialog that showProgress and hideProgress reuse.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");
        // Created before setupNavigationView, because that method calls presenter.setUsrname and
        // setUsrImage.
        presenter = new DashboardActivityPresenter(getApplicationContext(), this);
        setupNavigationView(navigationView);
        presenter.showNotificaton();
        Utils.netConnection(DashboardActivity.this, constraintLayout);
        startService(new Intent(getApplicationContext(), DueDateReminder.class));
        if (TextUtils.isEmpty(VideoActivity.YOUTUBE_API_KEY)) {
            fetchYoutubeApiKey();
        }
        registerDeviceToken(prefManager.getUserID());
        Log.d("totalcount", "size " + notiCount);
        // First launch runs the guided tour instead of the profile check. With unread
        // notifications the tour starts at the bell and then moves on to step 0. Otherwise it
        // starts directly at step 0.
        if (prefManager.getActivity1stTimeLaunch()) {

            if (notiCount != 0) {
                new MaterialShowcaseView.Builder(this)
                        .setTarget(btnNotification)
                        .setTitleText("Notifications")
                        .setTitleTextColor(getResources().getColor(R.color.md_white_1000))
                        .setDismissText("Next")
                        .setDismissTextColor(getResources().getColor(R.color.md_white_1000))
                        .setContentText("Press bell icon to see all kind of unread notification such as latest updates, due date reminders, message chat from advisor and order status.")
                        .setContentTextColor(getResources().getColor(R.color.md_white_1000))
                        .setDelay(500)
                        .setListener(new IShowcaseListener() {
                            @Override
                            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                            }

                            @Override
                            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                                showShowcase("Business Registration", "Next", "Find information, FAQs, pricing and order online various business registration services such as Company Incorporation, GST, Trademark, Import Export Code, FSSAI License, etc.", pagerTitleStrip, 0);

                            }
                        })


                        .show();
            } else {
                showShowcase("Business Registration", "Next", "Find information, FAQs and pricing about various business registration requirement such as Company Incorporation, GST, Trademark, Import Export Code, FSSAI License, etc.", pagerTitleStrip, 0);
                pager.setCurrentItem(0);
            }
            // The flag is cleared straight away, so the tour appears on only one launch even if
            // the user leaves it midway.
            prefManager.setActivity1stTimeLaunch(false);
        } else {
            presenter.checkProfileComplete(prefManager);
        }

        Log.d("tokenofapp", "is available " + (FirebaseInstanceId.getInstance().getToken() != null));

        // The floating bell is hidden after setup when there is nothing unread.
        if (notiCount == 0) {
            btnNotification.setVisibility(View.GONE);
        }


        // Gallery setup comes last. setupSlider, which it calls, sets the main pager adapter and
        // starts the timer.
        startService(new Intent(this, PackageCategoryDownloadService.class));

        setupGallery();

    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityActive = true;

        if (bottomNavigationView.getSelectedItemId() == R.id.navigation_menu) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
            if (drawer.isDrawerOpen(GravityCompat.END)) {
                drawer.closeDrawer(GravityCompat.END);
            }
        }
        Glide.with(this).asGif().load(Config.GIFURL).into(ivFeat);
    }


    @Override
    protected void onStart() {
        super.onStart();
        isActivityActive = true;
        if (!drawer.isDrawerOpen(GravityCompat.END)) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
    }

    @Override
    public void sendUsrFeedback() {

        try {
            String body = "\n\n\n*-----------------------------------------------------*"
                    + "\nUSER NAME : " + prefManager.getUserName()
                    + "\nCONTACT NUMBER : " + prefManager.getUserPhone()
                    + "\nEMAIL : " + prefManager.getUserEmail()
                    + "\nDEVICE BRAND : " + Build.BRAND
                    + "\nDEVICE MANUFACTURER : " + Build.MANUFACTURER
                    + "\nDEVICE MODEL : " + Build.MODEL
                    + "\n*-----------------------------------------------------*";
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@company.example"));
            i.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(i, "Chooser Sender"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUsrImage(String imageUrl) {
        imgLoading.setVisibility(View.GONE);
        try {
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Glide.with(getApplicationContext())
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_person_outline_black_24dp)
                        .into(circleImageView);
                imgAddImage.setVisibility(View.GONE);
            } else {
                imgAddImage.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            CustomException customException = CustomException.getInstance();
            customException.handleExcepion(e, DashboardActivity.this);
        }
    }

    @Override
    public void setUsrname(String Name) {
        if (txtUserName != null) {
            txtUserName.setVisibility(View.VISIBLE);
            txtUserName.setText(StringUtils.capitalize(Name));
        }
    }

    @Override
    public void sharApp() {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, "Hey check this app https://play.google.com/store/apps/details?id=com.zalvevo.e_startup");
        share.setType("text/plain");
        startActivityForResult(share, 201);
    }

    @Override
    public void showNotification() {
        Log.d("totalcount", "called");
        Log.d("totalcount", "count " + notiCount);
        notiCount = 0;

        List<PndOrdOrderDetails> pndPayOrdIntegers = dbHandler.getLoadPendingORD();

        for (int i = 0; i<pndPayOrdIntegers.size(); i++){

            String orderdate = pndPayOrdIntegers.get(i).getOrderDate().replace(" ", "-");
            orderdate = orderdate.replace("-|-", " ");


            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Date now = new Date();
            try {
                Date orderDate = format.parse(orderdate);

                // Integer division by 86400000 ms per day drops partial days. An order 71 hours
                // old gives 2 and is skipped, while 72 hours gives 3 and is added.
                long diff = (now.getTime() - orderDate.getTime()) / 86400000;
                int days = (int) diff;
                if (days > 2){
                    dbHandler.addPndORDNotification(pndPayOrdIntegers.get(i));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        Log.d("totalcount", "count " + notiCount);
        if(dbHandler != null){
            notiCount = dbHandler.getNotifCount();
        }
        if (notiCount > 0) {
            notificationLayout.setVisibility(View.VISIBLE);
            notiCountText.setVisibility(View.VISIBLE);
            notiCountText.setText(String.valueOf(notiCount));
        } else {
            btnNotification.setVisibility(View.GONE);
            notiCountText.setVisibility(View.GONE);
        }

    }

    @Override
    public void showProgress() {
        if (progressDialog != null)
            progressDialog.show();
    }

    /**
     * Registers the menu listener and finds the header views, which ButterKnife does not bind. It
     * also animates the header ring to 100 percent over 2500 ms. The drawer listener and bottom
     * bar listener are set through runOnUiThread, which runs them at once because onCreate is
     * already on the UI thread. The method then asks the presenter for the name and image and
     * starts DocDownloadService with the user ID.
     */
    void setupNavigationView(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(this);
        RelativeLayout imageProgressBar = (RelativeLayout) navigationView.findViewById(R.id.rlv_imag_progress);
        CircularProgressBar circularProgressBar = (CircularProgressBar) navigationView.findViewById(R.id.progressBar);
        circularProgressBar.setColor(ContextCompat.getColor(DashboardActivity.this, R.color.md_yellow_800));
        circularProgressBar.setBackgroundColor(ContextCompat.getColor(DashboardActivity.this, R.color.md_grey_600));
        circularProgressBar.setProgressBarWidth(getResources().getDimension(R.dimen._10sdp));
        circularProgressBar.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen._10sdp));
        int animationDuration = 2500; // 2500ms = 2,5s
        circularProgressBar.setProgressWithAnimation(100f, animationDuration);
        circleImageView = (CircleImageView) navigationView.findViewById(R.id.img_user);
        imgAddImage = (ImageView) navigationView.findViewById(R.id.add_photo);
        imgLoading = (ProgressBar) navigationView.findViewById(R.id.progress_bar);
        imgLoading.setVisibility(View.VISIBLE);
        notificationLayout = (RelativeLayout) navigationView.findViewById(R.id.rlv_notification);
        notiCountText = (OpenSansTextView) navigationView.findViewById(R.id.txt_noti_count);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(@NonNull View view, float v) {

                    }

                    @Override
                    public void onDrawerOpened(@NonNull View view) {

                    }

                    // Each drawer close sets the bar back to home, which also moves the main pager
                    // to tab 0.
                    @Override
                    public void onDrawerClosed(@NonNull View view) {
                        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
                    }

                    @Override
                    public void onDrawerStateChanged(int i) {

                    }
                });
                BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = item -> {
                    switch (item.getItemId()) {
                        case R.id.navigation_call:
                            // Calls the ivr_number resource directly when CALL_PHONE is granted.
                            // Otherwise it asks for the permission with request code 3, and
                            // onRequestPermissionsResult places the call after a grant.
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + getResources().getString(R.string.ivr_number)));
                                startActivity(intent);
                            } else {
                                requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 3);
                            }
                            return true;
                        case R.id.navigation_chat:
                            OrderTypesBottomSheet bsdFragment = new OrderTypesBottomSheet();
                            bsdFragment.show(getSupportFragmentManager(), bsdFragment.getTag());
                            return true;
                        case R.id.navigation_featured:
                            Intent intent = new Intent(getApplicationContext(), CompanyListActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            return true;
                        case R.id.navigation_home:
                            pager.setCurrentItem(0);
                            return true;

                        // The menu item toggles the right-hand drawer. Returning true keeps the
                        // item selected until onResume, onStart or a drawer close resets it.
                        case R.id.navigation_menu:
                            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                                drawer.closeDrawer(Gravity.RIGHT);
                            } else {
                                drawer.openDrawer(Gravity.RIGHT);
                            }
                            return true;
                    }
                    // Returning false for any other id tells the bar not to select that item.
                    return false;
                };
                bottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
            }
        });
        txtUserName = (OpenSansTextView) navigationView.findViewById(R.id.txt_user_name);
        notificationSettingText = (OpenSansTextView) navigationView.findViewById(R.id.nav_app_notification_setting);
        myOrderText = (OpenSansTextView) navigationView.findViewById(R.id.nav_myorder);
        myOrderSubCategoryLayout = (LinearLayout) navigationView.findViewById(R.id.myorder_sub_category);
        OpenSansTextView txt_logout = (OpenSansTextView) navigationView.findViewById(R.id.nav_logout);
        presenter.setUsrname();
        presenter.setUsrImage();
        btnNotification.setOnClickListener((View view) -> openNotifications(view));
        try {
            Intent intent = new Intent(getApplicationContext(), DocDownloadService.class);
            intent.putExtra("uid", prefManager.getUserID());
            startService(intent);
        } catch (Exception e) {
            CustomException customException = CustomException.getInstance();
            customException.handleExcepion(e, DashboardActivity.this);
        }
    }

    @Override
    public void loadNotificationSetting(List<AppNotificationList> items) {
        notificationSettingText.setVisibility(View.GONE);
    }

    /*Pager Adapter class*/
    class DashboardPagerAdapter extends FragmentPagerAdapter {

        /**
         * Must stay equal to the number of positions getItem and getPageTitle handle, which is 0
         * to 2.
         */
        int pageCount = 3;

        public DashboardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return BusinessRegistration.getInstance();
            } else if (position == 1) {
                return BusinessChat.getInstance();
            } else if (position == 2) {
                return ConsultantListFragment.getInstance();
            } else {
                return null;
            }

        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Business\nRegistration";

                case 1:
                    return "Business\nNetworking";
                case 2:
                    return "Consult\nCA";
            }
            return null;
        }
    }
}
