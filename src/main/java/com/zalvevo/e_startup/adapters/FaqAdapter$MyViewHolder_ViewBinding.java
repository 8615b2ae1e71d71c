/*
 * Attaches the question and answer text views of a FAQ row to its holder and detaches them on
 * unbind.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class FaqAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FaqAdapter.MyViewHolder target;

  @UiThread
  public FaqAdapter$MyViewHolder_ViewBinding(FaqAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing or mistyped view makes binding throw, naming the field.
    target.faqQest = Utils.findRequiredViewAsType(source, R.id.faq_question, "field 'faqQest'", OpenSansTextView.class);
    target.faqAnswer = Utils.findRequiredViewAsType(source, R.id.faq_answer, "field 'faqAnswer'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqAdapter.MyViewHolder target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqQest = null;
    target.faqAnswer = null;
  }
}
