/*
 * Looks up the score screen's views from a root view and stores them in the activity's fields. It
 * routes taps on the bind image to bindPhone() and taps on the back image to back(). The
 * one-argument constructor takes the window's decor view as root, so the content view must already
 * be set. unbind() reverses all of this once; a second call throws.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  /**
   * The two clickable views are also kept here so unbind() can detach their listeners after the
   * activity fields are nulled.
   */
  private View imgBindView;

  private View midouBackView;

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    target.bind_phone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bind_phone'", TextView.class);
    target.bind_phone_desc = Utils.findRequiredViewAsType(source, R.id.bind_phone_desc, "field 'bind_phone_desc'", TextView.class);
    target.sign_count = Utils.findRequiredViewAsType(source, R.id.sign_count, "field 'sign_count'", TextView.class);
    target.last_sign_count = Utils.findRequiredViewAsType(source, R.id.last_sign_count, "field 'last_sign_count'", TextView.class);
    target.last_sign_day = Utils.findRequiredViewAsType(source, R.id.last_sign_day, "field 'last_sign_day'", TextView.class);
    target.midou_count = Utils.findRequiredViewAsType(source, R.id.midou_count, "field 'midou_count'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once and then cast to ImageView; a
    // missing id or a wrong type throws instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_bind, "field 'img_bind' and method 'bindPhone'");
    target.img_bind = Utils.castView(view, R.id.img_bind, "field 'img_bind'", ImageView.class);
    imgBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.midou_back, "field 'midou_back' and method 'back'");
    target.midou_back = Utils.castView(view, R.id.midou_back, "field 'midou_back'", ImageView.class);
    midouBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() call hit the check above and throw.
    this.target = null;

    target.bind_phone = null;
    target.bind_phone_desc = null;
    target.sign_count = null;
    target.last_sign_count = null;
    target.last_sign_day = null;
    target.midou_count = null;
    target.img_bind = null;
    target.midou_back = null;

    imgBindView.setOnClickListener(null);
    imgBindView = null;
    midouBackView.setOnClickListener(null);
    midouBackView = null;
  }
}
