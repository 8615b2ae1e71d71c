/*
 * Binds the chat room screen's views from a root view onto the activity's fields. It sends clicks
 * on the send, add-multimedia, camera and gallery views to the activity's one onClick, which must
 * tell them apart by the view it receives. unbind undoes this once: it nulls every bound field and
 * removes the four click listeners.
 */
package com.zalvevo.e_startup.module.clientchatroom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null once unbind has run, which
   * marks the binding as spent.
   */
  private ChatRoomActivity target;

  /**
   * Held only so unbind can detach this view's click listener; the next three view fields serve
   * the same purpose for their views.
   */
  private View imgSendView;

  private View txtAddMultimediaView;

  private View imgCameraView;

  private View imgGalleryView;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent or the view has
    // another type, so a layout change breaks here at bind time rather than at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rlvparent'", LinearLayout.class);
    target.edtChatText = Utils.findRequiredViewAsType(source, R.id.edt_chat, "field 'edtChatText'", EditText.class);
    // The view is looked up once, then cast for the field, so the field and the click listener
    // share the same instance.
    view = Utils.findRequiredView(source, R.id.img_send, "field 'imgBtnSend' and method 'onClick'");
    target.imgBtnSend = Utils.castView(view, R.id.img_send, "field 'imgBtnSend'", ImageView.class);
    imgSendView = view;
    // The debouncing listener drops a rapid repeat click before it reaches onClick, which keeps a
    // double tap from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add_multimedia, "field 'txtAddMultimedia' and method 'onClick'");
    target.txtAddMultimedia = Utils.castView(view, R.id.txt_add_multimedia, "field 'txtAddMultimedia'", ImageView.class);
    txtAddMultimediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layout_multimedia = Utils.findRequiredViewAsType(source, R.id.layout_multimedia, "field 'layout_multimedia'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgBtnCamera' and method 'onClick'");
    target.imgBtnCamera = Utils.castView(view, R.id.img_camera, "field 'imgBtnCamera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gallery, "field 'imgGallery' and method 'onClick'");
    target.imgGallery = Utils.castView(view, R.id.img_gallery, "field 'imgGallery'", ImageView.class);
    imgGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomActivity target = this.target;
    // Since target is nulled right after this check, a second unbind call always throws instead of
    // failing on the null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlvparent = null;
    target.edtChatText = null;
    target.imgBtnSend = null;
    target.txtAddMultimedia = null;
    target.layout_multimedia = null;
    target.imgBtnCamera = null;
    target.imgGallery = null;
    target.recyclerView = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbind.
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    txtAddMultimediaView.setOnClickListener(null);
    txtAddMultimediaView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    imgGalleryView.setOnClickListener(null);
    imgGalleryView = null;
  }
}
