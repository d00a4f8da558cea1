/*
 * Looks up the fragment's list, toolbar container and refresh layout in its root view and stores
 * them in the fragment's fields. unbind later clears those fields and the held fragment, so it can
 * run only once per binding.
 */
package com.myapp.weimilan.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class AbsBaseFragment_ViewBinding implements Unbinder {
  private AbsBaseFragment target;

  @UiThread
  public AbsBaseFragment_ViewBinding(AbsBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so a layout lacking
    // any of these three views fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_fragment_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbarContainer'", FrameLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.base_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsBaseFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbarContainer = null;
    target.mSwipeRefreshLayout = null;
  }
}
