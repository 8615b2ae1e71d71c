/*
 * Asks the user for an amount and starts RazorPayActivity with it, together with the user's name,
 * email and phone from PrefrenceManager. What is paid for comes from the arguments: a pending
 * order's details, a package's details, or only an order id. These are checked in that order, and
 * the first non-null one decides what the bundle carries. onResume sizes the window to 90% of the
 * screen width. OK does nothing without a connection or with an empty amount, and nothing at all
 * when none of the three arguments is present.
 */
package com.zalvevo.e_startup.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdOrderDetails;
import com.zalvevo.e_startup.data.model.packages.PackageDetail;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.payment.RazorPayActivity;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;

public class InputPackageValueDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.layout_root)
    LinearLayout layRoot;
    @BindView(R.id.editTextDialogUserInput)
    EditText userInput;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOK;

    Bundle argsBundle;
    PackageDetail packageDetail;
    PndOrdOrderDetails orderDetails;
    String orderId;
    PrefrenceManager prefManager;
    private static final String logTag = InputPackageValueDialog.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        argsBundle = getArguments();
        // Each argument may be absent, and a missing arguments bundle leaves all three null.
        orderDetails = argsBundle != null ? (PndOrdOrderDetails) argsBundle.getParcelable("orddtls") : null;
        packageDetail = argsBundle != null ? (PackageDetail) argsBundle.getParcelable("packdtls") : null;
        orderId = argsBundle != null ? argsBundle.getString("order_id") : null;
        prefManager = new PrefrenceManager(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = d.getWindow();
        // The title feature is requested before the dialog's content is set, which happens after
        // this method returns.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View iView = inflater.inflate(R.layout.prompt_order_amount, container, true);
        ButterKnife.bind(this, iView);
        return iView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnCancel.setOnClickListener(this);
        btnOK.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Sized here because the dialog's window exists by now. The layout set in the XML alone
        // would not fix the width.
        android.view.Window window = getDialog().getWindow();
        android.graphics.Point size = new android.graphics.Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);
        // For example, a screen 1080 px wide gives a window width of (int)(1080 * 0.9) = 972 px.
        int width = (int) (size.x * 0.9);
        window.setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(android.view.Gravity.CENTER);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: {
                getDialog().dismiss();
                break;
            }
            case R.id.btn_ok: {
                if (NetworkUtil.getConnectivityStatus(getActivity()) > 0) {
                    String str_value = userInput.getText().toString();
                    // Only emptiness is checked; the text is passed on as the amount string
                    // unchanged.
                    if (!str_value.isEmpty()) {
                        // Order payment: "packdtls" is null and the order id comes from the order
                        // details, not from the "order_id" argument.
                        if (orderDetails != null) {
                            Intent razorpay_intent = new Intent(getActivity(), RazorPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("user_name", prefManager.getUserName());
                            bundle.putString("user_email", prefManager.getUserEmail());
                            bundle.putString("mobile_number", prefManager.getUserPhone());
                            bundle.putString("amount", str_value);
                            // Keys that do not apply are written as null, so each of the three
                            // branches fills the same set of keys.
                            bundle.putParcelable("packdtls", null);
                            bundle.putParcelable("orddtls", orderDetails);
                            bundle.putString("order_id", String.valueOf(orderDetails.getOrderId()));
                            razorpay_intent.putExtra("bundle", bundle);
                            getActivity().startActivity(razorpay_intent);
                            getDialog().dismiss();
                            // Called right after startActivity so the slide animation applies to
                            // that transition.
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                        } else if (packageDetail != null) {
                            Intent razorpay_intent = new Intent(getActivity(), RazorPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("user_name", prefManager.getUserName());
                            bundle.putString("user_email", prefManager.getUserEmail());
                            bundle.putString("mobile_number", prefManager.getUserPhone());
                            bundle.putString("amount", str_value);
                            bundle.putParcelable("packdtls", packageDetail);
                            bundle.putParcelable("orddtls", null);
                            bundle.putString("order_id", String.valueOf(orderId));
                            razorpay_intent.putExtra("bundle", bundle);
                            getActivity().startActivity(razorpay_intent);
                            getDialog().dismiss();
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                        } else if (orderId != null) {
                            Intent razorpay_intent = new Intent(getActivity(), RazorPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("user_name", prefManager.getUserName());
                            bundle.putString("user_email", prefManager.getUserEmail());
                            bundle.putString("mobile_number", prefManager.getUserPhone());
                            bundle.putString("amount", str_value);
                            bundle.putParcelable("packdtls", null);
                            bundle.putParcelable("orddtls", null);
                            bundle.putString("order_id", String.valueOf(orderId));
                            razorpay_intent.putExtra("bundle", bundle);
                            getActivity().startActivity(razorpay_intent);
                            getDialog().dismiss();
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
                        }
                    } else {
                        // An empty amount keeps the dialog open and marks the field.
                        userInput.setError("Please Input value first!");
                    }
                } else {
                    // Without a connection no activity starts and the dialog stays open.
                    Utils.showSnakBar(layRoot, getContext().getResources().getString(R.string.check_internet));
                }
                break;
            }
            default:
                break;
        }
    }
}
