/*
 * Shows the user's app notification list and offers a button that removes the profile image.
 * onCreate binds the views, builds a PrefrenceManager and an AppNotiSettingPresenter, then asks
 * the presenter to load notifications for the stored user id. The presenter answers on the main
 * thread through loadnotification. The button's click handler sends the same user id to the
 * presenter's removeProfileImage call.
 */
package com.zalvevo.e_startup.module.appnotisetting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.AppNotiSettingAdapter;
import com.zalvevo.e_startup.data.model.AppNotificationList;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.utilities.BaseActivity;

import java.util.List;

public class AppNotiSettingActivity extends BaseActivity implements
        AppNotiSettingContract.View {

    private static final String TAG = AppNotiSettingActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcylr_list_view)
    RecyclerView rclrlist;
    ProgressDialog progressDialog;
    PrefrenceManager prefrenceManager;
    private AppNotiSettingContract.Presenter presenter;

    @Override
    public void loadnotification(List<AppNotificationList> notilist) {
        Log.d(TAG, " notilist::=> " + notilist.size());
        if (notilist.size() > 0) {
            AppNotiSettingAdapter adapter =
                    new AppNotiSettingAdapter(getApplicationContext(), notilist);
            rclrlist.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_prefrences);
        // Binding has to come before setSupportActionBar, because toolbar and rclrlist stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        progressDialog = new ProgressDialog(getApplicationContext());
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        prefrenceManager = new PrefrenceManager(getApplicationContext());
        // The activity is passed both as the Context and as the View that the presenter reports
        // back to.
        presenter = new AppNotiSettingPresenter(this, this);
        presenter.loadNotification(prefrenceManager.getUserID());
    }

    @OnClick(R.id.txt_remove_profile_image)
    void removeProfilePic() {
        // The click is only forwarded once the preference manager exists, since the user id comes
        // from it.
        if (prefrenceManager != null) {
            presenter.removeProfileImage(prefrenceManager.getUserID());
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError() {

    }
}
