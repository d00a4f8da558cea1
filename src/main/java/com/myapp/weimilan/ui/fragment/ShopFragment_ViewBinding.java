/*
 * Binds ShopFragment's annotated views and click handlers to a given root view under ButterKnife's
 * Unbinder contract. The constructor looks up each required id, failing if one is missing, fills
 * the fragment's fields, and attaches debounced listeners to the search and message views that
 * call the fragment's search and message methods. unbind undoes this exactly once: it nulls the
 * fragment's fields, removes both listeners, and throws if called again.
 */
package com.myapp.weimilan.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.R;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private ShopFragment target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View shopSearchView;

  private View shopMessageView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
    target.shop_title = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shop_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_search, "method 'search'");
    shopSearchView = view;
    // The debouncing listener filters out rapid repeat clicks before calling search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_message, "method 'message'");
    shopMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.tool_top = null;
    target.shop_title = null;

    // Listeners are detached so the views no longer call into the fragment.
    shopSearchView.setOnClickListener(null);
    shopSearchView = null;
    shopMessageView.setOnClickListener(null);
    shopMessageView = null;
  }
}
