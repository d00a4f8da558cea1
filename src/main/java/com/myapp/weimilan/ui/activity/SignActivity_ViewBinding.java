/*
 * Wires SignActivity's recycler, rule text and toolbar fields to the layout and routes taps on the
 * rule text to onSignRule. unbind reverses all of it and fails if called twice.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class SignActivity_ViewBinding implements Unbinder {
	private SignActivity target;

	private View viewSignRule;

	@UiThread
	public SignActivity_ViewBinding(SignActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SignActivity_ViewBinding(final SignActivity target, View source) {
		this.target = target;

		View view;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
		// One lookup serves both the sign_rule field and the click binding, and castView throws if
		// the view is not a TextView.
		view = Utils.findRequiredView(source, R.id.sign_rule, "field 'sign_rule' and method 'onSignRule'");
		target.sign_rule = Utils.castView(view, R.id.sign_rule, "field 'sign_rule'", TextView.class);
		viewSignRule = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSignRule();
			}
		});
		target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SignActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.sign_rule = null;
		target.tool_bar = null;

		// The listener is removed through the stored viewSignRule, because the target's field was
		// already cleared above.
		viewSignRule.setOnClickListener(null);
		viewSignRule = null;
	}
}
