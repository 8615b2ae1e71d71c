/*
 * Shows a consultant's profile and gates chat and email contact behind a live subscription. On
 * creation it reads the service and consultant ids from the launching intent and asks the
 * presenter for the profile. A chat or email tap stores the chosen mode. While the user is not yet
 * marked subscribed, the tap runs a payment-history check, and a valid expiry date sets a flag so
 * later taps skip the check. An expired or missing subscription opens a bottom sheet that carries
 * both ids.
 */
package com.zalvevo.e_startup.module.consultprofile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.MyChipAdapter;
import com.zalvevo.e_startup.data.model.ProfessionalProfileDetails;
import com.zalvevo.e_startup.data.model.Tag;
import com.zalvevo.e_startup.fragments.SubscriptionBottomsheetFragment;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.consultantchat.ChatScreenActivity;
import com.google.gson.Gson;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;

import java.util.ArrayList;
import java.util.List;

public class ConsultProfileActivity extends AppCompatActivity implements CProfileContract.View {
    @BindView(R.id.iv_p_image)
    ImageView ivPImage;
    @BindView(R.id.tv_c_name)
    TextView tvName;
    @BindView(R.id.tv_c_qualification)
    TextView tvPQualification;
    @BindView(R.id.tv_c_bio)
    TextView tvBio;
    @BindView(R.id.tv_abouttitle)
    TextView tvAboutTitle;
    @BindView(R.id.chipview)
    ChipView chipView;
    String logTag = "ProfileData";
    private CProfileContract.Presenter presenter;
    /**
     * Both come from the launching intent and are passed on to the subscription sheet and the chat
     * screen.
     */
    private String consultantId, serviceId;
    private PrefrenceManager prefrenceManager;
    /**
     * Set to "1" for chat or "2" for email on each tap, and read after the payment check returns
     * to pick the action.
     */
    private String contactMode;
    /**
     * Set to true only in checkExpirayDate, and it stays true for the life of this activity.
     */
    private boolean subscribed = false;
    /**
     * Copied from the loaded profile; email is the recipient that callEmail uses.
     */
    private String email, mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_profile);
        ButterKnife.bind(this);
        presenter = new CProfilePresenter(this, this);

        serviceId = getIntent().getStringExtra("service_id");
        consultantId = getIntent().getStringExtra("consultant_id");

        Toolbar toolbar = findViewById(R.id.toolbar);

        prefrenceManager = new PrefrenceManager(this);

        // The profile request uses the consultant id from the intent as its user id argument.
        presenter.getProfileData(serviceId, consultantId);

        Log.d("TAGME", "onCreate: userid is "+new PrefrenceManager(this).getUserID());


    }

    @Override
    public void showProfileData(ProfessionalProfileDetails model) {

        Log.d(logTag, "showProfileData: full data "+ new Gson().toJson(model));

        // The presenter passes null after a failed request, and in that case the screen keeps
        // whatever it already showed.
        if (model != null) {


            tvName.setText(model.getName());
            tvPQualification.setText(model.getQualification());
            Glide.with(this).load(model.getImage()).placeholder(R.drawable.ic_person).into(ivPImage);

            tvBio.setText(model.getBio());
            tvAboutTitle.setText(getString(R.string.about1, model.getName()));

            // Skills are split on commas with no trimming. For example, "Tax, Legal" gives the
            // chips "Tax" and " Legal". A null skills value gives no chips.
            String[] data = model.getSkills() == null ? new String[0] : model.getSkills().split(",");

            email = model.getEmail();
            mobile = model.getMobile();


            List<Chip> list = new ArrayList<>();

            for (String str : data) {
                Log.d(logTag, "showProfileData: tag " + str);
                list.add(new Tag(str));
            }
            MyChipAdapter adapter = new MyChipAdapter(this);
            chipView.setAdapter(adapter);
            chipView.setChipList(list);
        }
    }

    @OnClick({R.id.iv_call, R.id.iv_email, R.id.iv_chat})

    void onClicked(View view) {
        // The call button only shows a toast; chat and email share the same subscription gate and
        // differ only in the mode they store.
        switch (view.getId()) {
            case R.id.iv_call:
                Toast.makeText(this, "Coming soon!", Toast.LENGTH_SHORT).show();
                break;

            case R.id.iv_chat:
                contactMode = "1";
                if (subscribed) {

                    presenter.callChat();

                } else
                    presenter.getPaymentHistory(prefrenceManager.getUserID());
                break;

            case R.id.iv_email:
                contactMode = "2";
                if (subscribed) {

                    presenter.callEmail();
                } else {
                    presenter.getPaymentHistory(prefrenceManager.getUserID());

                }


                break;
        }
    }

    @Override
    public void checkExpirayDate(String expiryDate) {

        // The date is parsed only when non-empty; an empty string, as sent after a missing record
        // or a failed request, goes straight to the sheet.
        if (TextUtils.isEmpty(expiryDate) || !Helper.checkTheSubcription(expiryDate)) {

            SubscriptionBottomsheetFragment subscriptionBottomsheetFragment = new SubscriptionBottomsheetFragment();

            Bundle bundle = new Bundle();
            bundle.putString("consultant_id", consultantId);
            bundle.putString("service_id", serviceId);
            subscriptionBottomsheetFragment.setArguments(bundle);


            subscriptionBottomsheetFragment.show(getSupportFragmentManager(), subscriptionBottomsheetFragment.getTag());

        } else {
            // Caching the result here lets later chat or email taps skip the payment request.
            subscribed = true;
            // The mode stored by the tap that started the check decides which contact action
            // follows.
            if (contactMode.equals("1")) {
                presenter.callChat();
            } else if (contactMode.equals("2")) {
                presenter.callEmail();
            }
        }


    }

    @Override
    public void callEmail() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        String[] destiation = {email};
        intent.putExtra(Intent.EXTRA_EMAIL, destiation);
        // The message/rfc822 type asks for apps that handle email messages; only the recipient is
        // filled in.
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, "Choose an Email client :"));
    }

    @Override
    public void callChat() {

        Intent intent = new Intent(ConsultProfileActivity.this, ChatScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("service_id", serviceId);
        bundle.putString("consultant_id", consultantId);
        bundle.putString("called", "profile");
        // The ids travel inside a nested bundle under the key "bundle", not as top-level extras,
        // and "called" marks the profile screen as the origin.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
