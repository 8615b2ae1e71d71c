/*
 * Binds the five views of ImageDocView (the zoomable image, the loading bar and the back, share
 * and rename buttons) by id within the given root view, and nulls them on unbind.
 * ButterKnife.bind(this, rootView) in onCreateView creates it. A missing id or a wrong view type
 * throws, with the field name in the message.
 */
package com.zalvevo.e_startup.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.TouchImageView;

public class ImageDocView_ViewBinding implements Unbinder {
  private ImageDocView target;

  @UiThread
  public ImageDocView_ViewBinding(ImageDocView target, View source) {
    this.target = target;

    target.touchImageView = Utils.findRequiredViewAsType(source, R.id.img_touch, "field 'touchImageView'", TouchImageView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'imgLoading'", ProgressBar.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.llv_back, "field 'btnBack'", LinearLayout.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.llv_share, "field 'imgShare'", LinearLayout.class);
    target.btnRenameDoc = Utils.findRequiredViewAsType(source, R.id.llv_rename, "field 'btnRenameDoc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDocView target = this.target;
    // Unbinding is allowed once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are cleared.
    this.target = null;

    target.touchImageView = null;
    target.imgLoading = null;
    target.btnBack = null;
    target.imgShare = null;
    target.btnRenameDoc = null;
  }
}
