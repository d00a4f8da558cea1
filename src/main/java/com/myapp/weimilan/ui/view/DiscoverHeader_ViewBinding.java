/*
 * Connects DiscoverHeader's Banner field to the view with id discover_imgs, using the header
 * itself as the search root when no source is given. unbind nulls the field, and a second unbind
 * throws IllegalStateException.
 */
package com.myapp.weimilan.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;
import com.youth.banner.Banner;

public class DiscoverHeader_ViewBinding implements Unbinder {
  private DiscoverHeader target;

  @UiThread
  public DiscoverHeader_ViewBinding(DiscoverHeader target) {
    this(target, target);
  }

  @UiThread
  public DiscoverHeader_ViewBinding(DiscoverHeader target, View source) {
    this.target = target;

    // Throws if no view with this id and type exists under source.
    target.discover_img = Utils.findRequiredViewAsType(source, R.id.discover_imgs, "field 'discover_img'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discover_img = null;
  }
}
