/*
 * Shows a bottom sheet of three order cards and a close icon; a card opens its screen only when a
 * network connection is reported, and otherwise shows a snackbar. onCreateView inflates the layout
 * and binds views and clicks through ButterKnife, so parentView and onClick are live only after
 * that call. onClick sends each card to openActivityIfConnected, which closes the sheet before
 * starting the chosen activity. onStart clears the dialog window background so the themed sheet
 * shows through.
 */
package com.zalvevo.e_startup.module;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.module.clientchat.ClientChatActivity;
import com.zalvevo.e_startup.module.pendingorder.PendingOrderActivity;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

/**
 * An implementation of {@link BottomSheetDialogFragment} that
 * creates Instances when needed
 */

public class OrderTypesBottomSheet extends BottomSheetDialogFragment {


    /**
     * Root layout of the sheet, passed to the connection check and used as the anchor for the
     * delayed snackbar.
     */
    @BindView(R.id.li_parentview)
    LinearLayout parentView;

    /**
     * Method to get New Instances For the BottomSheetDialogFragment
     *
     * @return a new sheet with empty arguments
     */
    public static OrderTypesBottomSheet newInstance() {
        // An empty argument bundle is attached; nothing in the sheet reads from it.
        final OrderTypesBottomSheet orderTypesBottomSheet = new OrderTypesBottomSheet();
        Bundle bundle = new Bundle();
        orderTypesBottomSheet.setArguments(bundle);
        return orderTypesBottomSheet;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate, before the dialog is built, so the theme applies to the sheet's dialog.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating the layout
        View view = layoutInflater.inflate(R.layout.activity_order_types, viewGroup, false);

        // Must come before the next line, which reads parentView; it also wires the close icon and
        // the three cards to onClick.
        ButterKnife.bind(this, view);

        Utils.netConnection(getContext(), parentView); // To Check Internet connection

        return view;
    }


    @OnClick({R.id.cv_pending_order, R.id.cv_open_order, R.id.cv_complete_order, R.id.iv_b_close})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.cv_pending_order:
                openActivityIfConnected(PendingOrderActivity.class);
                break;

            case R.id.cv_open_order:
                openActivityIfConnected(ClientChatActivity.class);
                break;

            case R.id.cv_complete_order:
                openActivityIfConnected(CompleteOrderActivity.class);
                break;

            case R.id.iv_b_close:
                this.dismiss();
                break;

            default:
                break;
        }
    }


    /**
     * Opens the given activity when a network connection is available,
     * otherwise shows a snackbar asking to check the connection.
     *
     * @param classActivity activity to open
     */
    private void openActivityIfConnected(Class classActivity) {
        int netConnection = NetworkUtil.getConnectivityStatus(getContext());
        // Any status above zero counts as connected, while zero or less takes the snackbar branch.
        // The sheet is dismissed first so it does not stay over the new screen.
        if (netConnection > 0) {
            this.dismiss();
            Intent intent = new Intent(getContext(), classActivity);
            startActivity(intent);
            // Called right after startActivity so the slide animation applies to that transition.
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
        } else {
            Log.d("checkme", "callIntentSignUp: called");
            // The snackbar is posted 200 ms later on the current thread's looper, so parentView
            // must still be bound when it runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.showSnakBar(parentView, getResources().getString(R.string.check_internet));
                }
            }, 200);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // requireNonNull throws at once if a present dialog has no window, instead of failing
            // on the next call.
            Window window = Objects.requireNonNull(dialog.getWindow());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // transparent window background
        }
    }
}
