/*
 * Collects payment details in a form and hands them to the presenter to start a payment. Name,
 * email and phone are prefilled from saved preferences. The pay button checks amount, then
 * purpose, then connectivity before it calls makePayment. The presenter reads the fields back
 * through the getters and flags empty ones through the set…Error methods, so the form's widgets
 * are the only shared state.
 */
package com.zalvevo.e_startup.module.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.razorpay.PaymentResultListener;

public class MakePaymentActivity extends AppCompatActivity implements MakePaymentContract.View, PaymentResultListener {
    MakePaymentContract.Presenter presenter;
    PrefrenceManager prefManager;

    @BindView(R.id.edt_name)
    OpenSansEditText edtName;
    @BindView(R.id.edt_amount)
    OpenSansEditText edtAmount;
    @BindView(R.id.edt_purpose)
    OpenSansEditText edtPurpose;
    @BindView(R.id.edt_mobile)
    OpenSansEditText edtMobile;
    @BindView(R.id.edt_email)
    OpenSansEditText edtEmail;
    @BindView(R.id.btn_paynow)
    Button btnPaynow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_payment);
        ButterKnife.bind(this);

        // The presenter's constructor reads the amount field through getTAmount, so it must be
        // created after ButterKnife.bind has filled in the views.
        presenter = new MakePaymentPresenter(this, this);
        prefManager = new PrefrenceManager(this);

        edtName.setText(prefManager.getUserName());
        edtEmail.setText(prefManager.getUserEmail());
        edtMobile.setText(prefManager.getUserPhone());

        btnPaynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first empty field gets an error on each click: amount is checked before
                // purpose, and the network is checked only when both have text.
                if(!edtAmount.getText().toString().isEmpty()){
                    if(!edtPurpose.getText().toString().isEmpty()){

                        // Any connectivity status above 0 counts as connected; at 0 the user sees
                        // a toast instead of a payment attempt.
                        if(NetworkUtil.getConnectivityStatus(getApplicationContext())>0) {
                            presenter.makePayment();
                        } else{
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();
                        }

                    } else{
                        edtPurpose.setError("Please enter payment purpose!");
                    }
                } else{
                    edtAmount.setError("Please enter amount!");
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish and the slide transition run after the default back handling, so leaving this
        // screen slides it out to the right.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    /**
     * The getters return the current text as it stands, an empty string when the field is blank,
     * and the presenter decides what counts as missing.
     */
    @Override
    public String getUName() {
        return edtName.getText().toString();
    }

    @Override
    public String getUEmail() {
        return edtEmail.getText().toString();
    }

    @Override
    public String getUPhone() {
        return edtMobile.getText().toString();
    }

    @Override
    public String getPurpose() {
        return edtPurpose.getText().toString();
    }

    @Override
    public String getTAmount() {
        return edtAmount.getText().toString();
    }

    @Override
    public void setUNameError() {
        edtName.setError("Please enter name!");
    }

    @Override
    public void setUEmailError() {
        edtEmail.setError("Please enter email address");
    }

    @Override
    public void setUPhoneError() {
        edtMobile.setError("Please enter phone number!");
    }

    @Override
    public void setPurposeError() {
        edtPurpose.setError("Please enter purpose for payment!");
    }

    @Override
    public void setTAmountError() {
        edtAmount.setError("Please enter amount!");
    }

    /**
     * Razorpay delivers the result to the activity that opened Checkout; it is passed on to the
     * presenter, which handles it.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        ((PaymentResultListener) presenter).onPaymentSuccess(razorpayPaymentId);
    }

    @Override
    public void onPaymentError(int i, String s) {
        ((PaymentResultListener) presenter).onPaymentError(i, s);
    }
}
