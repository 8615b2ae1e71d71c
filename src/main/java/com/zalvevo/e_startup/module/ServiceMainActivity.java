/*
 * Hosts the screen for one service chosen elsewhere, showing it in a ServiceDetailsFragment inside
 * a navigation drawer and a bottom navigation bar. onCreate reads the service label from the
 * launching intent's "name" extra, rewrites it to the name DBHandler uses for package categories,
 * looks up that category id and hands the rewritten name to the fragment. The bottom bar opens
 * home, a WhatsApp chat, package pricing or FAQs for that category, or places a phone call, while
 * drawer rows all route through onClick. The service name, category id, fragment manager and some
 * views are static, so each new instance overwrites them for everyone. setupViews needs profile
 * and prefManager loaded first, and ChangeFragment needs the static fragment manager that onCreate
 * assigns.
 */
package com.zalvevo.e_startup.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.fragments.ServiceDetailsFragment;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.documents.DocumentActivity;
import com.zalvevo.e_startup.module.faqs.allservicefaq.AllServiceListActivity;
import com.zalvevo.e_startup.module.faqs.faqonservice.FAQActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.openorder.OpenOrderActivity;
import com.zalvevo.e_startup.module.packagepricing.PackagePricingActivity;
import com.zalvevo.e_startup.module.payment.MakePaymentActivity;
import com.zalvevo.e_startup.module.pendingorder.PendingOrderActivity;
import com.zalvevo.e_startup.module.profileview.ProfileActivity;
import com.zalvevo.e_startup.module.user.SignInActivity;
import com.zalvevo.e_startup.module.videos.VideoActivity;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.customwidgets.MovableNotificationBadge;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.net.URLEncoder;

/**
 * Acts as its own listener for drawer menu items and for every clickable view wired in setupViews
 * and onCreate, so one onClick switch decides all view taps.
 */
public class ServiceMainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private static final String TAG = ServiceMainActivity.class.getSimpleName();
    /**
     * Set to the current instance in onCreate, so other code can reach the latest
     * ServiceMainActivity without a reference of its own.
     */
    public static ServiceMainActivity serviceMainActivity;
    public static OpenSansTextView txtUserName;
    /**
     * Static handles to drawer header views, assigned in setupViews so code outside this activity
     * can update the avatar and its loading indicator.
     */
    public static CircleImageView circleImageView;
    public static ProgressBar pBar;
    OpenSansTextView navMyOrder;
    ProfileRespoDtls profile;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    DBHandler dbHandler;
    /**
     * Static and assigned in onCreate, which is what lets the static ChangeFragment work; it
     * always points at the most recently created instance's manager.
     */
    private static FragmentManager fragmentManager;
    /**
     * Holds the service label after onCreate rewrites it; the bottom bar listener reads it at tap
     * time, so it sees the rewritten form even though the listener is built earlier.
     */
    static String serviceName;

    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    @BindView(R.id.btn_notification)
    MovableNotificationBadge btnNotification;

    private PrefrenceManager prefManager;
    /**
     * Keeps the label exactly as it arrived in the intent, before rewriting, and is used as the
     * tag of the first fragment transaction.
     */
    private String selectedServiceName;
    LinearLayout myOrderSubCategory;

    /**
     * Category id from DBHandler for the current serviceName, set in onCreate and looked up again
     * on every bottom bar tap before the pricing and FAQ screens receive it as the "catid" extra.
     */
    private static int serviceCatId;

    /**
     * Swaps the fragment shown in the container and records the swap on the back stack under the
     * given tag, so back returns to the previous fragment. Only valid once onCreate has set
     * fragmentManager; before that the static field is null.
     */
    public static void ChangeFragment(Fragment fragment, String tag) {
        fragmentManager.beginTransaction().replace(R.id.fragment_container,fragment).addToBackStack(tag).commit();
    }

    /**
     * Builds a send link aimed only at the WhatsApp package and starts it if that app can handle
     * it; if the app is absent, resolveActivity yields null and nothing happens, with no message
     * to the user.
     */
    private void openWhatsApp() {
        PackageManager packageManager = getPackageManager();
        Intent i = new Intent(Intent.ACTION_VIEW);

        try {
            // URLEncoder turns the greeting into a query-safe value, for example "Hi\n" becomes
            // "Hi%0A", so the newline survives inside the text parameter.
            String url = "https://api.whatsapp.com/send?phone="+ "+910000000000" +"&text=" + URLEncoder.encode("Hi\n", "UTF-8");
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    /**
     * Wires the drawer, the bottom bar and the drawer header and rows. It reads profile and
     * prefManager, so onCreate must load them before calling this.
     */
    void setupViews(NavigationView navigationView) {
        // The drawer listener reacts to no drawer event; every callback is empty.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Drawer menu items go to onNavigationItemSelected, which only closes the drawer; the
        // custom text rows below are handled by onClick instead.
        navigationView.setNavigationItemSelectedListener(this);

        // Called from onCreate, which already runs on the main thread, so the runnable executes at
        // once and the listener is attached before setupViews returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @SuppressLint("MissingPermission")
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Log.d(TAG, "onNavigationItemSelected: service name "+serviceName);
                        // Looked up on every tap rather than once, so the id follows whatever
                        // serviceName holds then; onCreate has rewritten it by the time the user
                        // can tap.
                        serviceCatId = dbHandler.getPackageCatId(serviceName);
                        switch (item.getItemId()) {
                            case R.id.nav_service_home:
                                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                                // CLEAR_TOP returns to an existing DashboardActivity in the task
                                // and closes the activities above it, this one included, instead
                                // of stacking a new dashboard.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);

                                return true;

                            case R.id.nav_service_chat:

                                // Any positive status from NetworkUtil is treated as online; zero
                                // or less shows the no-internet snackbar on parentView instead.
                                if(NetworkUtil.getConnectivityStatus(getApplicationContext()) > 0)
                                    openWhatsApp();
                                else
                                    Utils.showSnakBar(parentView,getResources().getString(R.string.check_internet));

                                return true;

                            case R.id.nav_service_pricing:

                                if(NetworkUtil.getConnectivityStatus(getApplicationContext())>0) {
                                    Log.d(TAG, "  servcatid::=> "+ serviceCatId);
                                    Intent intent = new Intent(ServiceMainActivity.this, PackagePricingActivity.class);
                                    // Passes the category id as an int extra named "catid"; if the
                                    // name had no category in the database, whatever DBHandler
                                    // returned for a missing name is passed unchanged.
                                    intent.putExtra("catid", serviceCatId);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                                else {
                                    Utils.showSnakBar(parentView,getResources().getString(R.string.check_internet));
                                }

                                return true;

                            case R.id.nav_service_faq:

                                Log.d(TAG, "  servcatid::=> called this"+ serviceCatId);

                                if(NetworkUtil.getConnectivityStatus(getApplicationContext()) > 0)
                                {
                                    Intent intent = new Intent(ServiceMainActivity.this, FAQActivity.class);
                                    // Same "catid" extra as the pricing screen, so both screens
                                    // show data for the same category.
                                    intent.putExtra("catid", serviceCatId);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                                }
                                else
                                    Utils.showSnakBar(parentView,getResources().getString(R.string.check_internet));

                                return true;

                            case R.id.nav_service_call:

                                // ACTION_CALL dials straight away and needs the CALL_PHONE runtime
                                // permission; without it the permission is requested and the call
                                // is retried in onRequestPermissionsResult.
                                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    Intent callintent = new Intent(Intent.ACTION_CALL);
                                    callintent.setData(Uri.parse("tel:"+ getResources().getString(R.string.ivr_number)));
                                    startActivity(callintent);
                                } else {
                                    // Request code 3 must match the case in
                                    // onRequestPermissionsResult, which places the call once the
                                    // user grants it.
                                    ServiceMainActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 3);
                                }
                                return true;
                        }
                        return false;
                    }
                };
                // Items whose id matches none of the cases return false, so the bottom bar does
                // not mark them as selected.
                bottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
            }
        });

        //Track Progress Bar code here...
        RelativeLayout rlImageProgress = (RelativeLayout) navigationView.findViewById(R.id.rlv_imag_progress);
        // The ring in the drawer header fills from its current value to 100 with an animation; the
        // colours and stroke widths come from resources, so the look changes there and not in
        // code.
        CircularProgressBar circularProgressBar = (CircularProgressBar) navigationView.findViewById(R.id.progressBar);
        circularProgressBar.setColor(ContextCompat.getColor(this, R.color.md_yellow_800));
        circularProgressBar.setBackgroundColor(ContextCompat.getColor(this, R.color.md_grey_600));
        circularProgressBar.setProgressBarWidth(getResources().getDimension(R.dimen._10sdp));
        circularProgressBar.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen._10sdp));
        int animationDuration = 2500; // 2500ms = 2,5s
        circularProgressBar.setProgressWithAnimation(100, animationDuration);

        // Both views are stored in the static fields so other code can change the header avatar
        // and its spinner after setup.
        circleImageView = navigationView.findViewById(R.id.img_user);
        pBar = navigationView.findViewById(R.id.progress_bar);

        // The spinner starts hidden; Glide shows the placeholder icon until the profile picture
        // loads, or keeps it if loading fails.
        pBar.setVisibility(View.GONE);
        Glide.with(this)
                .load(profile.getPicture()).placeholder(R.drawable.ic_person)
                .into(circleImageView);

        ImageView imgnotification = navigationView.findViewById(R.id.img_notification);
        // Setting user full name in nav drawer
        ((OpenSansTextView) navigationView.findViewById(R.id.txt_user_name)).setText(prefManager.getUserName());

        OpenSansTextView nav_profile = navigationView.findViewById(R.id.nav_profile);
        OpenSansTextView nav_document = navigationView.findViewById(R.id.nav_app_document);
        OpenSansTextView nav_faq = navigationView.findViewById(R.id.nav_app_faq);
        OpenSansTextView nav_payment = navigationView.findViewById(R.id.nav_app_payment);

        // Kept as fields because onClick toggles the order sub-menu and swaps the row's arrow icon
        // after setup.
        navMyOrder = navigationView.findViewById(R.id.nav_myorder);
        myOrderSubCategory = navigationView.findViewById(R.id.myorder_sub_category);

        // Final only because the anonymous runnable style of the era needed it; these rows are
        // otherwise used like the others and all report to onClick.
        final OpenSansTextView nav_pending_order = (OpenSansTextView) navigationView.findViewById(R.id.nav_pending_orders);
        final OpenSansTextView nav_complete_order = (OpenSansTextView) navigationView.findViewById(R.id.nav_complete_order);
        final OpenSansTextView nav_open_order = (OpenSansTextView) navigationView.findViewById(R.id.nav_open_order);

        OpenSansTextView nav_feedback = navigationView.findViewById(R.id.nav_app_feedback);
        OpenSansTextView nav_video = navigationView.findViewById(R.id.nav_app_video);
        OpenSansTextView nav_share = navigationView.findViewById(R.id.nav_app_share);
        OpenSansTextView logout = navigationView.findViewById(R.id.nav_logout);

        // Call on click listener
        imgnotification.setOnClickListener(this);
        // Every row routes to this activity's onClick, which switches on the view id; a new row
        // needs both a listener here and a case there.
        nav_profile.setOnClickListener(this);
        nav_faq.setOnClickListener(this);
        nav_payment.setOnClickListener(this);
        nav_document.setOnClickListener(this);
        navMyOrder.setOnClickListener(this);
        myOrderSubCategory.setOnClickListener(this);
        nav_pending_order.setOnClickListener(this);
        nav_complete_order.setOnClickListener(this);
        nav_open_order.setOnClickListener(this);
        nav_feedback.setOnClickListener(this);
        nav_video.setOnClickListener(this);
        nav_share.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    /**
     * When the fragment back stack is empty, the default back handling runs and the activity
     * closes with the reverse slide animation; otherwise a fragment entry is popped.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_righ);
        } else {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Single handler for the notification buttons and every drawer row; most cases launch an
     * activity with a slide animation and then close the drawer, which opens from the END side.
     */
    @Override
    public void onClick(View v) {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        Intent intent;

        switch (v.getId()) {

            // The header bell and the floating badge share one case, so both open
            // NotificationActivity.
            case R.id.img_notification:
            case R.id.btn_notification:

                intent=new Intent(this, NotificationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.nav_profile:

                intent = new Intent(getApplicationContext(), ProfileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                drawerLayout.closeDrawer(GravityCompat.END);
                break;

            case R.id.nav_app_faq:

                // The FAQ list needs a network; offline, the snackbar shows and the drawer stays
                // open, unlike the document and video rows which close it either way.
                if(NetworkUtil.getConnectivityStatus(getApplicationContext())>0) {
                    Log.d(TAG, "onClick: this is called now");
                    intent = new Intent(getApplicationContext(), AllServiceListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                    drawerLayout.closeDrawer(GravityCompat.END);
                }else{

                    Utils.showSnakBar(parentView,getResources().getString(R.string.check_internet));
                }

                break;

            case R.id.nav_app_payment:
                intent = new Intent(getApplicationContext(), MakePaymentActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                drawerLayout.closeDrawer(GravityCompat.END);
                break;

            case R.id.nav_app_document:

                // The drawer is closed after this check whether or not the network was available.
                if(NetworkUtil.getConnectivityStatus(getApplicationContext())>0){
                    intent = new Intent(getApplicationContext(), DocumentActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_righ);
                }else
                    Utils.showSnakBar(parentView,getResources().getString(R.string.check_internet));

                drawerLayout.closeDrawer(GravityCompat.END);
                break;

            case R.id.nav_myorder:

                // Toggles the order sub-menu; the right-hand arrow points up when it is open and
                // down when it is closed. A state of INVISIBLE matches neither branch and is left
                // unchanged.
                if (myOrderSubCategory.getVisibility() == View.VISIBLE) {
                    myOrderSubCategory.setVisibility(View.GONE);
                    navMyOrder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_online_order, 0, R.drawable.ic_arrow_down, 0);
                } else if (myOrderSubCategory.getVisibility() == View.GONE) {
                    myOrderSubCategory.setVisibility(View.VISIBLE);
                    navMyOrder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_online_order, 0, R.drawable.ic_arrow_up, 0);
                }
                break;

            // Each order row hides the sub-menu before leaving, so it is collapsed when the drawer
            // is opened again.
            case R.id.nav_pending_orders:
                drawerLayout.closeDrawer(GravityCompat.END);
                myOrderSubCategory.setVisibility(View.GONE);
                intent = new Intent(ServiceMainActivity.this, PendingOrderActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;

            case R.id.nav_open_order:
                drawerLayout.closeDrawer(GravityCompat.END);
                myOrderSubCategory.setVisibility(View.GONE);
                intent = new Intent(ServiceMainActivity.this, OpenOrderActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;

            case R.id.nav_complete_order:
                drawerLayout.closeDrawer(GravityCompat.END);
                myOrderSubCategory.setVisibility(View.GONE);
                intent = new Intent(ServiceMainActivity.this, CompleteOrderActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;

            case R.id.nav_app_feedback:
                drawerLayout.closeDrawer(GravityCompat.END);

                // The mail client needs no connection to compose, yet feedback is offered only
                // when online.
                if(NetworkUtil.getConnectivityStatus(getApplicationContext())>0){
                    try {
                        String[] TO = {"feedback@mail.example"};
                        Intent emailfeedback = new Intent(Intent.ACTION_SEND);
                        emailfeedback.setType("message/rfc822");
                        emailfeedback.putExtra(Intent.EXTRA_EMAIL,TO);
                        emailfeedback.putExtra(Intent.EXTRA_SUBJECT, "APP Feedback");
                        // The body pre-fills the user's name, phone and email from preferences and
                        // the device brand, manufacturer and model from Build, ending with a
                        // prompt for the user's own text.
                        String messageBody = "\n----------------------------------------" +
                                "\nUSER NAME : " + prefManager.getUserName() +
                                "\nCONTACT NUMBER : " + prefManager.getUserPhone() +
                                "\nEMAIL : " + prefManager.getUserEmail() +
                                "\nDEVICE BRAND : " + Build.BRAND +
                                "\nDEVICE MANUFACTURER : " + Build.MANUFACTURER +
                                "\nDEVICE MODEL : " + Build.MODEL +
                                "\nYOUR VALUABLE MESSAGE :";

                        Log.d(TAG + " Device Details ::=> ", messageBody);

                        emailfeedback.putExtra(Intent.EXTRA_TEXT, messageBody);
                        // The chooser lets the user pick any app that handles the message/rfc822
                        // type; ActivityNotFoundException is turned into a short toast.
                        startActivity(Intent.createChooser(emailfeedback, "Send email using... "));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }else
                    Utils.showSnakBar(parentView,getResources().getString(R.string.check_internet));

                break;

            case R.id.nav_app_video:
                if(NetworkUtil.getConnectivityStatus(getApplicationContext())>0) {
                    intent = new Intent(getApplicationContext(), VideoActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_righ);
                }
                else {
                    Utils.showSnakBar(parentView,getResources().getString(R.string.check_internet));
                }
                drawerLayout.closeDrawer(GravityCompat.END);
                break;

            case R.id.nav_app_share:

                // Plain-text share of a store link; Uri.parse is concatenated through its string
                // form, so the text carries the same link string.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, ("Hey check this app " + Uri.parse("https://play.google.com/store/apps/details?id=com.zalvevo.e_startup")));
                share.setType("text/plain");
                startActivity(share);
                drawerLayout.closeDrawer(GravityCompat.END);
                break;

            case R.id.nav_logout:

                // Clears the saved session and the local database first, so the sign-in screen
                // starts with no leftover user data.
                prefManager.Logout();
                dbHandler.clearDB();

                // CLEAR_TASK asks for the existing task to be cleared when sign-in starts, and
                // finish also removes this activity so back cannot return here.
                Intent in = new Intent(getApplicationContext(), SignInActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);

                finish();
                drawerLayout.closeDrawer(GravityCompat.END);
                break;

            // Tapping the sub-menu container itself, not one of its rows, just closes the drawer.
            case R.id.myorder_sub_category:
                drawerLayout.closeDrawer(GravityCompat.END);
                break;

            // Any other view id that reports here only closes the drawer.
            default:
                drawerLayout.closeDrawer(GravityCompat.END);
                break;
        }
    }

    /**
     * Lays out the screen, loads stored user data, rewrites the incoming service label, finds its
     * category and shows the detail fragment. The order matters: ButterKnife must bind before
     * drawer is used, and prefManager and profile must exist before setupViews.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_main);
        ButterKnife.bind(this);
        // Makes sure the END drawer starts closed when the screen is created or recreated.
        drawer.closeDrawer(GravityCompat.END);

        prefManager = new PrefrenceManager(this);
        dbHandler = new DBHandler(getApplicationContext());
        profile = prefManager.loadUserProfile();
        // Overwrites the static reference, so after recreation it points at the new instance.
        serviceMainActivity = this;

        Log.d(TAG, "onCreate: called this too");
        Utils.netConnection(this, parentView);

        // Must be set before anything calls ChangeFragment or onBackPressed, both of which use
        // this static field.
        fragmentManager = getSupportFragmentManager();
        // Both fields take the raw label; selectedServiceName keeps it while serviceName is
        // rewritten below. The extra must be present, since the switch below throws on a null
        // String.
        selectedServiceName = serviceName = getIntent().getStringExtra("name");

        Log.d("importthis", "onCreate: "+selectedServiceName);

        // Runs before the label is rewritten, which is fine because the bottom bar listener reads
        // serviceName only when tapped.
        setupViews(navigationView);

        // Maps labels from the launching screen to the names stored for package categories.
        // Matching is exact and case-sensitive: "Business Loan" becomes "Bank Loan" and
        // "Government Tender" becomes "GeM Registration", while a label with no case falls to
        // default and stays as it came.
        switch (serviceName){
            case "UK Company":
                serviceName = "UK Company Incorporation";
                break;
            case "Business Loan":
                serviceName = "Bank Loan";
                break;
            case "Website Development":
                serviceName = "Website Development";
                break;
            case "Hong Kong Company":
                serviceName = "Hong Kong Company Incorporation";
                break;
            case "Singapore Company":
                serviceName = "Singapore Company Incorporation";
                break;
            case "Partnership Firm":
                serviceName = "Partnership Firm";
                break;
            case "USA Company":
                serviceName = "USA Company Incorporation";
                break;
            case "UAE Company":
                serviceName = "UAE Company Incorporation";
                break;
            case "Sole Proprietorship":
                serviceName = "Sole Proprietorship";
                break;
            case "ISO Certification":
                serviceName = "ISO certification";
                break;
            case "Limited Liability Partnership":
                serviceName = "Limited Liability Partnership - LLP";
                break;
            // Both the short label and the full LLP name end up as the same stored name.
            case "Limited Liability Partnership - LLP":
                serviceName = "Limited Liability Partnership - LLP";
                break;
            case "Private Limited Company":
                serviceName = "Private Limited Company";
                break;
            case "Public Limited Company":
                serviceName = "Public Limited Company";
                break;
            case "Shop Establishment":
                serviceName = "Shop Establishment";
                break;
            case "One Person Company":
                serviceName = "One Person Company";
                break;
            case "ESI registration":
                serviceName = "ESI registration";
                break;
            case "PF registration":
                serviceName = "PF registration";
                break;
            case "MSME Registration":
                serviceName = "MSME Registration";
                break;
            case "FSSAI Registration & Licensing":
                serviceName = "FSSAI Registration & Licensing";
                break;
            case "APEDA Registration":
                serviceName = "APEDA Registration";
                break;
            case "RERA Registration":
                serviceName = "RERA Registration";
                break;
            case "Spice board":
                serviceName = "Spice board registration";
                break;
            case "FIEO Registration":
                serviceName = "FIEO Registration";
                break;
            case "Chims registration":
                serviceName = "CHIMS Registration";
                break;
            case "Annual Compliances":
                serviceName = "Annual Compliances";
                break;
            case "Trademark Hearing":
                serviceName = "Trademark Hearing";
                break;
            case "Trademark Opposition":
                serviceName = "Trademark Opposition";
                break;
            case "Trademark Objection":
                serviceName = "Trademark Objection";
                break;
            case "US FDA Registartion":
                serviceName = "US FDA";
                break;
            case "Logo Designing":
                serviceName = "Logo Designing";
                break;
            case "Pitch Deck":
                serviceName = "Pitch Deck";
                break;
            case "Business Plan":
                serviceName = "Business Plan & Project Report";
                break;
            case "Income Tax Refund":
                serviceName = "Income Tax Refund";
                break;
            case "Income Tax Notice":
                serviceName = "Income Tax Notice";
                break;
            case "Government Tender":
                serviceName = "GeM Registration";
                break;
            case "NSIC Registration":
                serviceName = "NSIC registration";
                break;
            case "Design Registration":
                serviceName = "Design registration";
                break;
            case "Import Export Code":
                serviceName = "Import Export Code";
                break;
            case "LUT Registration":
                serviceName = "LUT";
                break;
            case "AD Code":
                serviceName = "AD Code";
                break;
            case "DSC":
                serviceName = "DSC";
                break;
            case "PAN":
                serviceName = "PAN";
                break;
            case "TAN":
                serviceName = "TAN";
                break;
            case "Copyright":
                serviceName = "Copyright";
                break;
            case "Trademark":
                serviceName = "Trademark";
                break;
            case "Patent":
                serviceName = "Patent";
                break;
            case "Form 15CA/CB":
                serviceName = "Form 15CA";
                break;
            case "GST Registration":
                serviceName = "GST Registration";
                break;
            case "GST Return filing":
                serviceName = "GST Return filing";
                break;
            case "GST MODIFICATION":
                serviceName = "GST modification";
                break;
            case "GST CANCELLATION":
                serviceName = "GST cancellation";
                break;
            case "IEC modification":
                serviceName = "IEC modification";
                break;
            case "Income Tax Assessment":
                serviceName = "Income Tax Assessment";
                break;
            case "ISBN Registration":
                serviceName = "ISBN";
                break;
            case "Income Tax Return":
                serviceName = "Income Tax Return";
                break;
            case "TDS Return Filing":
                serviceName = "TDS Return Filing";
                break;
            // Kept apart from the case above because the switch matches case exactly; each
            // spelling maps to itself.
            case "TDS Return filing":
                serviceName = "TDS Return filing";
                break;
            case "Accounting for Ecommerce":
                serviceName = "Accounting for E-Commerce";
                break;
            case "Private Limited Company Annual Compliances":
                serviceName = "Private Limited Company";
                break;
            case "vCFO Service":
                serviceName = "Vcfo";
                break;
            // Unlisted labels pass through unchanged, so they must already equal a stored name to
            // get a category id.
            default:
                break;

        }

        // The lookup uses the rewritten name; for example "UK Company" is looked up as "UK Company
        // Incorporation".
        serviceCatId = dbHandler.getPackageCatId(serviceName);
        Log.d(TAG +"servicename "+ serviceName , " servicecatid::=> "+ serviceCatId);
        // The fragment gets the rewritten name in its "name" argument, while the transaction below
        // is tagged with the raw label.
        Fragment mFragment = new ServiceDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name",serviceName);
        mFragment.setArguments(bundle);

        // After recreation the fragment manager restores the fragment it already held, so adding
        // again only on first creation avoids a second copy in the container.
        if (savedInstanceState == null) {
            // Uses add without addToBackStack, so this first fragment is not a back stack entry
            // and back with nothing else stacked closes the activity.
            fragmentManager.beginTransaction().add(R.id.fragment_container, mFragment, selectedServiceName).commit();
        }

        // The floating badge is bound by ButterKnife rather than found in setupViews, so its
        // listener is set here.
        btnNotification.setOnClickListener(this);

        // Already on the main thread, so this runs at once; the count returned by DBHandler is not
        // kept by this code.
        runOnUiThread(new Runnable() {
            @Override
            public void run () {
                if(dbHandler!=null) {
                    dbHandler.getNotifCount();
                }
            }
        });

    }

    /**
     * Handles items from the drawer's own menu by closing the drawer and reporting the item as
     * handled; the id is read but decides nothing.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.END);
        return true;

    }

    /**
     * Finishes the call started from the bottom bar once CALL_PHONE is granted; other request
     * codes fall through with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // An empty result array, which the platform gives when the request is cancelled,
                // counts as a refusal and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+ getResources().getString(R.string.ivr_number)));
                    startActivity(callintent);
                } else {
                    Toast.makeText(getApplicationContext(),"Please allow permission before making call.",Toast.LENGTH_LONG).show();
                }
                return;

        }
    }
}
