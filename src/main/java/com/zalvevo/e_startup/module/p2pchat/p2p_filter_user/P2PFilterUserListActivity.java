/*
 * Lists the members found by the filters of the find screen. The filters come in the extra
 * "bundle" under "statid", "cityid", "businessid" and "industryid" (each a comma list or null).
 * Results come a page at a time, starting with page 1; the next page is asked for when the list
 * is scrolled to its end while fewer members are shown than the server's total. A tap on a row
 * opens the member's profile (in P2PFilterUserAdapter).
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_filter_user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersList;
import com.zalvevo.e_startup.listeners.PaginationScrollListener;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;

public class P2PFilterUserListActivity extends AppCompatActivity implements P2PFilterUserContract.View {

    private static final String TAG = P2PFilterUserListActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_total_record)
    OpenSansTextView txtTotalRecordFound;
    @BindView(R.id.filter_user_list)
    RecyclerView filteruserlist;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.img10)
    ImageView img10;
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.img12)
    ImageView img12;
    @BindView(R.id.no_record_found)
    RelativeLayout norecordfound;
    @BindView(R.id.search_again)
    OpenSansTextView btnSearchAgain;

    P2PFilterUserContract.Presenter presenter;
    P2PFilterUserAdapter adapter;
    /**
     * Backs the adapter; each page is appended to it.
     */
    List<P2PAllUsersList> users = new ArrayList<>();

    String stateId;
    String cityId;
    String businessId;
    String industryId;

    /**
     * Last page shown; 0 until the first page arrives.
     */
    private int currentPage = 0;
    private int totalSize = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_filter_user_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Members");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            stateId = bundle.getString("statid");
            cityId = bundle.getString("cityid");
            businessId = bundle.getString("businessid");
            industryId = bundle.getString("industryid");
        }
        Log.d(TAG, "filters::=> " + stateId + "\t" + cityId + "\t" + businessId + "\t" + industryId);

        // Back to the find screen to change the filters.
        btnSearchAgain.setOnClickListener(v -> finish());
        norecordfound.setVisibility(View.GONE);
        txtTotalRecordFound.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        filteruserlist.setLayoutManager(layoutManager);
        filteruserlist.setItemAnimator(new DefaultItemAnimator());
        adapter = new P2PFilterUserAdapter(this, users);
        filteruserlist.setAdapter(adapter);
        filteruserlist.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                loadPage(currentPage + 1);
            }

            @Override
            public int getTotalPageCount() {
                return isLastPage ? currentPage : currentPage + 1;
            }

            @Override
            public boolean isFirstPage() {
                return currentPage <= 1;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        presenter = new P2PFilterUserPresenter(this, this);
        loadPage(1);
    }

    /**
     * The presenter's fifth parameter is sent as page_no.
     */
    private void loadPage(int page) {
        isLoading = true;
        presenter.loadAllFilterUsers(stateId, cityId, businessId, industryId, String.valueOf(page));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The first page covers the screen with the loading view; later pages show only the progress
     * bar below the list.
     */
    @Override
    public void showloader() {
        if (currentPage == 0) {
            loadingView.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on success and on failure, so a failed page can be asked for again by scrolling. When
     * the first page brings no list (a false status or an error) the no-record view stays; on
     * success viewUsers runs right after and decides.
     */
    @Override
    public void hideloader() {
        loadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        isLoading = false;
        if (currentPage == 0) {
            norecordfound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void viewUsers(List<P2PAllUsersList> results, int totalSize) {
        currentPage++;
        this.totalSize = totalSize;
        users.addAll(results);
        adapter.notifyDataSetChanged();
        // A page with nothing new, or a list holding the whole total, ends the paging.
        isLastPage = results.isEmpty() || users.size() >= totalSize;
        Log.d(TAG, "page::=> " + currentPage + "\t" + users.size() + "/" + totalSize);

        if (users.isEmpty()) {
            filteruserlist.setVisibility(View.GONE);
            txtTotalRecordFound.setVisibility(View.GONE);
            norecordfound.setVisibility(View.VISIBLE);
        } else {
            filteruserlist.setVisibility(View.VISIBLE);
            norecordfound.setVisibility(View.GONE);
            txtTotalRecordFound.setVisibility(View.VISIBLE);
            txtTotalRecordFound.setText("Total records found: " + totalSize);
        }
    }
}
