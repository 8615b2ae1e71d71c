/*
 * Shows a list of connected chat users, newest last message first, with a search box that filters
 * the adapter and a floating button that opens the find-user screen. The list comes from the
 * "lstbundle" intent extra, from the presenter's database load, or from its load by user ID. The
 * View2 callbacks showUser, refreshView and refrshView each clear connUsers, refill it and re-sort
 * it before the adapter redraws. While the screen is resumed, a local broadcast receiver listens
 * for chat notifications and asks the presenter to reload, and the static isActivityExist flag
 * tracks whether it is in the foreground.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_conn_users;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.p2p.P2PConnUserList;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_search_user.P2PFindUserActivity;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.customwidgets.MovableFloatingButton;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class P2PConnectedUserActivity extends AppCompatActivity implements P2PConnUserContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab_find_new_user)
    MovableFloatingButton searchnewuser;
    @BindView(R.id.rclrlist)
    RecyclerView listview;

    /**
     * Created only when a non-empty list is shown, in onCreate or showUser; refreshView and
     * refrshView reuse it, and the search listener skips filtering while it is null.
     */
    P2PConnUserAdapter adapter;
    /**
     * Backs the adapter; updates clear and refill this same list rather than reassigning it, then
     * notify the adapter. onCreate replaces it with the intent extra, which can leave it null.
     */
    ArrayList<P2PConnUserList> connUsers = new ArrayList<>();
    DBHandler dbHandler;
    P2PConnUserContract.Presenter presenter;

    /**
     * True between onResume and onPause, and false again in onStop and onDestroy; it is public
     * static so it can be read without an instance of this screen.
     */
    public static boolean isActivityExist = false;
    public static boolean isComeFromNotification = false;

    private static final String TAG = "P2PConnectedUserActivity";

    PrefrenceManager prefManager;

    /**
     * Attached to the floating button as a method reference in onCreate; the view argument is
     * unused and is there only to fit the OnClickListener signature.
     */
    private void openFindUser(View view) {
        Intent intent = new Intent(getApplicationContext(), P2PFindUserActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
    }

    /**
     * ButterKnife binds this to the back icon; it goes through onBackPressed so the icon and the
     * system back key take the same route to the dashboard.
     */
    @OnClick(R.id.iv_back)
    void onClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // If the dashboard is already active, this screen only finishes. Otherwise the dashboard
        // is started with CLEAR_TOP and CLEAR_TASK, so it replaces the whole task as the only
        // screen.
        if (DashboardActivity.isActivityActive) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
        } else {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2pmessage);
        // Must follow setContentView so the annotated toolbar, button and list fields are found in
        // the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Created before the list setup because both fallback branches below call the presenter.
        presenter = new P2PConnUserPresenter(this, this);
        dbHandler = new DBHandler(this);
        prefManager = new PrefrenceManager(this);
        Log.d(TAG, "onCreate: " + prefManager.getUserID());
        searchnewuser.setScaleType(ImageView.ScaleType.CENTER);
        searchnewuser.setOnClickListener(this::openFindUser);
        // The extra decides the path: a non-empty list is sorted and shown directly, an empty list
        // falls back to loadConnUserFrmDB, and a missing extra (null) loads by the stored user ID.
        connUsers = getIntent().getParcelableArrayListExtra("lstbundle");
        listview.setHasFixedSize(true);
        listview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listview.setItemAnimator(new DefaultItemAnimator());
        if (connUsers != null) {
            if (connUsers.size() > 0) {
                // Both dates go through Helper.getFinalDate1 and are parsed with one pattern. If
                // parsing a date throws, that date keeps the current time, so that entry
                // sorts as if it were newest. Example: 10:00:00 PM against 09:00:00 AM on the same
                // day gives -1, and the evening entry stays first.
                Collections.sort(connUsers, new Comparator<P2PConnUserList>() {
                    @Override
                    public int compare(P2PConnUserList lhs, P2PConnUserList rhs) {
                        Log.d(TAG, "msgrcv::=> " + Helper.getFinalDate1(lhs.getLastMsgdate()));
                        // A new formatter is built for each comparison. hh is the 12-hour clock,
                        // so the AM/PM marker from a is what puts 09:00:00 PM after 10:00:00 AM.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                        String x = Helper.getFinalDate1(lhs.getLastMsgdate());
                        String y = Helper.getFinalDate1(rhs.getLastMsgdate());
                        Date dateObj1 = new Date();
                        Date dateObj2 = dateObj1;
                        try {
                            Log.d(TAG, "::=> " + simpleDateFormat.parse(x));
                            dateObj1 = simpleDateFormat.parse(x);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            dateObj2 = simpleDateFormat.parse(y);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // newest last message first
                        return Long.compare(dateObj2.getTime(), dateObj1.getTime());
                    }
                });
                adapter = new P2PConnUserAdapter(this, connUsers);
                listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                // With an empty extra there is nothing to show, so the presenter's
                // loadConnUserFrmDB is asked instead of the load by user ID.
                presenter.loadConnUserFrmDB();
            }
        } else {
            presenter.loadConnUser(prefManager.getUserID());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the search item stays visible; block, accept, view-profile, unblock and settings
        // are all hidden on this screen.
        getMenuInflater().inflate(R.menu.menu_p2p_chatroom, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        MenuItem blockItem = menu.findItem(R.id.action_block);
        MenuItem acc = menu.findItem(R.id.action_accept);
        MenuItem viewProfileMenu = menu.findItem(R.id.action_viewprofile);
        MenuItem unblock = menu.findItem(R.id.action_unblock);
        MenuItem settingMenu = menu.findItem(R.id.action_settings);
        settingMenu.setVisible(false);
        blockItem.setVisible(false);
        settingMenu.setVisible(false);
        acc.setVisible(false);
        viewProfileMenu.setVisible(false);
        unblock.setVisible(false);
        // The search item's action view is cast to the AppCompat SearchView that receives the
        // query listener.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit adds nothing, because filtering already runs on every change; returning
                // false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, " search ::=> " + newText);
                if (adapter != null) {
                    // The adapter is null until a non-empty list has been shown, so typing before
                    // any data arrives does nothing.
                    adapter.filter(newText);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
        isActivityExist = false;
        LocalBroadcastManager.getInstance(P2PConnectedUserActivity.this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityExist = false;
        // The receiver is also unregistered in onStop and onDestroy; LocalBroadcastManager returns
        // quietly for a receiver that is not registered, so the later calls have no further
        // effect.
        LocalBroadcastManager.getInstance(P2PConnectedUserActivity.this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so broadcasts sent while the screen is in the background
        // never reach it; the action string must match the one the sender uses.
        LocalBroadcastManager.getInstance(P2PConnectedUserActivity.this).registerReceiver(messageReceiver, new IntentFilter(
                "p2pchatnotification"));
        isActivityExist = true;
        // Runs on every resume, so the list is refreshed each time the screen returns to the
        // foreground, including right after onCreate.
        presenter.refreshMessageList(prefManager.getUserID());
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityExist = false;
        LocalBroadcastManager.getInstance(P2PConnectedUserActivity.this).unregisterReceiver(messageReceiver);
    }


    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries a RemoteMessage under "DATA". Its data map must hold JSON
            // strings under "data" and "notification", with "title" and "text" in the
            // notification. If any parse fails, the error goes to CustomException and nothing is
            // reloaded.
            RemoteMessage message = intent.getParcelableExtra("DATA");
            Map msg = message.getData();
            try {

                String data = (String) msg.get("data");
                String notification = (String) msg.get("notification");
                JSONObject js = new JSONObject(notification);
                JSONObject jsData = new JSONObject(data);
                String title = js.getString("title");
                String msgBody = js.getString("text");

                Log.d(TAG, " ::=> " + title + "\n" + msgBody);
                // Each notification triggers both a full reload by user ID and a message-list
                // refresh.
                if (presenter != null && prefManager != null) {
                    presenter.loadConnUser(prefManager.getUserID());
                }
                if (prefManager != null) {
                    presenter.refreshMessageList(prefManager.getUserID());
                }

            } catch (Exception e) {
                CustomException.getInstance().handleExcepion(e, getApplicationContext());
            }
        }

    };


    /**
     * Does nothing for a null or empty result, so the rows already on screen stay. It expects
     * adapter to exist already and sorts with the same newest-first comparator as onCreate.
     */
    @Override
    public void refreshView(List<P2PConnUserList> connUserList) {
        if (connUserList != null && connUserList.size() > 0 && connUsers != null) {
            connUsers.clear();
            connUsers.addAll(connUserList);
            Collections.sort(connUsers, new Comparator<P2PConnUserList>() {
                @Override
                public int compare(P2PConnUserList lhs, P2PConnUserList rhs) {
                    Log.d(TAG, "msgrcv::=> " + Helper.getFinalDate1(lhs.getLastMsgdate()));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                    String x = Helper.getFinalDate1(lhs.getLastMsgdate());
                    String y = Helper.getFinalDate1(rhs.getLastMsgdate());
                    Date dateObj1 = new Date();
                    Date dateObj2 = dateObj1;
                    try {
                        Log.d(TAG, "::=> " + simpleDateFormat.parse(x));
                        dateObj1 = simpleDateFormat.parse(x);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        dateObj2 = simpleDateFormat.parse(y);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // newest last message first
                    return Long.compare(dateObj2.getTime(), dateObj1.getTime());
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refrshView(List<P2PConnUserList> connUserList) {
        if (connUserList != null && connUserList.size() > 0 && connUsers != null) {
            connUsers.clear();
            connUsers.addAll(connUserList);
            Collections.sort(connUsers, new Comparator<P2PConnUserList>() {
                @Override
                public int compare(P2PConnUserList lhs, P2PConnUserList rhs) {
                    Log.d(TAG, "msgrcv::=> " + Helper.getFinalDate1(lhs.getLastMsgdate()));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                    String x = Helper.getFinalDate1(lhs.getLastMsgdate());
                    String y = Helper.getFinalDate1(rhs.getLastMsgdate());
                    Date dateObj1 = new Date();
                    Date dateObj2 = dateObj1;
                    try {
                        Log.d(TAG, "::=> " + simpleDateFormat.parse(x));
                        dateObj1 = simpleDateFormat.parse(x);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        dateObj2 = simpleDateFormat.parse(y);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // newest last message first
                    return Long.compare(dateObj2.getTime(), dateObj1.getTime());
                }
            });
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Unlike the refresh methods, this accepts an empty list and recreates connUsers when the
     * intent left it null; connUserList itself must not be null, or addAll throws.
     */
    @Override
    public void showUser(List<P2PConnUserList> connUserList) {
        if (connUsers != null) {
            connUsers.clear();
        } else {
            connUsers = new ArrayList<>();
        }
        connUsers.addAll(connUserList);
        Collections.sort(connUsers, new Comparator<P2PConnUserList>() {
            @Override
            public int compare(P2PConnUserList lhs, P2PConnUserList rhs) {
                Log.d(TAG, "msgrcv::=> " + Helper.getFinalDate1(lhs.getLastMsgdate()));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                String x = Helper.getFinalDate1(lhs.getLastMsgdate());
                String y = Helper.getFinalDate1(rhs.getLastMsgdate());
                Date dateObj1 = new Date();
                Date dateObj2 = dateObj1;
                try {
                    Log.d(TAG, "::=> " + simpleDateFormat.parse(x));
                    dateObj1 = simpleDateFormat.parse(x);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    dateObj2 = simpleDateFormat.parse(y);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // newest last message first
                return Long.compare(dateObj2.getTime(), dateObj1.getTime());
            }
        });

        try {
            if (connUsers.size() > 0) {
                // A new adapter is attached on each non-empty call, which also gives the search
                // listener a non-null adapter to filter.
                adapter = new P2PConnUserAdapter(this, connUsers);
                listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            CustomException.getInstance().handleExcepion(e, this);
        }
    }
}
