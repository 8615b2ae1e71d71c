/*
 * Shows a business-updates screen with cards that open the offers and blog pages in a web view, a
 * calendar screen or a video screen, plus a date badge with today's day and month. onCreateView
 * inflates the layout, binds the views through ButterKnife and creates the presenter.
 * onViewCreated then attaches the card listeners and asks the presenter for the date, which comes
 * back through showDay and showMonth. The web-backed cards and the video button check connectivity
 * first and show a snackbar on the parent layout when offline.
 */
package com.zalvevo.e_startup.fragments.businessupdates;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.module.WebViewActivity;
import com.zalvevo.e_startup.module.calendar.CalendarActivity;
import com.zalvevo.e_startup.module.videos.VideoActivity;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

/**
 * Serves both as the contract's View, which receives the date strings from the presenter, and as
 * the single click listener shared by the three cards.
 */
public class BusinessUpdates extends Fragment implements BusinessUpdatesContract.View, View.OnClickListener {

    private static final String logTag = BusinessUpdates.class.getSimpleName();

    /**
     * Used as the anchor view for every "check internet" snackbar.
     */
    @BindView(R.id.parent_layout)
    LinearLayout parentView;

    @BindView(R.id.id_offer_blogs)
    CardView offer;

    @BindView(R.id.id_article)
    CardView article;

    @BindView(R.id.id_calendar)
    CardView connCA;

    @BindView(R.id.day)
    OpenSansTextView txtday;

    @BindView(R.id.month)
    OpenSansTextView txtMonth;

    /**
     * Assigned in onCreateView, so it is null until the view has been created, and onViewCreated
     * depends on that order.
     */
    BusinessUpdatesContract.Presenter presenter;

    @Override
    public void onClick(View v) {
        // Only the three cards registered in onViewCreated reach this switch; the video button is
        // routed to watchVideo instead. The calendar card opens without any connectivity check.
        switch (v.getId()){
            case R.id.id_offer_blogs:
                // A status above 0 counts as connected, while 0 or less falls through to the
                // snackbar.
                if (NetworkUtil.getConnectivityStatus(getContext())>0) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", "https://www.e-startupindia.com/offers.html");
                    getActivity().startActivity(intent);
                    // Called straight after startActivity so that the slide animation applies to
                    // that transition.
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else{
                    Utils.showSnakBar(parentView,getContext().getResources().getString(R.string.check_internet));
                }
                break;
            case R.id.id_article:
                if (NetworkUtil.getConnectivityStatus(getContext())>0) {
                    Intent intentArtivle = new Intent(getContext(), WebViewActivity.class);
                    intentArtivle.putExtra("url", "https://www.e-startupindia.com/learn/blog/");
                    startActivity(intentArtivle);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else{
                    Utils.showSnakBar(parentView,getContext().getResources().getString(R.string.check_internet));
                }
                break;

            case R.id.id_calendar:
                startActivity(new Intent(getContext(), CalendarActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_business_updates,container, false);
        ButterKnife.bind(this,rootView);
        // Created after binding, so the view callbacks the presenter triggers later write to text
        // views that are already bound.
        presenter =new BusinessUpdatesPresenter(getContext(),this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        offer.setOnClickListener(this);
        connCA.setOnClickListener(this);
        article.setOnClickListener(this);
        // Runs after onCreateView has bound the fields and created the presenter, so the cards and
        // presenter are non-null here.
        presenter.loadCurrentDate();
    }

    @Override
    public void showDay(String day) {
        try {
            // A null day keeps the current text. An NPE from a missing view is passed to
            // CustomException rather than being rethrown.
            if(day!=null){
                txtday.setText(day);
            }
        }catch (NullPointerException npe){
            CustomException.getInstance().handleExcepion(npe,getContext());
        }
    }

    @Override
    public void showMonth(String month) {
        try {
            if(month!=null){
              txtMonth.setText(month);
            }
        }catch (NullPointerException npe){
            CustomException.getInstance().handleExcepion(npe,getContext());
        }
    }

    /**
     * The ButterKnife binding wires this through a debouncing listener, not through onClick. It
     * exits with slide_out_righ rather than slide_out_left.
     */
    @OnClick(R.id.id_watch_our_video)
    void watchVideo(){
        if(NetworkUtil.getConnectivityStatus(getActivity())>0) {
            startActivity(new Intent(getActivity(), VideoActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
        }else{
            Utils.showSnakBar(parentView,getContext().getResources().getString(R.string.check_internet));
        }
    }

    /**
     * A no-argument factory that attaches no arguments bundle.
     */
    public static BusinessUpdates getInstance(){
        BusinessUpdates fragment=new BusinessUpdates();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
