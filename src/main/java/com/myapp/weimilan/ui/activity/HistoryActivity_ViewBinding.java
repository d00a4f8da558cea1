/*
 * Binds the history screen's views into a HistoryActivity: the constructor finds each required
 * view by id under a root and stores it in the activity's fields, and unbind() clears them once.
 * No click listeners are attached here.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class HistoryActivity_ViewBinding implements Unbinder {
	private HistoryActivity target;

	@UiThread
	public HistoryActivity_ViewBinding(HistoryActivity target) {
		// Uses the window's decor view as the search root when no other root is given.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
		this.target = target;

		// A missing id or a view of another type makes the lookup fail with a message naming the
		// quoted field.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_fragment_rv, "field 'mRecyclerView'", RecyclerView.class);
		target.mToolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbarContainer'", FrameLayout.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.base_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
		target.frame_mask = Utils.findRequiredView(source, R.id.frame_mask, "field 'frame_mask'");
	}

	@Override
	@CallSuper
	public void unbind() {
		HistoryActivity target = this.target;
		// Only one unbind() is allowed; the second finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mToolbarContainer = null;
		target.mSwipeRefreshLayout = null;
		target.tool_top = null;
		target.frame_mask = null;
	}
}
