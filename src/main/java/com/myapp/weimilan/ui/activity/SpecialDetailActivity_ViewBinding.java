/*
 * Binds SpecialDetailActivity's list, toolbar, mask, progress bar and full-screen video container
 * to views under a source view, defaulting to the decor view. It also routes clicks on
 * special_share to share() through a debouncing listener. unbind nulls the fields, detaches that
 * listener and throws IllegalStateException on a second call.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.RoundProgressBarWidthNumber;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
  private SpecialDetailActivity target;

  /**
   * Kept so unbind can remove the share click listener.
   */
  private View viewSpecialShare;

  @UiThread
  public SpecialDetailActivity_ViewBinding(SpecialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // frame_mask is bound as a plain View, so no cast is checked for it.
    target.frame_mask = Utils.findRequiredView(source, R.id.frame_mask, "field 'frame_mask'");
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar_1, "field 'progress_bar'", RoundProgressBarWidthNumber.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'videoFullContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.special_share, "method 'share'");
    viewSpecialShare = view;
    // Ignores a repeat tap that arrives before the previous click is handled, so share() runs once
    // per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDetailActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.toolbar = null;
    target.frame_mask = null;
    target.progress_bar = null;
    target.videoFullContainer = null;

    viewSpecialShare.setOnClickListener(null);
    viewSpecialShare = null;
  }
}
