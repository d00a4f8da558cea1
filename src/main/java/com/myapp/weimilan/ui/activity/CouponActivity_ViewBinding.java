/*
 * Binds CouponActivity's header views, pager and tab layout from the activity's view hierarchy,
 * and routes taps on shop_search to the activity's back method. A missing id or wrong view type
 * throws IllegalStateException during construction. unbind clears the fields and the click
 * listener, and may be called only once.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Saved so unbind can detach the click listener from the same view that received it.
   */
  private View viewShopSearch;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
    target.shop_title = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shop_title'", TextView.class);
    // One lookup both fills the shop_search field, after castView checks that it is an ImageView,
    // and carries the click listener.
    view = Utils.findRequiredView(source, R.id.shop_search, "field 'shop_search' and method 'back'");
    target.shop_search = Utils.castView(view, R.id.shop_search, "field 'shop_search'", ImageView.class);
    viewShopSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.shop_message = Utils.findRequiredView(source, R.id.shop_message, "field 'shop_message'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_top = null;
    target.shop_title = null;
    target.shop_search = null;
    target.shop_message = null;
    target.viewPager = null;
    target.tabLayout = null;

    viewShopSearch.setOnClickListener(null);
    viewShopSearch = null;
  }
}
