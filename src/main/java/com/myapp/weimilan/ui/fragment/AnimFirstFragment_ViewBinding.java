/*
 * Connects the four view fields of an AnimFirstFragment to views found by id in an inflated
 * layout, and later clears them. The constructor fills the fields, and unbind releases them once;
 * a second unbind is rejected.
 */
package com.myapp.weimilan.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.AnimView4;

public class AnimFirstFragment_ViewBinding implements Unbinder {
  private AnimFirstFragment target;

  @UiThread
  public AnimFirstFragment_ViewBinding(AnimFirstFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has another type.
    target.view_left = Utils.findRequiredViewAsType(source, R.id.view_left, "field 'view_left'", ImageView.class);
    target.view_right = Utils.findRequiredViewAsType(source, R.id.view_right, "field 'view_right'", ImageView.class);
    target.view_center = Utils.findRequiredViewAsType(source, R.id.view_center, "field 'view_center'", ImageView.class);
    target.anim_view = Utils.findRequiredViewAsType(source, R.id.anim_view, "field 'anim_view'", AnimView4.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    AnimFirstFragment target = this.target;
    // Clearing target before nulling the fields makes any repeat call end here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_left = null;
    target.view_right = null;
    target.view_center = null;
    target.anim_view = null;
  }
}
