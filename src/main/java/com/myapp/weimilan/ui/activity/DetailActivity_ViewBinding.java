/*
 * Binds DetailActivity's bottom action bar, list, toolbar, mask, progress bar and full-screen
 * video container. It routes taps on five bottom-bar views to share, showPopu, message, onOrder
 * and collect. Every view is looked up under one root, and a missing id or wrong view type throws
 * IllegalStateException at construction. The five clickable views are also kept in fields here so
 * that unbind can remove their listeners after nulling the activity's fields; unbind runs only
 * once.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.RoundProgressBarWidthNumber;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * Each of these five references points at a view that received a click listener. unbind uses
   * them rather than the activity fields it has just nulled.
   */
  private View viewBottomShare;

  private View viewBottomCar;

  private View viewBottomMessage;

  private View viewBottomBuy;

  private View viewBottomFavous;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_share, "field 'bottom_share' and method 'share'");
    target.bottom_share = Utils.castView(view, R.id.bottom_share, "field 'bottom_share'", ImageView.class);
    viewBottomShare = view;
    // A tap that arrives before the previous tap's re-enable post has run on the main thread is
    // ignored. The gate is shared across all such listeners, so quick taps on two different
    // bottom-bar buttons also collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_car, "field 'bottom_car' and method 'showPopu'");
    target.bottom_car = Utils.castView(view, R.id.bottom_car, "field 'bottom_car'", TextView.class);
    viewBottomCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopu();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_message, "field 'bottom_message' and method 'message'");
    // Assigned without castView because the field is a plain View, so any view type at this id is
    // accepted.
    target.bottom_message = view;
    viewBottomMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_buy, "field 'bottom_buy' and method 'onOrder'");
    target.bottom_buy = Utils.castView(view, R.id.bottom_buy, "field 'bottom_buy'", TextView.class);
    viewBottomBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_favous, "field 'bottom_favous' and method 'collect'");
    target.bottom_favous = Utils.castView(view, R.id.bottom_favous, "field 'bottom_favous'", ImageView.class);
    viewBottomFavous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.frame_mask = Utils.findRequiredView(source, R.id.frame_mask, "field 'frame_mask'");
    // The field and the id differ: progress_bar is read from R.id.progress_bar_1.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar_1, "field 'progress_bar'", RoundProgressBarWidthNumber.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_share = null;
    target.bottom_car = null;
    target.bottom_message = null;
    target.bottom_buy = null;
    target.bottom_favous = null;
    target.mRecyclerView = null;
    target.toolbar = null;
    target.frame_mask = null;
    target.progress_bar = null;
    target.videoFullContainer = null;

    // Listeners are cleared last, through the saved references, so the views no longer call back
    // into the released activity.
    viewBottomShare.setOnClickListener(null);
    viewBottomShare = null;
    viewBottomCar.setOnClickListener(null);
    viewBottomCar = null;
    viewBottomMessage.setOnClickListener(null);
    viewBottomMessage = null;
    viewBottomBuy.setOnClickListener(null);
    viewBottomBuy = null;
    viewBottomFavous.setOnClickListener(null);
    viewBottomFavous = null;
  }
}
