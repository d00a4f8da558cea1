/*
 * Wires a CarFragment to its layout: it assigns its view fields and routes three controls to
 * fragment methods. A click on the confirm button calls sure(), a check change on the select-all
 * box calls all(), and a click on the remove button calls remove(). The clickable views are also
 * kept here so that unbind can both null the fragment's fields and detach every listener.
 */
package com.myapp.weimilan.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  /**
   * These three fields keep the views that carry listeners, so unbind can remove those listeners
   * after the fragment's fields are nulled.
   */
  private View viewSure;

  private View viewAll;

  private View viewRemoveShop;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_container, "field 'recyclerView'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.car_submit = Utils.findRequiredViewAsType(source, R.id.car_submit, "field 'car_submit'", TextView.class);
    // The view is found once and then cast, so the same instance serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'sure'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    viewSure = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls sure() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "field 'cb_all' and method 'all'");
    target.cb_all = Utils.castView(view, R.id.all, "field 'cb_all'", CheckBox.class);
    viewAll = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.all(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_shop, "field 'remove_shop' and method 'remove'");
    target.remove_shop = Utils.castView(view, R.id.remove_shop, "field 'remove_shop'", Button.class);
    viewRemoveShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remove();
      }
    });
    target.car_notice = Utils.findRequiredViewAsType(source, R.id.car_notice, "field 'car_notice'", TextView.class);
    // car_controll is bound as a plain View, so no type check applies to it.
    target.car_controll = Utils.findRequiredView(source, R.id.car_controll, "field 'car_controll'");
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    CarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh_layout = null;
    target.car_submit = null;
    target.btn_sure = null;
    target.cb_all = null;
    target.remove_shop = null;
    target.car_notice = null;
    target.car_controll = null;

    // The listeners are detached after the fields are nulled, so the views no longer keep the
    // fragment reachable through the anonymous listeners.
    viewSure.setOnClickListener(null);
    viewSure = null;
    ((CompoundButton) viewAll).setOnCheckedChangeListener(null);
    viewAll = null;
    viewRemoveShop.setOnClickListener(null);
    viewRemoveShop = null;
  }
}
