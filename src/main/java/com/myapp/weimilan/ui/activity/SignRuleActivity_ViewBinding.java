/*
 * Binds SignRuleActivity's root layout, title, toolbar and status-bar spacer to views under a
 * source view, using the decor view when none is given. It sets no listeners. unbind nulls all
 * four fields and throws IllegalStateException if it is called twice.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class SignRuleActivity_ViewBinding implements Unbinder {
  private SignRuleActivity target;

  @UiThread
  public SignRuleActivity_ViewBinding(SignRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRuleActivity_ViewBinding(SignRuleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so binding fails
    // straight away rather than leaving a null field.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mTitle = null;
    target.toolbar = null;
    target.tool_top = null;
  }
}
