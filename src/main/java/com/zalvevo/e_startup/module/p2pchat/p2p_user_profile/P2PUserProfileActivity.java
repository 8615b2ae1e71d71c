/*
 * Shows another member's profile (name, company, business description, picture, business type,
 * industry, state, city, website, verified badge) and the connection action that fits the state
 * of the connection between the signed-in user and that member. The member id comes in the
 * intent extra "uid". Connection codes are those of the chat room: 0 = pending request, 1 = open,
 * 2 = blocked. Every action ends in reloadeView, which fetches the profile again and redraws the
 * buttons.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_user_profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.p2p.P2PUserDetails;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.p2pchat.p2pchatroom.P2PChatRoomActivity;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class P2PUserProfileActivity extends AppCompatActivity implements P2PUserProfileContract.View {

    private static final String TAG = P2PUserProfileActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_image)
    CircleImageView imgUser;
    @BindView(R.id.iv_verified)
    ImageView ivVerified;
    @BindView(R.id.txt_user_name)
    OpenSansTextView txtUserName;
    @BindView(R.id.txt_company_name)
    OpenSansTextView txtCompanyName;
    @BindView(R.id.txt_business_desc)
    OpenSansTextView txtBusinessDesc;
    @BindView(R.id.txt_business_type)
    OpenSansTextView txtBusinessType;
    @BindView(R.id.txt_industry_type)
    OpenSansTextView txtIndustryType;
    @BindView(R.id.txt_state)
    OpenSansTextView txtState;
    @BindView(R.id.txt_city)
    OpenSansTextView txtCity;
    @BindView(R.id.txt_website)
    OpenSansTextView txtWebsite;
    @BindView(R.id.txt_request_sent)
    OpenSansTextView txtRequestSent;
    @BindView(R.id.btn_connect)
    OpenSansTextView btnConnect;
    @BindView(R.id.btn_accept)
    OpenSansTextView btnAccept;
    @BindView(R.id.btn_block)
    OpenSansTextView btnBlock;
    @BindView(R.id.btn_unblock)
    OpenSansTextView btnUnblock;
    @BindView(R.id.btn_chat)
    OpenSansTextView btnChat;

    P2PUserProfileContract.Presenter presenter;
    PrefrenceManager prefManager;
    /**
     * Id of the member shown, from the extra "uid".
     */
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_user_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefManager = new PrefrenceManager(this);
        userId = getIntent().getStringExtra("uid");
        Log.d(TAG, "uid::=> " + userId);
        showButtons(null);
        presenter = new P2PUserProfilePresenter(this, this);
        presenter.loadUserProfile(prefManager.getUserID(), userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    @Override
    public void setUserName(String name) {
        txtUserName.setText(name);
    }

    @Override
    public void setCompanyName(String companyName) {
        txtCompanyName.setText(companyName);
    }

    @Override
    public void setBusinessDesc(String businessDesc) {
        txtBusinessDesc.setText(businessDesc);
    }

    @Override
    public void setProfilePic(String picture) {
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(this)
                    .load(System.getProperty("estartup.storage.url", "https://storage.example/") + "profile/" + picture)
                    .placeholder(R.drawable.ic_person)
                    .into(imgUser);
        } else {
            imgUser.setImageResource(R.drawable.ic_person);
        }
    }

    @Override
    public void setBusinessType(String businessType) {
        txtBusinessType.setText(businessType);
    }

    @Override
    public void setverified(String verified) {
        // Only "1" marks a verified member, as in the search result rows.
        ivVerified.setVisibility("1".equals(verified) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setIndustryType(String industryType) {
        txtIndustryType.setText(industryType);
    }

    @Override
    public void setUsrState(String stateName) {
        txtState.setText(stateName);
    }

    @Override
    public void setCity(String cityName) {
        txtCity.setText(cityName);
    }

    @Override
    public void setWebSiteUrl(String websiteUrl) {
        txtWebsite.setText(websiteUrl);
    }

    @Override
    public void loadUserProfile(P2PUserDetails userDetails) {
        showButtons(userDetails);
    }

    /**
     * A refresh brings only the details object, so every field is set again from it.
     */
    @Override
    public void refreshView(P2PUserDetails userDetails) {
        setUserName(userDetails.getName());
        setCompanyName(userDetails.getCompanyName());
        setBusinessDesc(userDetails.getBusinessDescription());
        setProfilePic(userDetails.getPicture());
        setBusinessType(userDetails.getBusinessType());
        setverified(userDetails.getVerified());
        setIndustryType(userDetails.getIndustryName());
        setUsrState(userDetails.getStateName());
        setCity(userDetails.getCityName());
        setWebSiteUrl(userDetails.getWebsiteUrl());
        showButtons(userDetails);
    }

    @Override
    public void reloadeView() {
        presenter.refreshProfile(prefManager.getUserID(), userId);
    }

    /**
     * The count is the number of connection requests the signed-in user may still send; with
     * none left the server's message is shown and no request is sent.
     */
    @Override
    public void getChatConRequestCount(Long count, String message) {
        if (count != null && count > 0) {
            // conn_status "0" opens a pending request; block_by names a blocker (the block request
            // sends the blocker, and Unblock is offered to that user), so a request sends none.
            presenter.connectToUser(prefManager.getUserID(), userId, "0", "");
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    /**
     * Shows the actions for the connection state, the way the chat room decides its menu:
     * none -> Connect; 0 pending -> Accept and Block for the receiver, "Request sent" for the
     * sender; 1 open -> Chat and Block; 2 blocked -> Unblock for the blocker, nothing for the
     * blocked user. Null details (before the first load, or the user's own profile) show nothing.
     */
    private void showButtons(P2PUserDetails details) {
        btnConnect.setVisibility(View.GONE);
        btnAccept.setVisibility(View.GONE);
        btnBlock.setVisibility(View.GONE);
        btnUnblock.setVisibility(View.GONE);
        btnChat.setVisibility(View.GONE);
        txtRequestSent.setVisibility(View.GONE);
        String myId = prefManager.getUserID();
        if (details == null || (myId != null && myId.equals(userId))) {
            return;
        }
        String status = details.getConnectStatus();
        if ("1".equals(status)) {
            btnChat.setVisibility(View.VISIBLE);
            btnBlock.setVisibility(View.VISIBLE);
        } else if ("0".equals(status)) {
            if (myId != null && myId.equals(details.getReceiver())) {
                btnAccept.setVisibility(View.VISIBLE);
                btnBlock.setVisibility(View.VISIBLE);
            } else if (myId != null && myId.equals(details.getSender())) {
                txtRequestSent.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(status)) {
            if (myId != null && myId.equals(details.getBlockBy())) {
                btnUnblock.setVisibility(View.VISIBLE);
            }
        } else {
            btnConnect.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_connect, R.id.btn_accept, R.id.btn_block, R.id.btn_unblock, R.id.btn_chat})
    void onClicked(View view) {
        String myId = prefManager.getUserID();
        switch (view.getId()) {
            case R.id.btn_connect:
                presenter.getCountP2PChatRequest(myId);
                break;
            case R.id.btn_accept:
                presenter.acceptChatRequest(myId, userId, "1");
                break;
            case R.id.btn_block:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.block_user));
                builder.setMessage(getResources().getString(R.string.are_you_sure_want_to_block));
                builder.setPositiveButton(R.string.ok, this::onBlockConfirmed);
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
                break;
            case R.id.btn_unblock:
                presenter.unblockChatRequest(myId, userId, "1");
                break;
            case R.id.btn_chat:
                Intent intent = new Intent(this, P2PChatRoomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("chatwith", userId);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                break;
        }
    }

    private void onBlockConfirmed(DialogInterface dialog, int which) {
        presenter.blockUser(prefManager.getUserID(), userId, "2");
    }
}
