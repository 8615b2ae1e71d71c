/*
 * Binds the filter screen's views to the activity's fields: toolbar, result count text, user list,
 * loading layout, progress bar, twelve images, a no-results panel and a search-again button. The
 * constructor finds each view by id and assigns it. unbind clears the binding's reference to the
 * activity and nulls every field, so the views are no longer held through the activity. A second
 * unbind call throws instead of clearing again.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_filter_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class P2PFilterUserListActivity_ViewBinding implements Unbinder {
  private P2PFilterUserListActivity target;

  @UiThread
  public P2PFilterUserListActivity_ViewBinding(P2PFilterUserListActivity target) {
    // This constructor searches the whole window's decor view, so the activity's content view must
    // already be set when it runs; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search explicitly, so the views can be found under any given view rather
   * than only the window.
   */
  @UiThread
  public P2PFilterUserListActivity_ViewBinding(P2PFilterUserListActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at binding time,
    // naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTotalRecordFound = Utils.findRequiredViewAsType(source, R.id.txt_total_record, "field 'txtTotalRecordFound'", OpenSansTextView.class);
    target.filteruserlist = Utils.findRequiredViewAsType(source, R.id.filter_user_list, "field 'filteruserlist'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", ImageView.class);
    target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", ImageView.class);
    target.img9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'img9'", ImageView.class);
    target.img10 = Utils.findRequiredViewAsType(source, R.id.img10, "field 'img10'", ImageView.class);
    target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
    target.img12 = Utils.findRequiredViewAsType(source, R.id.img12, "field 'img12'", ImageView.class);
    target.norecordfound = Utils.findRequiredViewAsType(source, R.id.no_record_found, "field 'norecordfound'", RelativeLayout.class);
    target.btnSearchAgain = Utils.findRequiredViewAsType(source, R.id.search_again, "field 'btnSearchAgain'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the activity after this binding has let go of it.
    P2PFilterUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTotalRecordFound = null;
    target.filteruserlist = null;
    target.loadingView = null;
    target.progressBar = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.img10 = null;
    target.img11 = null;
    target.img12 = null;
    target.norecordfound = null;
    target.btnSearchAgain = null;
  }
}
