/*
 * Shows every service from a bundled JSON list in a scrollable list sorted by first letter, with
 * live search. onCreate binds the views, builds the presenter and asks it to load. The presenter
 * parses the raw resource on the calling thread and calls back setServiceList, which sorts the
 * list and installs a fresh AllServiceListAdapter. The search box in the toolbar menu forwards
 * each text change to that adapter's filter, so setServiceList must have set the adapter first.
 */
package com.zalvevo.e_startup.module.faqs.allservicefaq;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.AllServiceListAdapter;
import com.zalvevo.e_startup.data.model.ServiceModel;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.zalvevo.e_startup.utilities.CustomException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;

public class AllServiceListActivity extends BaseActivity implements AllServiceListContract.View {
    private static final String TAG="AllServiceListActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcylr_list)
    RecyclerView faqservicelist;
    AllServiceListAdapter adapter;
    AllServiceListContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_service_list);
        // ButterKnife.bind fills toolbar and faqservicelist, so it must run after setContentView
        // and before either field is used.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        presenter=new AllServiceListPresenter(getApplicationContext(),this);
        faqservicelist.setHasFixedSize(true);
        LinearLayoutManager lnr=new LinearLayoutManager(getApplicationContext());
        faqservicelist.setLayoutManager(lnr);

        try {
            // Runs synchronously, so setServiceList has already been called by the time this
            // returns. A malformed file raises JSONException, which is passed to CustomException
            // and leaves the list without an adapter.
            presenter.loadAllService();
        } catch (JSONException e) {
            CustomException.getInstance().handleExcepion(e,getApplicationContext());
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_document, menu);
        MenuItem myActionMenuItem = menu.findItem( R.id.search);
        // The search item's action view must be an appcompat SearchView, or this cast fails.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {

                Log.d(TAG," search ::=> "+newText);
                // Filters on every keystroke rather than on submit; returning false lets the
                // SearchView apply its default handling.
                adapter.filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void setServiceList(ArrayList<ServiceModel>list) {
        Log.d(TAG," ::=> "+list.size());
        // Sorts in place before handing the same list to the adapter, so the adapter receives it
        // ordered by first letter.
        Collections.sort(list,new ServiceTitleComparator());
        adapter=new AllServiceListAdapter(getApplicationContext(),list);
        faqservicelist.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    /**
     * Orders services by the first character of their titles only, comparing char codes, so upper
     * case sorts before lower case. Titles sharing a first letter keep their input order because
     * Collections.sort is stable. Every title must be non-null and non-empty. Example:
     * "Trademark", "GST", "trust" sorts to "GST", "Trademark", "trust".
     */
    class ServiceTitleComparator implements Comparator<ServiceModel> {

        @Override
        public int compare(ServiceModel o1, ServiceModel o2) {
            return (Character.valueOf(o1.getSrvcTitle().charAt(0)).compareTo(   Character.valueOf(o2.getSrvcTitle().charAt(0))) );
        }
    }
}
