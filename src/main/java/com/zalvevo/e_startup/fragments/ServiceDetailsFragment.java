/*
 * Shows the detail page for one service. onCreate takes the service title from the "name" argument
 * and starts PackageCategoryDownloadService. onCreateView inflates the layout, binds the views and
 * hides the host activity's header. onViewCreated starts the banner slider, then resolvePageUrl
 * maps the title to a bundled HTML asset and hands the URL to loadWebView. The slider advances on
 * a Timer whose ticks are posted back to the main thread, and onDestroyView cancels that Timer.
 */
package com.zalvevo.e_startup.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.GalleryPagerAdapter;
import com.zalvevo.e_startup.services.PackageCategoryDownloadService;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Timer;
import java.util.TimerTask;

public class ServiceDetailsFragment extends Fragment {
    private static String logTag = ServiceDetailsFragment.class.getSimpleName();

    @BindView(R.id.banner_list)
    RelativeLayout rlvBannerList;
    @BindView(R.id.id_view_pager)
    ViewPager vPager;
    @BindView(R.id.SliderDots)
    LinearLayout sliderDotspanel;
    /**
     * Number of slider pages and the matching dot views. setupSlider fills both, and the page
     * change listener reads them again on every page selection.
     */
    private int dotCount;
    private ImageView[] sliderDots;
    /**
     * These are static, so every instance of this class shares them and they are not reset per
     * fragment. A new slider picks up whatever position an earlier instance left in currentSlide.
     */
    private static int currentSlide = 0, slideCount = 0;
    /**
     * Created in setupSlider and cancelled in onDestroyView; while it runs it is the only thing
     * that moves the pager without a swipe.
     */
    private Timer timer;


    @BindView(R.id.webview)
    WebView webView;
    /**
     * Set once in onCreate from the arguments and read in onViewCreated to choose the page.
     */
    private String pageTitle = null;
    String pageUrl = "file:///android_asset/";

    /**
     * Appends the asset file for the given title to pageUrl and loads it. pageUrl is reset to the
     * asset folder first, so each call appends exactly one file name.
     */
    void resolvePageUrl(String title){
        pageUrl = "file:///android_asset/";
        Log.d(logTag,"pagetitle::=> "+title);

        // The match is exact and case-sensitive, and title must not be null, because switching on
        // a null String throws NullPointerException. A title with no case, for example "GST
        // Registration " with a trailing space, leaves pageUrl as the bare asset folder, and that
        // folder URL is still loaded below.
        switch (title){
            // Two titles share one page here. "Annual Compliances" and "Private Limited Company
            // Annual Compliances" also share a file, as do the two Limited Liability Partnership
            // titles.
            case "Business Plan & Project Report":
            case "Project Report":
                pageUrl = pageUrl.concat("business_plan_project_report.html");
                break;
            case "Bank Loan":
                pageUrl = pageUrl.concat("business_loan.html");
                break;
            case "Startup India Certificate":
                pageUrl = pageUrl.concat("startupindia_certificate.html");
                break;
            case "Pitch Deck":
                pageUrl = pageUrl.concat("pitch_deck.html");
                break;
            case "Accounting for E-Commerce":
                pageUrl = pageUrl.concat("business_for_ecommerce.html");
                break;
            case "Business Brand Name Suggestion":
                pageUrl = pageUrl.concat("business_name_suggestion.html");
                break;
            case "Website Development":
                pageUrl = pageUrl.concat("website_development.html");
                break;
            case "Accounting and Bookkeeping":
                pageUrl = pageUrl.concat("bookkeeping_accounting_services.html");
                break;

            case "Private Limited Company":
                pageUrl = pageUrl.concat("private_limited_company.html");
                break;
            case "Public Limited Company":
                pageUrl = pageUrl.concat("public_limited_company.html");
                break;

            case "Limited Liability Partnership":
                pageUrl = pageUrl.concat("limited_liability.html");
                break;

            case "One Person Company":
                pageUrl = pageUrl.concat("one_person_company.html");
                break;

            case "Sole Proprietorship":
                pageUrl = pageUrl.concat("sole_proprietorship.html");
                break;

            case "Partnership Firm":
                pageUrl = pageUrl.concat("partnership_firm.html");
                break;

            case "DSC":
                pageUrl = pageUrl.concat("digital_signature_certificate.html");
                break;

            case "PAN":
                pageUrl = pageUrl.concat("pan_registration.html");
                break;

            case "TAN":
                pageUrl = pageUrl.concat("tan_registration.html");
                break;

            case "MSME Registration":
                pageUrl = pageUrl.concat("msme_registration.html");
                break;

            case "Vcfo":
                pageUrl = pageUrl.concat("vcfo.html");
                break;

            case "Barcode Registration":
                pageUrl = pageUrl.concat("barcode.html");
                break;

            case "Annual Compliances":
                pageUrl = pageUrl.concat("private_limited_company_compliance.html");
                break;

            case "Shop Establishment":
                pageUrl = pageUrl.concat("shopex.html");
                break;

            case "IEC modification":
                pageUrl = pageUrl.concat("iec_registration.html");
                break;

            case "GST Registration":
                pageUrl = pageUrl.concat("gst_registration.html");
                break;

            case "APEDA Registration":
                pageUrl = pageUrl.concat("apeda_registration.html");
                break;

            case "AD Code":
                pageUrl = pageUrl.concat("ad_code.html");
                break;

            case "RERA Registration":
                pageUrl = pageUrl.concat("rera_registration.html");
                break;

            case "NSIC registration":
                pageUrl = pageUrl.concat("nsic_registration.html");
                break;

            case "FIEO Registration":
                pageUrl = pageUrl.concat("fieo.html");
                break;

            case "Import Export Code":
                pageUrl = pageUrl.concat("impor_export.html");
                break;

            case "Spice board registration":
                pageUrl = pageUrl.concat("spice_board.html");
                break;

            case "ESI registration":
                pageUrl = pageUrl.concat("esi_registration.html");
                break;

            case "CHIMS Registration":
                pageUrl = pageUrl.concat("chims_registration.html");
                break;

            case "Coffee board registration":
                pageUrl = pageUrl.concat("coffeebar_registration.html");
                break;

            case "PF registration":
                pageUrl = pageUrl.concat("pf_registration.html");
                break;

            case "ISBN":
                pageUrl = pageUrl.concat("isbn_registration.html");
                break;

            case "FSSAI Registration & Licensing":
                pageUrl = pageUrl.concat("fssai_registration.html");
                break;

            case "UK Company Incorporation":
                pageUrl = pageUrl.concat("uk_company.html");
                break;

            case "US FDA":
                pageUrl = pageUrl.concat("us_fda.html");
                break;

            case "UAE Company Incorporation":
                pageUrl = pageUrl.concat("uae_company.html");
                break;

            case "Singapore Company Incorporation":
                pageUrl = pageUrl.concat("singapore_company.html");
                break;

            case "Hong Kong Company Incorporation":
                pageUrl = pageUrl.concat("hong_kong_company.html");
                break;

            case "USA Company Incorporation":
                pageUrl = pageUrl.concat("usa_company.html");
                break;

            case "Trademark":
                pageUrl = pageUrl.concat("trademark.html");
                break;

            case "Patent":
                pageUrl = pageUrl.concat("patent_registration.html");
            break;

            case "Copyright":
                pageUrl = pageUrl.concat("copyright_registration.html");
            break;

            case "Trademark Formality Check Fail":
                pageUrl = pageUrl.concat("trade_formality_check.html");
            break;

            case "Trademark Opposition":
                pageUrl = pageUrl.concat("trademark_opposition.html");
            break;

            case "Logo Designing":
                pageUrl = pageUrl.concat("logo_design.html");
            break;

            case "Design registration":
                pageUrl = pageUrl.concat("design_registration.html");
            break;

            case "Trademark Objection":
                pageUrl = pageUrl.concat("trademark_objection.html");
            break;

            case "Trademark Hearing":
                pageUrl = pageUrl.concat("trademark_hearing.html");
            break;

            case "ISO certification":
                pageUrl = pageUrl.concat("iso_certification.html");
            break;

            case "ISO 9001:2015":
                pageUrl = pageUrl.concat("iso_9001_2015.html");
            break;

            case "ISO 45001":
                pageUrl = pageUrl.concat("iso_45001.html");
            break;


            case "ISO 14001 EMS":
                pageUrl = pageUrl.concat("iso_14001_ems.html");
            break;

            case "ISO 22000":
                pageUrl = pageUrl.concat("iso_22000.html");
            break;

            case "ISO 27001 ISMS":
                pageUrl = pageUrl.concat("iso_27001_isms.html");
            break;

            case "ISO 50001 Energy Mgmt":
                pageUrl = pageUrl.concat("iso_50001_energy_mgmt.html");
            break;

            case "GST Return filing":
                pageUrl = pageUrl.concat("gst_return.html");
                break;

            case "Income Tax Return":
                pageUrl = pageUrl.concat("income_tax_return.html");
                break;

            // Differs from "TDS Return filing" further down only in the case of one letter, yet
            // the two load different files: tds_return_filing.html here and tds_return.html there.
            case "TDS Return Filing":
                pageUrl = pageUrl.concat("tds_return_filing.html");
                break;

            case "Income Tax Refund":
                pageUrl = pageUrl.concat("income_tax_refund.html");
                break;

            case "Income Tax Assessment":
                pageUrl = pageUrl.concat("income_tax_assesmant.html");
                break;

            case "Income Tax Notice":
                pageUrl = pageUrl.concat("income_tax_notice.html");
                break;

            case "LUT":
                pageUrl = pageUrl.concat("lut_registration.html");
                Log.d(logTag,"lut::=> "+pageUrl);
        break;

            case "Form INC-22A (ACTIVE)":
                pageUrl = pageUrl.concat("form_inc_22a.html");
            break;

            case "Form 15CA":
                pageUrl = pageUrl.concat("form_15ca.html");
            break;

            case "Limited Liability Partnership - LLP":
                pageUrl = pageUrl.concat("limited_liability.html");
            break;

            case "DIR-3 KYC":
                pageUrl = pageUrl.concat("form_dir_3kyc.html");
            break;

            case "Private Limited Company Annual Compliances":
                pageUrl = pageUrl.concat("private_limited_company_compliance.html");
                break;

            case "TDS Return filing":
                pageUrl = pageUrl.concat("tds_return.html");
                break;

            case "GeM Registration":
                pageUrl = pageUrl.concat("government_tender.html");
                break;

            case "GST cancellation":
                pageUrl = pageUrl.concat("gst_cancellation.html");
                break;

            case "GST modification":
                pageUrl = pageUrl.concat("gst_modification.html");
                break;
        }

        // Runs after every branch, including titles that matched no case.
        loadWebView(pageUrl);

    }

    /**
     * Keeps navigation inside this WebView: each link the loaded page follows is loaded in the
     * same view instead of being handed to another app.
     */
    public class myWebClient extends WebViewClient
    {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        /**
         * Returning true tells the WebView the load is already handled, and the loadUrl call above
         * performs it in the same view.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * A fresh myWebClient is installed before each load, so the in-view link handling is already
     * active for the first page.
     */
    void loadWebView(String url){
        Log.d(logTag,"initWebview: page "+url);
        webView.setWebViewClient(new myWebClient());
        webView.loadUrl(url);

    }

    /**
     * Builds one dot per gallery page and starts a Timer that moves the pager forward every five
     * seconds. It needs the views bound and at least one page, because sliderDots[0] is read
     * without a check. Each call adds a full new set of dots to sliderDotspanel.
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
            // These margins are raw pixels, not dp.
            params.setMargins(8, 0, 8, 0);

            sliderDotspanel.addView(sliderDots[i], params);

        }

        // Page 0 is shown first, so its dot starts active before any page change event arrives.
        sliderDots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_dot));
        // Copies the page count into the static bound used by the runnable's wrap-around check.
        slideCount = dotCount;
        // Created here on the main thread, so posted runnables run there. The Timer's own
        // background thread must not touch vPager directly.
        final Handler handler = new Handler();

        final Runnable runnableTask = new Runnable() {
            public void run() {
                // The wrap happens before indexing. With 3 pages and currentSlide at 0, ticks
                // select pages 0, 1 and 2. On the next tick currentSlide equals 3, is reset to 0,
                // and page 0 shows again. The first tick selects page 0, which is already showing,
                // so the first visible move comes on the second tick, ten seconds in.
                if (currentSlide == slideCount) {
                    currentSlide = 0;
                }
                // Post-increment: the pager goes to the current value, and the next tick targets
                // the page after it.
                vPager.setCurrentItem(currentSlide++, true);
            }
        };
        timer = new Timer();
        // The first run comes after 5000 ms, then every 5000 ms on the Timer's background thread.
        // Each run only posts the runnable to the main-thread handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(runnableTask);
            }
        }, 5000, 5000);
        // Keeps the dots in step with the page, whether the page changed by swipe or by the Timer.
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                try {
                    // Clears every dot before marking the selected one, so exactly one dot shows
                    // as active.
                    for (int i = 0; i < dotCount; i++) {
                        sliderDots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.non_active_dot));
                    }

                    sliderDots[position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_dot));

                } catch (NullPointerException exception) {

                }
            }
            public void onPageScrolled (int position,float positionOffset,int positionOffsetPixels){
            }
            public void onPageScrollStateChanged (int state){

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here. If the "name" key is missing, pageTitle is null,
        // and resolvePageUrl's switch then throws NullPointerException.
        pageTitle = getArguments().getString("name");
        Log.d(logTag," servicedetails::=> "+pageTitle);
        // Started each time onCreate runs, including when the fragment is recreated.
        Intent downloadPkg = new Intent(getContext(),PackageCategoryDownloadService.class);
        getActivity().startService(downloadPkg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_service_detail, container, false);
        // Fills the @BindView fields through ServiceDetailsFragment_ViewBinding; those fields can
        // only be used after this call.
        ButterKnife.bind(this, view);
        // The header is part of the host activity's layout. That layout must contain R.id.header,
        // or findViewById returns null and setVisibility throws.
        final AppBarLayout abl_header = (AppBarLayout) getActivity().findViewById(R.id.header);
        abl_header.setVisibility(View.GONE);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the header again on every resume. This also covers resumes that do not recreate
        // the view, such as returning from the background.
        final AppBarLayout abl_banner = (AppBarLayout) getActivity().findViewById(R.id.header);
        abl_banner.setVisibility(View.GONE);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the bound views exist, and after onCreate, so pageTitle is
        // already set.
        setupSlider();
        resolvePageUrl(pageTitle);
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks so the Timer thread no longer posts pager moves once the view is
        // gone. Nulling the field lets a later setupSlider create a new Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }
}
