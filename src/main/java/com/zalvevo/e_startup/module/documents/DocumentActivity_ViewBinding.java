/*
 * Binds DocumentActivity's layout views to its fields by id and clears them again. The
 * one-argument constructor searches the window's decor view, so setContentView must already have
 * run. Each lookup throws if the id is absent or the view has a different type. unbind nulls the
 * fields and may be called only once; a second call throws IllegalStateException.
 */
package com.zalvevo.e_startup.module.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.img_btn_back, "field 'btnBack'", ImageView.class);
    target.imgBtnAdd = Utils.findRequiredViewAsType(source, R.id.id_img_btn_add, "field 'imgBtnAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.toolbar = null;
    target.btnBack = null;
    target.imgBtnAdd = null;
  }
}
