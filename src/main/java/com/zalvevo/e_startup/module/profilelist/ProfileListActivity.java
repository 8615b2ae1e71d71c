/*
 * Lists the professional profiles offered for one service and routes taps on them. onCreate reads
 * service_id from the intent and goes through the presenter back into setRecycleView, which
 * attaches the adapter and starts the fetch; updateList later refills the shared list. A tap of
 * type "1" has the presenter check the user's subscription, which answers through checkExpirayDate
 * with either the chat screen or a subscription sheet. A tap of type "2" opens the consultant's
 * profile. A successful return from chat restarts this screen.
 */
package com.zalvevo.e_startup.module.profilelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.AdapterProfileList;
import com.zalvevo.e_startup.data.model.ProfessionalProfileDetails;
import com.zalvevo.e_startup.fragments.SubscriptionBottomsheetFragment;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.listeners.IRecycleListner;
import com.zalvevo.e_startup.module.consultantchat.ChatScreenActivity;
import com.zalvevo.e_startup.module.consultprofile.ConsultProfileActivity;

import java.util.ArrayList;
import java.util.List;

public class ProfileListActivity extends AppCompatActivity implements IRecycleListner , ProfileListContract.View {

    String tag = ProfileListActivity.class.getName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String serviceId;
    /**
     * The same list object is handed to the adapter, so updateList changes it in place and only
     * needs to notify the adapter.
     */
    private List<ProfessionalProfileDetails> profileList = new ArrayList<>();
    private AdapterProfileList adapter;
    private ProfileListContract.Presenter presenter;
    private PrefrenceManager prefManager;
    private String clickType;
    /**
     * Saved on each tap so that checkExpirayDate, which runs later from the presenter callback,
     * knows which consultant to open.
     */
    private String consultantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list);
        ButterKnife.bind(this);
        presenter = new ProfileListPresenter(this,this);
        prefManager = new PrefrenceManager(this);

        // getting key value from bundle
        serviceId = getIntent().getStringExtra("service_id");
        // The presenter only forwards this call back to setRecycleView on this activity.
        presenter.setRecycleView();
    }

    @Override
    public void setRecycleView() {
        // call api to get list
        presenter.getList(prefManager.getUserID(),serviceId);

        // The fetch started above reports on the main thread after this method returns, so the
        // adapter is in place before updateList notifies it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AdapterProfileList(this, profileList, serviceId,this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener fires only when the list's bottom edge moves up, for example from
                // 1800 to 1200 pixels. After 100 ms it scrolls smoothly to the last item.
                if (bottom < oldBottom) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });

    }

    @Override
    public void updateList(List<ProfessionalProfileDetails> details) {
        Log.d("myTag", "updateList: list size " + details.size());
        // An empty result leaves the current entries on screen instead of clearing them.
        if (details.size() > 0) {
            profileList.clear();
            profileList.addAll(details);
            Log.d("myTag", "updateList: size " + profileList.size());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCLickListner(Object clickType, Object item) {
        // The item is cast to ProfessionalProfileDetails, so the adapter must pass objects of that
        // type.
        consultantId = ((ProfessionalProfileDetails)item).getConsultId();
        this.clickType = clickType.toString();

        // The click type matches only when the adapter passes the String "1" or "2"; any other
        // value does nothing.
        if ( clickType.equals("1")) {
            presenter.getConsultantData(prefManager.getUserID());

        } else if ( clickType.equals("2")) {
            startActivity(new Intent(this, ConsultProfileActivity.class)
                    .putExtra("service_id", serviceId)
                    .putExtra("consultant_id", consultantId));
        }
    }

    @Override
    public void checkExpirayDate(String expiryDate) {
        // Chat opens only for a non-empty expiry date that Helper.checkTheSubcription accepts. The
        // empty date the presenter sends on error always leads to the subscription sheet.
        if (!TextUtils.isEmpty(expiryDate) && Helper.checkTheSubcription(expiryDate)) {
            Intent intent = new Intent(this, ChatScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("service_id", serviceId);
            bundle.putString("consultant_id", consultantId);
            intent.putExtra("bundle", bundle);
            // Request code 101 is matched in onActivityResult.
            startActivityForResult(intent, 101);
        } else {
            // The sheet receives the same consultant and service IDs that the chat screen would
            // get.
            SubscriptionBottomsheetFragment subscriptionBottomsheetFragment = new SubscriptionBottomsheetFragment();

            Bundle bundle = new Bundle();
            bundle.putString("consultant_id", consultantId);
            bundle.putString("service_id", serviceId);
            subscriptionBottomsheetFragment.setArguments(bundle);

            subscriptionBottomsheetFragment.show(getSupportFragmentManager(),subscriptionBottomsheetFragment.getTag());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        Log.d(tag, "onActivityResult: called is made here "+requestCode+" result code"+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK from the chat screen, finishing and restarting with the same intent reloads
        // the profile list from scratch.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
                startActivity(getIntent());
            }
        }
    }
}
