/*
 * Assigns DiscoverHolder's two view fields from a row view and clears them again on unbind,
 * keeping the target only between those two calls.
 */
package com.myapp.weimilan.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class DiscoverHolder_ViewBinding implements Unbinder {
  private DiscoverHolder target;

  @UiThread
  public DiscoverHolder_ViewBinding(DiscoverHolder target, View source) {
    this.target = target;

    // Each lookup needs the id under source with the expected view class; the quoted text names
    // the field in the error raised if it fails.
    target.discover_item_img = Utils.findRequiredViewAsType(source, R.id.discover_item_img, "field 'discover_item_img'", ImageView.class);
    target.disvocer_item_title = Utils.findRequiredViewAsType(source, R.id.discover_item_title, "field 'disvocer_item_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverHolder target = this.target;
    // A second unbind is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discover_item_img = null;
    target.disvocer_item_title = null;
  }
}
