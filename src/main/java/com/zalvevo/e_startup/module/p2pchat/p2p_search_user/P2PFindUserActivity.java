/*
 * A screen where the user picks a state, one or more cities, business types and industry types
 * from dialogs, then opens a filtered user list with those choices. onCreate binds the views,
 * creates a P2PPresenter and asks it to load the saved profile, which calls back into the setters
 * here. Each pick is kept as a comma-separated id string and a matching name string. The find
 * button packs the id strings into a Bundle for P2PFilterUserListActivity. A city can only be
 * chosen after a state, and choosing a new state clears the city choice.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_search_user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.BusinessDetail;
import com.zalvevo.e_startup.data.model.CitiListDetails;
import com.zalvevo.e_startup.data.model.IndustryDetails;
import com.zalvevo.e_startup.data.model.StateListDetails;
import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersList;
import com.zalvevo.e_startup.dialogs.listDialog.p2pbusinesstypelist.P2PBusinessListDialog;
import com.zalvevo.e_startup.dialogs.listDialog.p2pcitylist.P2PCityListDialog;
import com.zalvevo.e_startup.dialogs.listDialog.p2pindustrytypelist.P2PIndustryListDialog;
import com.zalvevo.e_startup.dialogs.listDialog.p2pstatelist.P2PStateListDialog;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.listeners.SelectBusinessItem;
import com.zalvevo.e_startup.listeners.SelectCityItem;
import com.zalvevo.e_startup.listeners.SelectIndustryItem;
import com.zalvevo.e_startup.module.p2pchat.p2p_filter_user.P2PFilterUserListActivity;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;

public class P2PFindUserActivity extends AppCompatActivity implements View.OnClickListener, P2PContract.View {
    private static final String logTag = P2PFindUserActivity.class.getSimpleName();
    @BindView(R.id.txt_state)
    OpenSansTextView txtState;
    @BindView(R.id.txt_city)
    OpenSansTextView txtCity;
    @BindView(R.id.txt_business_typelist)
    OpenSansTextView txtBusinessType;
    @BindView(R.id.txt_industry_typelist)
    OpenSansTextView txtIndustryType;
    @BindView(R.id.btn_find_user)
    Button btnFindUser;
    /**
     * Current selections, where null means nothing is chosen; the id strings are comma-joined
     * lists such as "5,9" and are sent to the next screen unchanged.
     */
    String stateId, cityId, businessId, industryId, cityName, businessName, industryName;
    /**
     * Created once in onCreate and reused on every find click; each click replaces its "bundle"
     * extra.
     */
    Intent filterIntent;
    PrefrenceManager prefManager;
    /**
     * State id handed to the state dialog; it stays 0, the int default, until a state is picked in
     * this screen.
     */
    int selectedStateId;
    P2PContract.Presenter presenter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    /**
     * On click method invoked on click of button/other views
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_state:
                // Cleared before the dialog opens, so a dismissed dialog leaves no state chosen
                // and the city picker stays blocked.
                stateId = null;
                new P2PStateListDialog(new P2PStateListDialog.SelectListItem() {
                    @Override
                    public void selectListItem(StateListDetails stateDetails) {
                        // String.valueOf of the id is never null, so this branch always runs and
                        // selectedStateId follows every pick.
                        Log.d(logTag, "sellistitemstate::=> " + stateDetails.getName() + " \t" + stateDetails.getId());
                        txtState.setText(stateDetails.getName());
                        stateId = String.valueOf(stateDetails.getId());
                        if (stateId != null) {
                            selectedStateId = Integer.parseInt(stateId);
                        }
                        // Cities belong to the old state, so the city choice is wiped whenever a
                        // state is picked.
                        cityName = null;
                        cityId = null;
                        txtCity.setText("Select City");
                    }
                }, selectedStateId).show(getSupportFragmentManager(), "P2PStateList");
                break;
            case R.id.txt_city:
                // Any earlier city choice is dropped on every open, even if the dialog is then
                // cancelled.
                cityId = null;
                cityName = null;
                // Only stateId set by the state dialog unlocks this; the profile state id stored
                // as a view tag does not.
                if (stateId != null) {
                    P2PCityListDialog cityListDialog = new P2PCityListDialog(new SelectCityItem() {
                        @Override
                        public void selectListItem(ArrayList<CitiListDetails> cityDetails) {
                            // Joins the picked cities in list order; for ids 5 and 9 named A and B
                            // this gives cityId "5,9" and cityName "A,B". An empty list leaves
                            // both null.
                            for (int i = 0; i < cityDetails.size(); i++) {
                                if (cityId == null) {
                                    cityId = String.valueOf(cityDetails.get(i).getId());
                                    cityName = cityDetails.get(i).getName();
                                } else {
                                    cityId = cityId + "," + cityDetails.get(i).getId();
                                    cityName = cityName + "," + cityDetails.get(i).getName();
                                }
                            }
                            txtCity.setText(cityName);
                            Log.d(logTag, "sellistitemcity::=> " + cityDetails.size() + "\t" + cityDetails.toString() + "\t" + cityId);
                        }
                    });
                    Bundle bundle = new Bundle();
                    // The selected state travels to the city dialog as a fragment argument under
                    // key "state_id".
                    bundle.putString("state_id", stateId);
                    cityListDialog.setArguments(bundle);
                    cityListDialog.show(getSupportFragmentManager(), "P2PCityList");
                } else {
                    txtCity.setText("Select City");
                    Toast.makeText(this, "Please select any State before choosing city.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.txt_business_typelist:
                // Reset before the dialog so the loop below starts a fresh list instead of
                // appending to the last one.
                businessId = null;
                businessName = null;
                new P2PBusinessListDialog(new SelectBusinessItem() {
                    @Override
                    public void selectListItem(ArrayList<BusinessDetail> listItem) {
                        // Same join as for cities: ids 2 and 7 give businessId "2,7", and an empty
                        // pick leaves it null.
                        for (int i = 0; i < listItem.size(); i++) {
                            if (businessId == null) {
                                businessId = String.valueOf(listItem.get(i).getId());
                                businessName = listItem.get(i).getName();
                            } else {
                                businessId = businessId + "," + listItem.get(i).getId();
                                businessName = businessName + "," + listItem.get(i).getName();
                            }
                        }
                        txtBusinessType.setText(businessName);
                        Log.d(logTag, "sellistitembus::=> " + listItem.size() + "\t" + listItem.toString() + "\t" + businessId);
                    }
                }).show(getSupportFragmentManager(), "P2PBusinessList");
                break;
            case R.id.txt_industry_typelist:
                // Reset so a new pick replaces the previous industry list rather than extending
                // it.
                industryId = null;
                industryName = null;
                new P2PIndustryListDialog(new SelectIndustryItem() {
                    @Override
                    public void selectListItem(ArrayList<IndustryDetails> listItem) {
                        // Builds industryId and industryName as parallel comma-separated lists in
                        // the order the dialog returns them.
                        for (int i = 0; i < listItem.size(); i++) {
                            if (industryId == null) {
                                industryId = String.valueOf(listItem.get(i).getId());
                                industryName = listItem.get(i).getName();
                            } else {
                                industryId = industryId + "," + listItem.get(i).getId();
                                industryName = industryName + "," + listItem.get(i).getName();
                            }
                        }
                        txtIndustryType.setText(industryName);
                        Log.d(logTag, "selllistitemindus::=>" + listItem.size() + "\t" + listItem.toString() + "\t" + industryId);
                    }
                }).show(getSupportFragmentManager(), "P2PIndustryList");
                break;
            case R.id.btn_find_user:
                // Unselected filters are stored as null values under these keys rather than being
                // left out.
                Bundle bundle = new Bundle();
                bundle.putString("statid", stateId);
                bundle.putString("cityid", cityId);
                bundle.putString("businessid", businessId);
                bundle.putString("industryid", industryId);
                // The filters are nested inside a single extra named "bundle", so the receiving
                // screen has to read that Bundle first.
                filterIntent.putExtra("bundle", bundle);
                startActivity(filterIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    /**
     * OnCreate Method inflate layout file and reference UI objects
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_finduser);
        // Binding must come before loadUserProfile, because the presenter calls setStateId and
        // setCityId, which write to the bound text views.
        ButterKnife.bind(this);
        prefManager = new PrefrenceManager(this);

        // The activity serves as both the Context and the View for the presenter.
        presenter = new P2PPresenter(this, this);
        presenter.loadUserProfile();

        txtState.setOnClickListener(this);
        txtCity.setOnClickListener(this);
        txtBusinessType.setOnClickListener(this);
        txtIndustryType.setOnClickListener(this);
        btnFindUser.setOnClickListener(this);
        filterIntent = new Intent(getApplicationContext(), P2PFilterUserListActivity.class);
    }

    /***
     * To get Tag of current class
     * @return tag
     */
    static String getTag() {
        return logTag;
    }

    @Override
    public void setState(String state) {

    }

    @Override
    public void setCity(String city) {

    }

    @Override
    public void setBusinessType(String bType) {

    }

    @Override
    public void setIndustryType(String iType) {

    }

    @Override
    public void setStateId(int stateId) {
        // The profile state id is kept only as the view's tag, separate from the stateId field
        // used for filtering.
        txtState.setTag(stateId);
    }

    @Override
    public void setCityId(int cityId) {
        // The profile city id is stored the same way, as a tag on the city text view.
        txtCity.setTag(cityId);
    }

    @Override
    public void setBusinessId(int bTypeId) {

    }

    @Override
    public void setIndustryId(int iTypeId) {

    }

    @Override
    public void showUserList(List<P2PAllUsersList> userList) {
        // Only the size of the list is logged; the list itself is not displayed.
        Log.d("myuserlists", " userlistsize::=> " + userList.size());
    }
}
