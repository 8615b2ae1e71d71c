/*
 * The notification inbox. It lists the notifications kept in the local database (pushed messages,
 * pending orders older than two days, due-date and blog items) through NotificationAdapter, which
 * also marks a row read when it is touched. The list is read again on every resume, so messages
 * stored while the screen was away show up.
 */
package com.zalvevo.e_startup.module;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.NotificationAdapter;
import com.zalvevo.e_startup.data.notification.Notification;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.List;

public class NotificationActivity extends BaseActivity {

    Toolbar toolbar;
    RecyclerView notificationList;
    OpenSansTextView noData;
    private DBHandler dbHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        notificationList = (RecyclerView) findViewById(R.id.rcylr_list_view);
        noData = (OpenSansTextView) findViewById(R.id.no_data);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Notifications");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        notificationList.setLayoutManager(new LinearLayoutManager(this));
        dbHandler = new DBHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadNotifications();
    }

    void loadNotifications() {
        List<Notification> notifications = dbHandler.loadNotification();
        if (notifications.size() > 0) {
            noData.setVisibility(View.GONE);
            notificationList.setVisibility(View.VISIBLE);
            // The adapter needs the activity itself: it opens dialogs on its fragment manager.
            NotificationAdapter adapter = new NotificationAdapter(this, notifications);
            notificationList.setAdapter(adapter);
        } else {
            notificationList.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
