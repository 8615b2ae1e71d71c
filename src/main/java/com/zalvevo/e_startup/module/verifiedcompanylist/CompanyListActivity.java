/*
 * Shows a list of companies in a RecyclerView and opens a user profile when one is tapped.
 * onCreate binds the views, builds CompanyListPresenter, and asks it first to load data and then
 * to set up the list; the presenter calls back into setRecycleView and loadAllCompany here. The
 * companies list is shared with CompanyListAdapter, so results are copied into it in place and the
 * adapter is notified. A "see more" label appears only while the list rests at its bottom and
 * leads to the user search screen.
 */
package com.zalvevo.e_startup.module.verifiedcompanylist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.CompanyListAdapter;
import com.zalvevo.e_startup.data.model.Company;
import com.zalvevo.e_startup.listeners.IRecycleListner;
import com.zalvevo.e_startup.module.p2pchat.p2p_search_user.P2PFindUserActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_user_profile.P2PUserProfileActivity;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CompanyListActivity extends BaseActivity implements CompanylIstView.View, IRecycleListner {


    private static final String TAG = CompanyListActivity.class.getSimpleName();


    @BindView(R.id.company_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoItemfound;
    @BindView(R.id.tv_see_more)
    TextView tvMore;

    private CompanyListAdapter adapter;
    CompanylIstView.Presenter presenter;
    /**
     * The one list instance handed to the adapter in setRecycleView; loadAllCompany must change
     * its contents rather than reassign the field, or the adapter would keep showing the old list.
     */
    private List<Company> companies = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ButterKnife.bind(this);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException when the activity's theme provides no action bar, before the
        // title is set.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setTitle(getResources().getString(R.string.featured_commpanies));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new CompanyListPresenter(this, this);
        // The request's result is delivered through the main-thread scheduler, so it is handled
        // after onCreate returns; by then the next line has created the adapter that
        // loadAllCompany notifies.
        presenter.loadAllCompany();
        presenter.setRecycleView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void setRecycleView() {
        // The adapter gets this activity twice, as context and as the IRecycleListner whose
        // onCLickListner handles row taps.
        adapter = new CompanyListAdapter(this, companies, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // show "see more" only once the list has been scrolled to its end
                if (!recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    // Any scroll that starts again puts the state into dragging or settling, which
                    // hides the label.
                    tvMore.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void loadAllCompany(List<Company> companyList) {
        // The presenter passes null on a failed request; the list then keeps whatever it showed
        // before.
        if (companyList == null) {
            return;
        }
        // Clearing first makes each load replace the contents, so loading twice shows 5 companies
        // rather than 10 when 5 arrive.
        companies.clear();
        Log.d(TAG, "loadAllCompany: full data " + new Gson().toJson(companyList));
        companies.addAll(companyList);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCLickListner(Object o, Object o2) {
        // Only the second argument is used, and it must be a Company or the cast throws
        // ClassCastException.
        Company company = (Company) o2;
        Intent intent = new Intent(getApplicationContext(), P2PUserProfileActivity.class);
        // The profile screen is opened for the company's user id, passed under the "uid" extra.
        intent.putExtra("uid", company.getUserId());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.tv_see_more)
    void onClicked(View view) {
        startActivity(new Intent(this, P2PFindUserActivity.class));
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_righ);
    }

}
