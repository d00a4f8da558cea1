/*
 * Fills and clears the four view fields of a DiscoverFragment: a list, a toolbar container, a
 * pull-to-refresh view and a mask view. It attaches no listeners, so unbind only needs to null the
 * fields, and it refuses a second call.
 */
package com.myapp.weimilan.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.PullToRefreshView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_fragment_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbarContainer'", FrameLayout.class);
    // Lookup fails here if the view with this id is not a PullToRefreshView.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.base_refresh_layout, "field 'mSwipeRefreshLayout'", PullToRefreshView.class);
    // The mask is bound without a type check, so any view type is accepted.
    target.frame_mask = Utils.findRequiredView(source, R.id.frame_mask, "field 'frame_mask'");
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbarContainer = null;
    target.mSwipeRefreshLayout = null;
    target.frame_mask = null;
  }
}
