/*
 * Shows a set of consultancy service cards. Tapping a card stores its numeric service id and opens
 * ProfileListActivity with that id as the "service_id" extra. The ButterKnife binding sends all
 * six card clicks to onClicked, which sets serviceId right before openProfileList reads it.
 */
package com.zalvevo.e_startup.fragments.consultant;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.module.profilelist.ProfileListActivity;

public class ConsultantListFragment extends Fragment {

    /**
     * Holds the id from the most recent tap as a string. It is "0" until a card is clicked and is
     * overwritten on every tap.
     */
    private String serviceId="0";

    @OnClick({R.id.cv_gst, R.id.cv_company_law, R.id.cv_income_tax, R.id.cv_ipr, R.id.cv_investment, R.id.cv_funding})
    void onClicked(View view){
        // The ids do not follow card order: income tax is 1, GST 2, company law 3, IPR 4, funding
        // 5 and investment 6.
        switch (view.getId()){
            case R.id.cv_gst:
                serviceId="2";
                openProfileList();
                break;
            case R.id.cv_company_law:
                serviceId="3";
                openProfileList();
                break;
            case R.id.cv_income_tax:
                serviceId="1";
                openProfileList();
                break;
            case R.id.cv_ipr:
                serviceId="4";
                openProfileList();
                break;
            case R.id.cv_investment:
                serviceId="6";
                openProfileList();
                break;
            case R.id.cv_funding:
                serviceId="5";
                openProfileList();
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_consultant_list, container, false);
        // Binding attaches the six card listeners; without it onClicked never runs.
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Reads serviceId when called, so the id must be set first, as every case in onClicked does.
     */
    private void openProfileList(){
        Intent profileIntent = new Intent(getContext(),ProfileListActivity.class)
                .putExtra("service_id",serviceId);
        startActivity(profileIntent);
    }

    /**
     * A no-argument factory; the service id comes only from later taps, not from arguments.
     */
    public static ConsultantListFragment getInstance(){
        return new ConsultantListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
