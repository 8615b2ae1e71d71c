/*
 * Shows a list of business-service entries with a blinking marker and turns each tap into an
 * activity launch. onCreateView inflates the layout, binds the field and click handler through
 * ButterKnife, then starts the animation, because ivNew is null until binding. onClick maps the
 * tapped view's id to a destination. The featured-company card opens the company list. The website
 * entry opens the service main screen with the name as a plain extra. Every other listed id opens
 * the service list with a nested bundle that carries the display name under "name".
 */
package com.zalvevo.e_startup.fragments.businessregistration;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.module.ServiceMainActivity;
import com.zalvevo.e_startup.module.services.ServiceListActivity;
import com.zalvevo.e_startup.module.verifiedcompanylist.CompanyListActivity;

import java.util.Objects;

public class BusinessRegistration extends Fragment {
  private static final String TAG = BusinessRegistration.class.getSimpleName();
  /**
   * Assigned by ButterKnife.bind in onCreateView; reading it before that gives null.
   */
  @BindView(R.id.iv_new)
  ImageView ivNew;

  /**
   * Every id here must exist in the layout, because binding throws on a missing one; an id added
   * here also needs a case below, or its tap reaches default and does nothing.
   */
  @OnClick({
      R.id.cv_featured_comp, R.id.id_company_formation, R.id.id_business_compliance, R.id.id_buisness_plan_project_report,
      R.id.id_registration, R.id.id_tax_return_filing, R.id.id_gst, R.id.income_tax,
      R.id.id_ipr, R.id.id_import_export, R.id.id_labour_laws, R.id.website_development
  })
  public void onClick(View view) {
    // Built up front for the service-list branches; the company-list and website branches create
    // their own intents and leave this one unused.
    Intent intent = new Intent(getActivity(), ServiceListActivity.class);
    switch (view.getId()) {
      case R.id.cv_featured_comp:
        startActivity(new Intent(getContext(), CompanyListActivity.class));
        // Slides the new screen in from the right; the service-list branches skip this override
        // and use the default transition.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        break;
      // The name goes inside a nested Bundle stored as the "bundle" extra, unlike the website
      // branch, which puts "name" directly on the intent, so the receiver must look in that
      // bundle.
      case R.id.id_buisness_plan_project_report:
        Bundle bundle = new Bundle();
        bundle.putString("name", "Business Plan");
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        break;
      case R.id.id_company_formation:
        Bundle bundle2 = new Bundle();
        bundle2.putString("name", "Company Formation");
        intent.putExtra("bundle", bundle2);
        startActivity(intent);
        break;
      case R.id.id_business_compliance:
        Bundle bundle3 = new Bundle();
        bundle3.putString("name", "Business Compliances");
        intent.putExtra("bundle", bundle3);
        startActivity(intent);
        break;
      case R.id.id_registration:
        Bundle bundle4 = new Bundle();
        bundle4.putString("name", "Business Registration");
        intent.putExtra("bundle", bundle4);
        startActivity(intent);
        break;
      case R.id.id_ipr:
        Bundle bundle5 = new Bundle();
        bundle5.putString("name", "IPR");
        intent.putExtra("bundle", bundle5);
        startActivity(intent);
        break;
      case R.id.id_tax_return_filing:
        Bundle bundle6 = new Bundle();
        bundle6.putString("name", "Tax Return Filing");
        intent.putExtra("bundle", bundle6);
        startActivity(intent);
        break;
      case R.id.income_tax:
        Bundle bundle1 = new Bundle();
        bundle1.putString("name", "INCOME TAX");
        intent.putExtra("bundle", bundle1);
        startActivity(intent);
        break;
      case R.id.id_gst:
        Bundle bundle7 = new Bundle();
        bundle7.putString("name", "Goods & Service Tax");
        intent.putExtra("bundle", bundle7);
        startActivity(intent);
        break;
      case R.id.id_labour_laws:
        Bundle bundle8 = new Bundle();
        bundle8.putString("name", "Labour Laws");
        intent.putExtra("bundle", bundle8);
        startActivity(intent);
        break;
      case R.id.id_import_export:
        Bundle bundle9 = new Bundle();
        bundle9.putString("name", "Import & Export");
        intent.putExtra("bundle", bundle9);
        startActivity(intent);
        break;
      case R.id.website_development:
        // Needs a separate intent because the target activity differs and the name is sent as a
        // top-level string extra rather than inside a bundle.
        Intent intent1 = new Intent(getActivity(), ServiceMainActivity.class);
        intent1.putExtra("name", "Website Development");
        startActivity(intent1);
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        break;
      default:
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself; container is passed only so the root's layout params resolve.
    View view = inflater.inflate(R.layout.layout_business_registration, container, false);
    ButterKnife.bind(this, view);
    // Must follow bind, since ivNew is only set there.
    ivNew.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.blink));
    return view;
  }

  /**
   * Get instance Business Registration
   *
   * @return new instance
   */
  public static BusinessRegistration getInstance() {
    return new BusinessRegistration();
  }


}
