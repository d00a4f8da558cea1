/*
 * Connects SignExActivity's view fields and two click handlers to views under a source view. The
 * one-argument constructor uses the activity's decor view; the other looks up each required id,
 * casts where a type is given, and wires sign_midou and sign_rule to midou() and rule(). unbind
 * nulls every field and both listeners and may run once; a second call throws
 * IllegalStateException.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.LotteryView;

public class SignExActivity_ViewBinding implements Unbinder {
  private SignExActivity target;

  /**
   * Kept, together with viewSignRule, so unbind can remove the listeners set here.
   */
  private View viewSignMidou;

  private View viewSignRule;

  @UiThread
  public SignExActivity_ViewBinding(SignExActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignExActivity_ViewBinding(final SignExActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field in the message, so a layout
    // missing any bound view fails at bind time.
    target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", SimpleDraweeView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_score1 = Utils.findRequiredViewAsType(source, R.id.user_score1, "field 'user_score1'", TextView.class);
    target.user_score2 = Utils.findRequiredViewAsType(source, R.id.user_score2, "field 'user_score2'", TextView.class);
    target.user_score3 = Utils.findRequiredViewAsType(source, R.id.user_score3, "field 'user_score3'", TextView.class);
    target.user_score4 = Utils.findRequiredViewAsType(source, R.id.user_score4, "field 'user_score4'", TextView.class);
    target.user_score5 = Utils.findRequiredViewAsType(source, R.id.user_score5, "field 'user_score5'", TextView.class);
    target.user_score6 = Utils.findRequiredViewAsType(source, R.id.user_score6, "field 'user_score6'", TextView.class);
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.sign_lottery = Utils.findRequiredViewAsType(source, R.id.sign_lottery, "field 'sign_lottery'", LotteryView.class);
    view = Utils.findRequiredView(source, R.id.sign_midou, "method 'midou'");
    viewSignMidou = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.midou();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_rule, "method 'rule'");
    viewSignRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rule();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignExActivity target = this.target;
    // target is nulled first, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_top = null;
    target.user_head = null;
    target.user_name = null;
    target.user_score1 = null;
    target.user_score2 = null;
    target.user_score3 = null;
    target.user_score4 = null;
    target.user_score5 = null;
    target.user_score6 = null;
    target.tool_bar = null;
    target.sign_lottery = null;

    viewSignMidou.setOnClickListener(null);
    viewSignMidou = null;
    viewSignRule.setOnClickListener(null);
    viewSignRule = null;
  }
}
