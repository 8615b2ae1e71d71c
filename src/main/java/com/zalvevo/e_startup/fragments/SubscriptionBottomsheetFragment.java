/*
 * Bottom sheet that lets the user pick one of three plans and shows the chosen price on the
 * subscribe button. On subscribe it opens the payment screen with that price and with the
 * consultant, service and caller values read from its arguments. The radio buttons and their
 * surrounding cards all route to one click handler, which keeps exactly one plan checked and keeps
 * amount in step with it. onCreateView binds the views and selects the one-time plan before
 * anything can read amount.
 */
package com.zalvevo.e_startup.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.module.subcriptionpayment.SubscriptionPaymentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class SubscriptionBottomsheetFragment extends BottomSheetDialogFragment {
  @BindView(R.id.rb_one_time)
  RadioButton rbOnetime;
  @BindView(R.id.rb_monthly)
  RadioButton rbMonthly;
  @BindView(R.id.rb_yearly)
  RadioButton rbYearly;
  @BindView(R.id.bt_subscribe)
  Button btnSubscription;
  /**
   * Price string passed on to the payment screen; onCreateView replaces it with "450", so "0" is
   * never what the subscribe button shows.
   */
  private String amount = "0";
  private String consultantId;
  private String serviceId, calledFrom;

  private void selectOneTimePlan(){
    rbOnetime.setChecked(true);
    rbMonthly.setChecked(false);
    rbYearly.setChecked(false);
    amount="450";
    updateSubscribeText();
  }

  /**
   * Supplies an empty argument bundle so that requireNonNull in onCreateView passes. Any of
   * consultant_id, service_id or called that the caller does not add reads as null and is
   * forwarded as null to the payment screen.
   */
  public static SubscriptionBottomsheetFragment getInstance(Context context) {
    SubscriptionBottomsheetFragment fragment = new SubscriptionBottomsheetFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_subscription, container, false);
    ButterKnife.bind(this, view);
    consultantId = Objects.requireNonNull(getArguments()).getString("consultant_id");
    serviceId = getArguments().getString("service_id");
    calledFrom=getArguments().getString("called");

    selectOneTimePlan();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window bottomSheet = dialog.getWindow();
      // Makes the dialog window background transparent; requireNonNull throws if the dialog has no
      // window.
      Objects.requireNonNull(bottomSheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @OnClick({R.id.rb_one_time, R.id.rb_monthly, R.id.rb_yearly, R.id.iv_b_close, R.id.bt_subscribe,
      R.id.cv_one_time, R.id.cv_monthly, R.id.cv_yearly})
  void onclick(View view) {
    // Tapping a radio button or its card gives the same state. For example, cv_monthly checks
    // rbMonthly, clears the other two and sets amount to "1000", so the button shows pay_rs1
    // formatted with 1000.
    switch (view.getId()) {
      case R.id.rb_one_time:
      case R.id.cv_one_time:
        selectOneTimePlan();
        break;
      case R.id.rb_monthly:
      case R.id.cv_monthly:
        rbOnetime.setChecked(false);
        rbMonthly.setChecked(true);
        rbYearly.setChecked(false);
        amount="1000";
        updateSubscribeText();
        break;
      case R.id.rb_yearly:
      case R.id.cv_yearly:
        rbOnetime.setChecked(false);
        rbMonthly.setChecked(false);
        rbYearly.setChecked(true);
        amount="10000";
        updateSubscribeText();
        break;
      case R.id.iv_b_close:
        dismiss();
        break;
      case R.id.bt_subscribe:
        startActivity(new Intent(getContext(), SubscriptionPaymentActivity.class)
            .putExtra("amount", amount)
            .putExtra("consultant_id", consultantId)
            .putExtra("service_id", serviceId)
            .putExtra("called",calledFrom)
        );
        // The sheet closes right after the payment screen is launched, so it is no longer showing
        // behind that screen.
        dismiss();
        break;
    }
  }

  private void updateSubscribeText(){
    btnSubscription.setText(getResources().getString(R.string.pay_rs1,amount));
  }
}
