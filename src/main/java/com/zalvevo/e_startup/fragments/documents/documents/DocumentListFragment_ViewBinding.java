/*
 * Binds the fragment's no_doc layout and recycler_view fields from the inflated view in its
 * constructor, which ButterKnife.bind reaches from onCreateView; each view is required and must
 * have the named type.
 */
package com.zalvevo.e_startup.fragments.documents.documents;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class DocumentListFragment_ViewBinding implements Unbinder {
  private DocumentListFragment target;

  @UiThread
  public DocumentListFragment_ViewBinding(DocumentListFragment target, View source) {
    this.target = target;

    target.llvNoDoc = Utils.findRequiredViewAsType(source, R.id.no_doc, "field 'llvNoDoc'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentListFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llvNoDoc = null;
    target.recyclerView = null;
  }
}
