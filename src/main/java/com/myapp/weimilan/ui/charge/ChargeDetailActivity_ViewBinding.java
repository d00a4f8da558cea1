/*
 * Connects ChargeDetailActivity's bound fields and click handlers to views in its layout. The
 * constructor finds the toolbar and the balance text and attaches click listeners that forward
 * taps to openChargeHistory and charge. unbind clears the fields and listeners, and can run only
 * once.
 */
package com.myapp.weimilan.ui.charge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
  private ChargeDetailActivity target;

  private View viewChargeHistory;

  private View viewCharge;

  @UiThread
  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    // With no source view given, the activity's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, this lookup fails; the quoted text
    // names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'mTv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_charge_history, "method 'openChargeHistory'");
    viewChargeHistory = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openChargeHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_charge, "method 'charge'");
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.charge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailActivity target = this.target;
    // Setting target to null first means a second unbind finds null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTv_balance = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewChargeHistory.setOnClickListener(null);
    viewChargeHistory = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
  }
}
