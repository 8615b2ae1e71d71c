/*
 * Looks up each view the chat screen needs under a given root, stores it in the activity's fields
 * and attaches click listeners that all call onClicked, which branches on the view id. unbind
 * reverses this: it nulls the fields and detaches the three listeners, and it may run only once.
 */
package com.zalvevo.e_startup.module.consultantchat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class ChatScreenActivity_ViewBinding implements Unbinder {
  private ChatScreenActivity target;

  private View viewSent;

  private View viewProfile;

  private View viewBack;

  @UiThread
  public ChatScreenActivity_ViewBinding(ChatScreenActivity target) {
    // With no root given, the activity window's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatScreenActivity_ViewBinding(final ChatScreenActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message, so a layout change fails at bind time rather than later.
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_profile_view, "field 'ivProfile' and method 'onClicked'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile_view, "field 'ivProfile'", ImageView.class);
    viewProfile = view;
    // The debouncing listener ignores clicks until the main thread has run its reset, so a quick
    // double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sent, "field 'btnSent' and method 'onClicked'");
    target.btnSent = Utils.castView(view, R.id.btn_sent, "field 'btnSent'", ImageView.class);
    viewSent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tvName'", TextView.class);
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tv_p_destiny, "field 'tvDesignation'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back arrow only gets a listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    viewBack = view;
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
    ChatScreenActivity target = this.target;
    // A second unbind throws, because the first set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
    target.ivProfile = null;
    target.btnSent = null;
    target.tvName = null;
    target.tvDesignation = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity.
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewSent.setOnClickListener(null);
    viewSent = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
