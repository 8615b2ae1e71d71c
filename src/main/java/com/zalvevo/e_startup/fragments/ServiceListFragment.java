/*
 * Lists the services of one category, taking the category name from the "name" argument.
 * onCreateView reads the servicelist raw JSON resource, picks the array for that category, turns
 * each entry into a ServiceModel, and shows the models through ServiceListAdapter in a vertical
 * RecyclerView. The same auto-advancing banner slider as in ServiceDetailsFragment is started from
 * onCreateView right after binding, and onDestroyView cancels its Timer.
 */
package com.zalvevo.e_startup.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.GalleryPagerAdapter;
import com.zalvevo.e_startup.adapters.ServiceListAdapter;
import com.zalvevo.e_startup.data.model.ServiceModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListFragment extends Fragment {
    private static String logTag = ServiceListFragment.class.getSimpleName();

    @BindView(R.id.banner_list)
    RelativeLayout rlvBannerList;
    @BindView(R.id.id_view_pager)
    ViewPager vPager;
    @BindView(R.id.SliderDots)
    LinearLayout sliderDotspanel;
    private int dotCount;
    private ImageView[] sliderDots;
    private int currentSlide = 0, slideCount = 0;
    private Timer timer;

    @BindView(R.id.rcylr_service_list)
    RecyclerView rcylrServiceList;

    private String categoryName;

    /**
     * The array last read for the category and the models built from it. Both are rebuilt on each
     * onCreateView.
     */
    JSONArray servicesArray;
    ArrayList<ServiceModel> serviceModels;

    /**
     * Same slider logic as ServiceDetailsFragment. The currentSlide and slideCount here
     * belong to each instance of this class.
     */
    void setupSlider(){

        GalleryPagerAdapter galleryAdapter = new GalleryPagerAdapter(getContext());
        vPager.setAdapter(galleryAdapter);
        galleryAdapter.notifyDataSetChanged();

        dotCount = galleryAdapter.getCount();
        sliderDots = new ImageView[dotCount];

        for (int i = 0; i < dotCount; i++) {

            sliderDots[i] = new ImageView(getContext());
            sliderDots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);

            sliderDotspanel.addView(sliderDots[i], params);

        }

        // Needs at least one gallery page, since sliderDots[0] is set without a check.
        sliderDots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_dot));
        slideCount = dotCount;
        // Bound to the calling thread, which is the main thread during onCreateView, so the
        // Timer's posts move the pager there.
        final Handler handler = new Handler();

        final Runnable runnableTask = new Runnable() {
            public void run() {
                // With 4 pages, ticks select pages 0, 1, 2 and 3. Then currentSlide is 4, equals
                // slideCount, is reset, and page 0 is selected again.
                if (currentSlide == slideCount) {
                    currentSlide = 0;
                }
                vPager.setCurrentItem(currentSlide++, true);
            }
        };
        timer = new Timer();
        // The first tick comes after 5000 ms, then every 5000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(runnableTask);
            }
        }, 5000, 5000);

        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                try {
                    // Resets every dot, then marks the selected page's dot below.
                    for (int i = 0; i < dotCount; i++) {
                        sliderDots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.non_active_dot));
                    }

                    sliderDots[position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_dot));

                } catch (NullPointerException exception) {

                }
            }

            public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels){
            }
            public void onPageScrollStateChanged(int state){
            }
        });
    }

    /**
     * Reads the whole servicelist raw resource as UTF-8 text, 4098 chars at a time, appending each
     * chunk to a StringWriter. An IOException is printed, and whatever text was read before it is
     * returned. If that partial text is not valid JSON, the parse in onCreateView throws
     * JSONException.
     */
    String readServiceJson(){
        InputStream is = getResources().openRawResource(R.raw.servicelist);
        Writer writer = new StringWriter();
        char[] buffer = new char[4098];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            int n;
            // read returns -1 at end of stream. n can be smaller than the buffer, so only the
            // first n chars are written.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return writer.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException if the fragment was created without arguments.
        Bundle bundle = Objects.requireNonNull(getArguments());
        // This is null when "name" is absent. The switch in onCreateView then throws
        // NullPointerException, which the JSONException handler does not catch.
        categoryName = bundle.getString("name");
        Log.d(logTag," title ::=> "+categoryName);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_service_list, container, false);
        ButterKnife.bind(this, view);
        // Called right after binding, since the slider needs vPager and sliderDotspanel.
        setupSlider();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcylrServiceList.setHasFixedSize(true);
        rcylrServiceList.setLayoutManager(linearLayoutManager);

        // Reads and decodes the resource just for this log line; the parse below reads it a second
        // time.
        Log.d(logTag,"  jsonstring::=> "+readServiceJson());

        // Starts empty, so a category with no matching case shows an empty list.
        serviceModels = new ArrayList<>();
        try {
            final JSONObject serviceJson = new JSONObject(readServiceJson());

            // Exact, case-sensitive match on the category name. "Business Plan" and "Company
            // Formation" both read the company_formation array, so they list the same services.
            switch (categoryName){
                case "Business Plan":
                    serviceModels.clear();
                    servicesArray = serviceJson.getJSONArray("company_formation");
                    // Each entry needs id as an int and icon, name and description as strings. Any
                    // missing or mistyped key throws JSONException and jumps past the adapter
                    // setup below.
                    for(int i=0; i<servicesArray.length(); i++){
                        JSONObject jsonObject = servicesArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();

                        serviceModel.setSrvcID(jsonObject.getInt("id"));
                        serviceModel.setSrvcIcon(jsonObject.getString("icon"));
                        serviceModel.setSrvcTitle(jsonObject.getString("name"));
                        serviceModel.setSrvcShortDscrptn(jsonObject.getString("description"));

                        serviceModels.add(serviceModel);
                    }
                    break;

                case "Company Formation":
                    serviceModels.clear();
                    servicesArray = serviceJson.getJSONArray("company_formation");
                    for(int i=0; i<servicesArray.length(); i++){
                        JSONObject jsonObject = servicesArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();

                        serviceModel.setSrvcID(jsonObject.getInt("id"));
                        serviceModel.setSrvcIcon(jsonObject.getString("icon"));
                        serviceModel.setSrvcTitle(jsonObject.getString("name"));
                        serviceModel.setSrvcShortDscrptn(jsonObject.getString("description"));

                        serviceModels.add(serviceModel);
                    }
                    break;

                case "Business Compliances":
                    serviceModels.clear();
                    servicesArray = serviceJson.getJSONArray("business_compliance");
                    for(int i=0; i<servicesArray.length(); i++){
                        JSONObject jsonObject = servicesArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();

                        serviceModel.setSrvcID(jsonObject.getInt("id"));
                        serviceModel.setSrvcIcon(jsonObject.getString("icon"));
                        serviceModel.setSrvcTitle(jsonObject.getString("name"));
                        serviceModel.setSrvcShortDscrptn(jsonObject.getString("description"));

                        serviceModels.add(serviceModel);
                    }
                    break;

                case "Business Registration":
                    serviceModels.clear();
                    servicesArray = serviceJson.getJSONArray("business_registration");
                    for(int i=0; i<servicesArray.length(); i++){
                        JSONObject jsonObject = servicesArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();

                        serviceModel.setSrvcID(jsonObject.getInt("id"));
                        serviceModel.setSrvcIcon(jsonObject.getString("icon"));
                        serviceModel.setSrvcTitle(jsonObject.getString("name"));
                        serviceModel.setSrvcShortDscrptn(jsonObject.getString("description"));

                        serviceModels.add(serviceModel);
                    }
                    break;


                case "IPR":
                    serviceModels.clear();
                   servicesArray = serviceJson.getJSONArray("ipr");
                    for(int i=0; i<servicesArray.length(); i++){
                        JSONObject jsonObject = servicesArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();

                        serviceModel.setSrvcID(jsonObject.getInt("id"));
                        serviceModel.setSrvcIcon(jsonObject.getString("icon"));
                        serviceModel.setSrvcTitle(jsonObject.getString("name"));
                        serviceModel.setSrvcShortDscrptn(jsonObject.getString("description"));

                        serviceModels.add(serviceModel);
                    }
                    break;


                case "Tax Return Filing":
                    serviceModels.clear();
                    servicesArray = serviceJson.getJSONArray("tax_return_filing");
                    for(int i=0; i<servicesArray.length(); i++){
                        JSONObject jsonObject = servicesArray.getJSONObject(i);
                        ServiceModel serviceModel = new ServiceModel();

                        serviceModel.setSrvcID(jsonObject.getInt("id"));
                        serviceModel.setSrvcIcon(jsonObject.getString("icon"));
                        serviceModel.setSrvcTitle(jsonObject.getString("name"));
                        serviceModel.setSrvcShortDscrptn(jsonObject.getString("description"));

                        serviceModels.add(serviceModel);
                    }
                    break;

            }

            // Reached only when the switch finished without a JSONException.
            final ServiceListAdapter serviceListAdapter = new ServiceListAdapter(getContext(),serviceModels);

            rcylrServiceList.setAdapter(serviceListAdapter);
            serviceListAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // On any JSON error the RecyclerView is left without an adapter, but the inflated view
            // is still returned.
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the slider's ticks once the view is gone. Nulling the field lets a new view start
        // a fresh Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * Only calls the base class; unlike ServiceDetailsFragment, this fragment does not change the
     * activity's header visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
