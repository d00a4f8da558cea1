/*
 * Connects a SettingActivity to its layout. The constructor looks up the toolbar and top view into
 * the activity's fields and attaches debounced click listeners to four views, each forwarding to
 * one activity method; unbind later detaches all of them. The four views are kept in fields only
 * so that unbind can remove their listeners. Construct after the layout is set, and call unbind at
 * most once.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class SettingActivity_ViewBinding implements Unbinder {
	private SettingActivity target;
	private View viewExitAccount;
	private View viewSecretRule;
	private View viewUpdate;
	private View viewClearCrash;

	@UiThread
	public SettingActivity_ViewBinding(SettingActivity target) {
		// Views are looked up in the window's decor view, so setContentView must already have run;
		// a required id that is missing makes the lookup throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SettingActivity_ViewBinding(final SettingActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
		target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");

		View view;
		view = Utils.findRequiredView(source, R.id.exit_account, "method 'exitAccount'");
		viewExitAccount = view;
		// The listener is debounced, so a quick double tap runs exitAccount once rather than
		// twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.exitAccount();
			}
		});

		view = Utils.findRequiredView(source, R.id.secret_rule, "method 'secretRule'");
		viewSecretRule = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.secretRule();
			}
		});

		view = Utils.findRequiredView(source, R.id.update, "method 'update'");
		viewUpdate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.update();
			}
		});

		view = Utils.findRequiredView(source, R.id.clear_crash, "method 'clearCrash'");
		viewClearCrash = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clearCrash();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SettingActivity target = this.target;
		// A second unbind fails here instead of silently clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tool_top = null;

		// Removing the listeners drops the anonymous classes that hold the activity, so these
		// views no longer keep it reachable.
		viewExitAccount.setOnClickListener(null);
		viewExitAccount = null;
		viewSecretRule.setOnClickListener(null);
		viewSecretRule = null;
		viewUpdate.setOnClickListener(null);
		viewUpdate = null;
		viewClearCrash.setOnClickListener(null);
		viewClearCrash = null;
	}
}
