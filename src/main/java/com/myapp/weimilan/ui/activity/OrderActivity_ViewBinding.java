/*
 * Connects OrderActivity's fields to the views in its layout and wires its two event methods. The
 * constructor looks up each id in source, checks its type and stores it in the activity field.
 * Each of the five radio buttons gets a checked-change listener forwarding to switchFragment, and
 * order_title gets a debounced click listener calling change. Those six views are also kept here
 * so unbind can detach their listeners. unbind clears the activity fields as well and works once;
 * a second call throws IllegalStateException.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.myapp.weimilan.ui.view.ClickFrameLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View cbUnsignView;

  private View cbSignView;

  private View cbUnsendView;

  private View cbUnpayView;

  private View cbAllView;

  private View orderTitleView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding at once.
    target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    target.frame_main = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frame_main'", ClickFrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // One lookup serves both the field and the listener; castView then checks the type. Because
    // ButterKnife.bind runs before onCreate calls setChecked, these listeners are already attached
    // and receive that first check.
    view = Utils.findRequiredView(source, R.id.cb_unsign, "field 'cb_unsign' and method 'switchFragment'");
    target.cb_unsign = Utils.castView(view, R.id.cb_unsign, "field 'cb_unsign'", RadioButton.class);
    cbUnsignView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchFragment(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_sign, "field 'cb_sign' and method 'switchFragment'");
    target.cb_sign = Utils.castView(view, R.id.cb_sign, "field 'cb_sign'", RadioButton.class);
    cbSignView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchFragment(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_unsend, "field 'cb_unsend' and method 'switchFragment'");
    target.cb_unsend = Utils.castView(view, R.id.cb_unsend, "field 'cb_unsend'", RadioButton.class);
    cbUnsendView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchFragment(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_unpay, "field 'cb_unpay' and method 'switchFragment'");
    target.cb_unpay = Utils.castView(view, R.id.cb_unpay, "field 'cb_unpay'", RadioButton.class);
    cbUnpayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchFragment(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cb_all' and method 'switchFragment'");
    target.cb_all = Utils.castView(view, R.id.cb_all, "field 'cb_all'", RadioButton.class);
    cbAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchFragment(buttonView, isChecked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.order_title, "field 'order_title' and method 'change'");
    target.order_title = Utils.castView(view, R.id.order_title, "field 'order_title'", TextView.class);
    orderTitleView = view;
    // The debouncing listener drops a click that arrives before its re-enable runs on the main
    // loop, so a fast double tap toggles the container once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.change();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A null target means unbind already ran; the guard turns that case into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer references the activity once this
    // returns.
    this.target = null;

    target.tool_top = null;
    target.tool_bar = null;
    target.viewPager = null;
    target.frame_main = null;
    target.container = null;
    target.cb_unsign = null;
    target.cb_sign = null;
    target.cb_unsend = null;
    target.cb_unpay = null;
    target.cb_all = null;
    target.tabLayout = null;
    target.order_title = null;

    ((CompoundButton) cbUnsignView).setOnCheckedChangeListener(null);
    cbUnsignView = null;
    ((CompoundButton) cbSignView).setOnCheckedChangeListener(null);
    cbSignView = null;
    ((CompoundButton) cbUnsendView).setOnCheckedChangeListener(null);
    cbUnsendView = null;
    ((CompoundButton) cbUnpayView).setOnCheckedChangeListener(null);
    cbUnpayView = null;
    ((CompoundButton) cbAllView).setOnCheckedChangeListener(null);
    cbAllView = null;
    orderTitleView.setOnClickListener(null);
    orderTitleView = null;
  }
}
