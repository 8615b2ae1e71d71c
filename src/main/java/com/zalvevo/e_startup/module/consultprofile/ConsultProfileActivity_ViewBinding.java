/*
 * Connects ConsultProfileActivity's annotated fields to views found by id, and routes clicks on
 * the call, email and chat icons to onClicked through debouncing listeners. The one-argument
 * constructor searches the window's decor view. unbind clears the fields and listeners and may run
 * only once, because a second call throws.
 */
package com.zalvevo.e_startup.module.consultprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.plumillonforge.android.chipview.ChipView;

public class ConsultProfileActivity_ViewBinding implements Unbinder {
  private ConsultProfileActivity target;

  /**
   * The three click views are kept so that unbind can remove their listeners.
   */
  private View chatView;

  private View callView;

  private View emailView;

  @UiThread
  public ConsultProfileActivity_ViewBinding(ConsultProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultProfileActivity_ViewBinding(final ConsultProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the view is missing or has the wrong type.
    target.ivPImage = Utils.findRequiredViewAsType(source, R.id.iv_p_image, "field 'ivPImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_c_name, "field 'tvName'", TextView.class);
    target.tvPQualification = Utils.findRequiredViewAsType(source, R.id.tv_c_qualification, "field 'tvPQualification'", TextView.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tv_c_bio, "field 'tvBio'", TextView.class);
    target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_abouttitle, "field 'tvAboutTitle'", TextView.class);
    target.chipView = Utils.findRequiredViewAsType(source, R.id.chipview, "field 'chipView'", ChipView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onClicked'");
    chatView = view;
    // Debouncing drops a rapid second click, so a double tap does not start two payment checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email, "method 'onClicked'");
    emailView = view;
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
    ConsultProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a second unbind call fails at the null check above.
    this.target = null;

    target.ivPImage = null;
    target.tvName = null;
    target.tvPQualification = null;
    target.tvBio = null;
    target.tvAboutTitle = null;
    target.chipView = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    chatView.setOnClickListener(null);
    chatView = null;
    callView.setOnClickListener(null);
    callView = null;
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
