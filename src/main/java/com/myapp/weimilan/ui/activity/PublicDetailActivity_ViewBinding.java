/*
 * Wires the views of a PublicDetailActivity to its fields from a root view, and routes taps on the
 * bottom share view to its share() method. The one-argument constructor takes the window's decor
 * view as that root, so the content view must already be set; unbind() then nulls the fields and
 * drops the listener, and may be called only once.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class PublicDetailActivity_ViewBinding implements Unbinder {
  private PublicDetailActivity target;

  /**
   * Kept apart from the activity field so unbind() can still remove the click listener after it
   * has nulled target.bottom_share.
   */
  private View bottomShareView;

  @UiThread
  public PublicDetailActivity_ViewBinding(PublicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicDetailActivity_ViewBinding(final PublicDetailActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'rootLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
    // The lookup throws if the id is absent from the layout, and the debouncing listener below
    // drops rapid repeat taps.
    target.bottom_share = Utils.findRequiredView(source, R.id.bottom_share, "field 'bottom_share' and method 'share'");
    bottomShareView = target.bottom_share;
    bottomShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mTitle = null;
    target.toolbar = null;
    target.tool_top = null;
    target.bottom_share = null;

    bottomShareView.setOnClickListener(null);
    bottomShareView = null;
  }
}
