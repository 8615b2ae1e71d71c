/*
 * Finds the profile screen's twelve display views and five action buttons by id and assigns all
 * seventeen to the activity's fields. Each button also gets a debounced listener that hands the
 * tap to onClicked, which tells the buttons apart by id. The five button views are kept in this
 * object's own fields too, so unbind can still remove their listeners after it has nulled the
 * activity's fields. The one-argument constructor searches the window's decor view, so the content
 * view must already be set; unbind clears everything and throws if it runs a second time.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_user_profile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

/**
 * Binds the profile screen's views to its fields and its five action buttons to onClicked.
 */
public class P2PUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks that the bindings are already cleared.
   */
  private P2PUserProfileActivity target;

  /**
   * Copies of the five button views, kept because unbind nulls the activity's button fields before
   * it removes the listeners.
   */
  private View viewConnect;
  private View viewAccept;
  private View viewBlock;
  private View viewUnblock;
  private View viewChat;

  @UiThread
  public P2PUserProfileActivity_ViewBinding(P2PUserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public P2PUserProfileActivity_ViewBinding(final P2PUserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'imgUser'", CircleImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", OpenSansTextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", OpenSansTextView.class);
    target.txtBusinessDesc = Utils.findRequiredViewAsType(source, R.id.txt_business_desc, "field 'txtBusinessDesc'", OpenSansTextView.class);
    target.txtBusinessType = Utils.findRequiredViewAsType(source, R.id.txt_business_type, "field 'txtBusinessType'", OpenSansTextView.class);
    target.txtIndustryType = Utils.findRequiredViewAsType(source, R.id.txt_industry_type, "field 'txtIndustryType'", OpenSansTextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", OpenSansTextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", OpenSansTextView.class);
    target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.txt_website, "field 'txtWebsite'", OpenSansTextView.class);
    target.txtRequestSent = Utils.findRequiredViewAsType(source, R.id.txt_request_sent, "field 'txtRequestSent'", OpenSansTextView.class);
    // A button needs both a field and a listener, so the view is found once and then cast for the
    // field; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onClicked'");
    // castView throws IllegalStateException if the view with this id is not an OpenSansTextView,
    // leaving later buttons unbound.
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", OpenSansTextView.class);
    viewConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClicked switches on the view's id; the Block button opens a confirmation dialog
        // instead of acting at once.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClicked'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", OpenSansTextView.class);
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_block, "field 'btnBlock' and method 'onClicked'");
    target.btnBlock = Utils.castView(view, R.id.btn_block, "field 'btnBlock'", OpenSansTextView.class);
    viewBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unblock, "field 'btnUnblock' and method 'onClicked'");
    target.btnUnblock = Utils.castView(view, R.id.btn_unblock, "field 'btnUnblock'", OpenSansTextView.class);
    viewUnblock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Chat is wired last; like the others, its tap is dropped if it comes within the debounce
    // window of another debounced tap.
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", OpenSansTextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    P2PUserProfileActivity target = this.target;
    // A second unbind throws here, because the next line has already cleared target on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgUser = null;
    target.ivVerified = null;
    target.txtUserName = null;
    target.txtCompanyName = null;
    target.txtBusinessDesc = null;
    target.txtBusinessType = null;
    target.txtIndustryType = null;
    target.txtState = null;
    target.txtCity = null;
    target.txtWebsite = null;
    target.txtRequestSent = null;
    // The button fields are cleared with the rest; the views stay reachable through viewConnect
    // and the other copies below.
    target.btnConnect = null;
    target.btnAccept = null;
    target.btnBlock = null;
    target.btnUnblock = null;
    target.btnChat = null;

    // The listener captures the activity, so it is removed to keep a later tap from calling
    // onClicked after the fields are null.
    viewConnect.setOnClickListener(null);
    viewConnect = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewBlock.setOnClickListener(null);
    viewBlock = null;
    viewUnblock.setOnClickListener(null);
    viewUnblock = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
  }
}
