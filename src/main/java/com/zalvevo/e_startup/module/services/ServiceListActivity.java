/*
 * Shows a list of services for one category, chosen by the "name" string in the launching intent,
 * under an auto-advancing image banner with dot indicators. onCreate binds the views and calls
 * setupSliderDots, which builds the pager, its dots, a five-second timer and a page listener. It
 * then reads the raw servicelist JSON through readServiceListJson, picks the array that matches
 * the category and turns each element into a ServiceModel for ServiceListAdapter. The banner
 * position lives in static fields shared by every instance, and the timer runs until onDestroy
 * cancels it.
 */
package com.zalvevo.e_startup.module.services;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.GalleryPagerAdapter;
import com.zalvevo.e_startup.adapters.ServiceListAdapter;
import com.zalvevo.e_startup.data.model.ServiceModel;
import com.zalvevo.e_startup.utilities.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListActivity extends BaseActivity {

    /**
     * One indicator view per pager page, so dots[i] reflects page i; dotCount is the array length
     * and bounds the listener's loop.
     */
    private ImageView[] dots;
    private int dotCount;

    @BindView(R.id.banner_list)
    RelativeLayout rlvBannerList;

    @BindView(R.id.id_view_pager)
    ViewPager vPager;

    @BindView(R.id.SliderDots)
    LinearLayout sliderDotspanel;

    @BindView(R.id.rcylr_service_list)
    RecyclerView rcylrServiceList;

    /**
     * Static, so the auto-slide position and page count are shared by all instances of this
     * activity and persist after one is destroyed; currentPage holds the next page index the timer
     * will select, not the one on screen.
     */
    private static int currentPage = 0;
    private static int pageCount;

    ArrayList<ServiceModel> serviceList;
    /**
     * Holds the JSON array of the matched category and is read only inside onCreate's loops.
     */
    JSONArray serviceArray;
    /**
     * Category label from the intent's "bundle" extra; onCreate matches it exactly and
     * case-sensitively against the switch labels.
     */
    private String serviceName;
    /**
     * Kept so onDestroy can cancel it; it stays null until setupSliderDots runs.
     */
    private Timer sliderTimer;

    /**
     * Must run after ButterKnife.bind, because it uses vPager and sliderDotspanel. The page count
     * comes from GalleryPagerAdapter, and everything sized here, the dots and pageCount, follows
     * that count.
     */
    void setupSliderDots() {
        GalleryPagerAdapter galleryPagerAdapter = new GalleryPagerAdapter(getApplicationContext());
        vPager.setAdapter(galleryPagerAdapter);
        galleryPagerAdapter.notifyDataSetChanged();

        dotCount = galleryPagerAdapter.getCount();
        dots = new ImageView[dotCount];

        // Every dot starts inactive with 8-pixel left and right margins; setMargins takes pixels,
        // so the spacing varies with screen density.
        for(int i = 0; i < dotCount; i++) {
            dots[i] = new ImageView(getApplicationContext());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }
        // Page 0 is shown first, so its dot is marked active before any selection event fires.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

        // pageCount decides where the auto-slide wraps; with 3 pages the timer selects 0, 1 and 2,
        // then on the next tick currentPage equals 3, resets to 0, and the cycle repeats.
        pageCount = dotCount;
        // A Handler binds to the calling thread's looper, which is the main thread here because
        // onCreate calls this method; that lets the timer thread hand work to the UI.
        final Handler handler = new Handler();
        final Runnable slideRunnable = new Runnable() {
            @Override
            public void run() {
                if (currentPage == pageCount) {
                    currentPage = 0;
                }
                // Post-increment selects currentPage and then advances it; starting from 0, the
                // first tick reselects page 0, which is already on screen, so the first visible
                // move comes on the second tick, ten seconds in.
                vPager.setCurrentItem(currentPage++, true);
            }
        };
        // Advance the banner every five seconds on the main thread.
        sliderTimer = new Timer();
        // The TimerTask runs on the timer's own background thread, so it only posts the runnable
        // instead of touching vPager directly.
        sliderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(slideRunnable);
            }
        }, 5000, 5000);

        // Keeps the dots in step with the pager for both swipes and timer moves; swipes do not
        // change currentPage, so after a swipe the timer resumes from its own counter.
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Clears every dot, then marks page i active, which relies on dots having one
                // entry per page; a NullPointerException here is caught and ignored, which stops
                // the update partway.
                try {

                    for (int j = 0; j < getDotCount(ServiceListActivity.this); j++) {
                        getDots(ServiceListActivity.this)[j].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                    }
                    getDots(ServiceListActivity.this)[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                } catch (NullPointerException e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_service_list);
        ButterKnife.bind(this);
        // The category string sits under "name" inside the bundle stored as the "bundle" extra.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        serviceName = bundle.getString("name");

        setupSliderDots();

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // relayout of itself on item updates.
        rcylrServiceList.setHasFixedSize(true);
        rcylrServiceList.setLayoutManager(layoutManager);

        serviceList = new ArrayList<>();

        // Any JSONException, from parsing or from a missing key or wrong type in any element,
        // jumps to the catch, so no adapter is set and the list stays blank.
        try{

            JSONObject jsonObject = new JSONObject(readServiceListJson());

            // Each case maps a display label to a top-level JSON key, and all cases build
            // ServiceModel the same way from "id" (int), "icon", "name" and "description". A label
            // with no case leaves serviceList empty, and an empty adapter is still attached.
            switch (serviceName) {
                case "Business Plan":
                    serviceList.clear();
                    serviceArray = jsonObject.getJSONArray("business_plan_report");
                    for (int i = 0; i < serviceArray.length(); i++) {
                        JSONObject object = serviceArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();
                        // getInt and getString throw JSONException when a key is absent, which
                        // abandons the whole list rather than skipping the element.
                        serviceModel.setSrvcID(object.getInt("id"));
                        serviceModel.setSrvcIcon(object.getString("icon"));
                        serviceModel.setSrvcTitle(object.getString("name"));
                        serviceModel.setSrvcShortDscrptn(object.getString("description"));
                        serviceList.add(serviceModel);
                    }
                    break;

                case "Company Formation":
                    serviceList.clear();
                    serviceArray = jsonObject.getJSONArray("company_formation");
                    for (int i = 0; i < serviceArray.length(); i++) {
                        JSONObject object = serviceArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();
                        serviceModel.setSrvcID(object.getInt("id"));
                        serviceModel.setSrvcIcon(object.getString("icon"));
                        serviceModel.setSrvcTitle(object.getString("name"));
                        serviceModel.setSrvcShortDscrptn(object.getString("description"));
                        serviceList.add(serviceModel);
                    }
                    break;

                // The label is matched exactly, so this case needs the upper-case form.
                case "INCOME TAX":
                    serviceList.clear();
                    serviceArray = jsonObject.getJSONArray("income_tax");
                    for (int i = 0; i < serviceArray.length(); i++) {
                        JSONObject object = serviceArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();
                        serviceModel.setSrvcID(object.getInt("id"));
                        serviceModel.setSrvcIcon(object.getString("icon"));
                        serviceModel.setSrvcTitle(object.getString("name"));
                        serviceModel.setSrvcShortDscrptn(object.getString("description"));
                        serviceList.add(serviceModel);
                    }
                    break;

                case "Business Compliances":
                    serviceList.clear();
                    serviceArray = jsonObject.getJSONArray("business_compliance");
                    for (int i = 0; i < serviceArray.length(); i++) {
                        JSONObject object = serviceArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();
                        serviceModel.setSrvcID(object.getInt("id"));
                        serviceModel.setSrvcIcon(object.getString("icon"));
                        serviceModel.setSrvcTitle(object.getString("name"));
                        serviceModel.setSrvcShortDscrptn(object.getString("description"));
                        serviceList.add(serviceModel);
                    }
                    break;

                case "Business Registration":
                    serviceList.clear();
                    serviceArray = jsonObject.getJSONArray("business_registration");
                    for (int i = 0; i < serviceArray.length(); i++) {
                        JSONObject object = serviceArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();
                        serviceModel.setSrvcID(object.getInt("id"));
                        serviceModel.setSrvcIcon(object.getString("icon"));
                        serviceModel.setSrvcTitle(object.getString("name"));
                        serviceModel.setSrvcShortDscrptn(object.getString("description"));
                        serviceList.add(serviceModel);
                    }
                    break;

                case "IPR":
                    serviceList.clear();
                    serviceArray = jsonObject.getJSONArray("ipr");
                    for (int i = 0; i < serviceArray.length(); i++) {
                        JSONObject object = serviceArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();
                        serviceModel.setSrvcID(object.getInt("id"));
                        serviceModel.setSrvcIcon(object.getString("icon"));
                        serviceModel.setSrvcTitle(object.getString("name"));
                        serviceModel.setSrvcShortDscrptn(object.getString("description"));

                        serviceList.add(serviceModel);
                    }
                    break;

                case "Tax Return Filing":
                    serviceList.clear();
                    serviceArray = jsonObject.getJSONArray("tax_return_filing");
                    for (int i = 0; i < serviceArray.length(); i++) {
                        JSONObject object = serviceArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();
                        serviceModel.setSrvcID(object.getInt("id"));
                        serviceModel.setSrvcIcon(object.getString("icon"));
                        serviceModel.setSrvcTitle(object.getString("name"));
                        serviceModel.setSrvcShortDscrptn(object.getString("description"));
                        serviceList.add(serviceModel);
                    }
                    break;

                    case "Labour Laws":
                        serviceList.clear();
                        serviceArray = jsonObject.getJSONArray("labour_laws");
                        for (int i = 0; i < serviceArray.length(); i++) {
                            JSONObject object = serviceArray.getJSONObject(i);
                            ServiceModel serviceModel = new ServiceModel();
                            serviceModel.setSrvcID(object.getInt("id"));
                            serviceModel.setSrvcIcon(object.getString("icon"));
                            serviceModel.setSrvcTitle(object.getString("name"));
                            serviceModel.setSrvcShortDscrptn(object.getString("description"));
                            serviceList.add(serviceModel);
                        }
                        break;

                        case "Import & Export":
                            serviceList.clear();
                            serviceArray = jsonObject.getJSONArray("import_export");
                        for (int i = 0; i < serviceArray.length(); i++) {
                            JSONObject object = serviceArray.getJSONObject(i);
                            ServiceModel serviceModel = new ServiceModel();
                            serviceModel.setSrvcID(object.getInt("id"));
                            serviceModel.setSrvcIcon(object.getString("icon"));
                            serviceModel.setSrvcTitle(object.getString("name"));
                            serviceModel.setSrvcShortDscrptn(object.getString("description"));
                        // Writes the entire parsed document to the debug log once per element of
                        // this array.
                        Log.d("importthis", "onCreate: "+jsonObject);
                            serviceList.add(serviceModel);
                        }
                        break;

                            case "Goods & Service Tax":
                                 serviceList.clear();
                                serviceArray = jsonObject.getJSONArray("gst_registration");
                        for (int i = 0; i < serviceArray.length(); i++) {
                            JSONObject object = serviceArray.getJSONObject(i);
                            ServiceModel serviceModel = new ServiceModel();
                            serviceModel.setSrvcID(object.getInt("id"));
                            serviceModel.setSrvcIcon(object.getString("icon"));
                            serviceModel.setSrvcTitle(object.getString("name"));
                            serviceModel.setSrvcShortDscrptn(object.getString("description"));
                            serviceList.add(serviceModel);
                        }
                        break;

                                case "ISO Certification":
                                    serviceList.clear();
                                    serviceArray = jsonObject.getJSONArray("iso_certification");
                        for (int i = 0; i < serviceArray.length(); i++) {
                            JSONObject object = serviceArray.getJSONObject(i);
                            ServiceModel serviceModel = new ServiceModel();
                            serviceModel.setSrvcID(object.getInt("id"));
                            serviceModel.setSrvcIcon(object.getString("icon"));
                            serviceModel.setSrvcTitle(object.getString("name"));
                            serviceModel.setSrvcShortDscrptn(object.getString("description"));
                            serviceList.add(serviceModel);
                        }
                        break;

                                    case "Website Development":
                                        serviceList.clear();
                                        serviceArray = jsonObject.getJSONArray("website_development");
                        for (int i = 0; i < serviceArray.length(); i++) {
                            JSONObject object = serviceArray.getJSONObject(i);
                            ServiceModel serviceModel = new ServiceModel();
                            serviceModel.setSrvcID(object.getInt("id"));
                            serviceModel.setSrvcIcon(object.getString("icon"));
                            serviceModel.setSrvcTitle(object.getString("name"));
                            serviceModel.setSrvcShortDscrptn(object.getString("description"));
                            serviceList.add(serviceModel);
                        }
                        break;
            }


            // The adapter receives serviceList itself and is built with the application context
            // rather than the activity.
            RecyclerView.Adapter adapter = new ServiceListAdapter(getApplicationContext(), serviceList);
            rcylrServiceList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the raw servicelist resource as UTF-8 text in 4098-char chunks into a StringWriter. On
     * IOException it prints the trace and returns whatever was read before the failure; text that
     * is not a JSON object then makes onCreate's JSONObject constructor throw, which onCreate's
     * catch handles.
     */
    String readServiceListJson() {
        InputStream inputStream = getResources().openRawResource(R.raw.servicelist);

        Writer writer = new StringWriter();

        char[] buffer = new char[4098];

        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            inputStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        String text = writer.toString();
        return text;
    }

    /**
     * These static accessors take the activity instance because the page listener reaches dots and
     * dotCount through them; the other three expose the shared static slider state, and setting
     * currentPage changes the next page the timer selects.
     */
    static ImageView[] getDots(ServiceListActivity serviceListActivity) {
        return serviceListActivity.dots;
    }

    static int getDotCount(ServiceListActivity serviceListActivity) {
        return serviceListActivity.dotCount;
    }
    static int getPageCount(){
        return pageCount;
    }
    static int getCurrentPage(){
        return currentPage;
    }
    static void setCurrentPage(int page){
        ServiceListActivity.currentPage = page;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks; without it the timer thread would keep posting slide
        // steps to the pager of a destroyed activity. sliderTimer is null if onCreate failed
        // before setupSliderDots.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        super.onDestroy();
    }
}
