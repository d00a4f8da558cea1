/*
 * Binds the views of CommentDetailActivity's layout onto the activity's fields and wires three
 * listeners, following ButterKnife's Unbinder contract. The constructor looks up every view under
 * one root and fails fast if an id is missing or a view has the wrong type. It also keeps the
 * three views that carry listeners in its own fields. unbind later nulls the activity's fields and
 * detaches those listeners, so construction must come before unbind, and unbind may run only once.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.DetailBanner;
import com.myapp.weimilan.ui.view.LandLayoutVideo;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private CommentDetailActivity target;

  /**
   * Kept so unbind can remove the checked-change listener from the same view that received it.
   */
  private View viewUpCount;

  /**
   * show_shop has no matching activity field, so this reference is the only way to detach its
   * click listener in unbind; the same holds for up_count_container below.
   */
  private View viewShowShop;

  private View viewUpCountContainer;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException when the id is absent under source, and
    // the quoted string only names the field in that message. The AsType variants also reject a
    // view of the wrong class.
    target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", DetailBanner.class);
    target.vp_container = Utils.findRequiredView(source, R.id.vp_container, "field 'vp_container'");
    target.tv_pic_index = Utils.findRequiredViewAsType(source, R.id.tv_pic_index, "field 'tv_pic_index'", TextView.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", SimpleDraweeView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // The field name differs from the id: recyclerView is read from R.id.grid.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'recyclerView'", RecyclerView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", LandLayoutVideo.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_remark = Utils.findRequiredViewAsType(source, R.id.user_remark, "field 'user_remark'", TextView.class);
    target.up_count_small = Utils.findRequiredViewAsType(source, R.id.up_count_small, "field 'up_count_small'", TextView.class);
    target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", TextView.class);
    // One lookup serves both the up_count field and the changeUp listener; castView checks that
    // the view is a CheckBox before the field is set.
    view = Utils.findRequiredView(source, R.id.up_count, "field 'up_count' and method 'changeUp'");
    target.up_count = Utils.castView(view, R.id.up_count, "field 'up_count'", CheckBox.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changeUp(buttonView,isChecked);
      }
    });
    viewUpCount = view;
    target.user_head1 = Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'user_head1'", SimpleDraweeView.class);
    target.user_head_container = Utils.findRequiredView(source, R.id.user_head_container, "field 'user_head_container'");
    target.user_more = Utils.findRequiredView(source, R.id.user_more, "field 'user_more'");
    target.user_head2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'user_head2'", SimpleDraweeView.class);
    target.user_head3 = Utils.findRequiredViewAsType(source, R.id.user_head3, "field 'user_head3'", SimpleDraweeView.class);
    target.user_head4 = Utils.findRequiredViewAsType(source, R.id.user_head4, "field 'user_head4'", SimpleDraweeView.class);
    target.user_head5 = Utils.findRequiredViewAsType(source, R.id.user_head5, "field 'user_head5'", SimpleDraweeView.class);
    target.user_head6 = Utils.findRequiredViewAsType(source, R.id.user_head6, "field 'user_head6'", SimpleDraweeView.class);
    target.user_head7 = Utils.findRequiredViewAsType(source, R.id.user_head7, "field 'user_head7'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.show_shop, "method 'toShop'");
    viewShowShop = view;
    // A tap that arrives before the previous tap's re-enable post has run on the main thread is
    // ignored. This gate is shared by every DebouncingOnClickListener, not only this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_count_container, "method 'upShow'");
    viewUpCountContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upShow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_top = null;
    target.tool_bar = null;
    target.vp_content = null;
    target.vp_container = null;
    target.tv_pic_index = null;
    target.user_head = null;
    target.desc = null;
    target.recyclerView = null;
    target.video = null;
    target.user_name = null;
    target.user_remark = null;
    target.up_count_small = null;
    target.view_count = null;
    target.up_count = null;
    target.user_head1 = null;
    target.user_head_container = null;
    target.user_more = null;
    target.user_head2 = null;
    target.user_head3 = null;
    target.user_head4 = null;
    target.user_head5 = null;
    target.user_head6 = null;
    target.user_head7 = null;

    ((CompoundButton) viewUpCount).setOnCheckedChangeListener(null);
    viewUpCount = null;
    viewShowShop.setOnClickListener(null);
    viewShowShop = null;
    viewUpCountContainer.setOnClickListener(null);
    viewUpCountContainer = null;
  }
}
