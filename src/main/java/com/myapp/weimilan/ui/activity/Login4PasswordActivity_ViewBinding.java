/*
 * Binds the password login screen's views and clicks into a Login4PasswordActivity. The
 * constructor stores four views in the activity's fields and attaches debounced click listeners:
 * the notice and back views call change(), and the login view calls login(). The clicked views are
 * kept so unbind() can detach their listeners. unbind() works only once, clearing both fields and
 * listeners.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class Login4PasswordActivity_ViewBinding implements Unbinder {
	private Login4PasswordActivity target;

	private View viewLoginNotice;

	private View viewLoginBack;

	private View viewLogin;

	@UiThread
	public Login4PasswordActivity_ViewBinding(Login4PasswordActivity target) {
		// The decor view is the search root when only the activity is given.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public Login4PasswordActivity_ViewBinding(final Login4PasswordActivity target, View source) {
		this.target = target;

		View view;
		target.ed_account = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'ed_account'", EditText.class);
		target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
		target.login_ad = Utils.findRequiredViewAsType(source, R.id.login_ad, "field 'login_ad'", TextView.class);
		// The notice view serves as both a field and a click target, so it is found once, cast to
		// TextView for the field, and then given its listener.
		view = Utils.findRequiredView(source, R.id.login_notice, "field 'login_notice' and method 'change'");
		target.login_notice = Utils.castView(view, R.id.login_notice, "field 'login_notice'", TextView.class);
		viewLoginNotice = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.change();
			}
		});
		// Back has no field in the activity; it is looked up only to attach the click that calls
		// change().
		view = Utils.findRequiredView(source, R.id.login_back, "method 'change'");
		viewLoginBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.change();
			}
		});
		view = Utils.findRequiredView(source, R.id.login, "method 'login'");
		viewLogin = view;
		// Debouncing keeps a burst of taps from calling login() and sending several requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.login();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		Login4PasswordActivity target = this.target;
		// Throws if bindings were already cleared, since target is set to null below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ed_account = null;
		target.ed_password = null;
		target.login_ad = null;
		target.login_notice = null;

		// Each listener is removed from the exact view it was set on, which drops the listeners'
		// references to the activity.
		viewLoginNotice.setOnClickListener(null);
		viewLoginNotice = null;
		viewLoginBack.setOnClickListener(null);
		viewLoginBack = null;
		viewLogin.setOnClickListener(null);
		viewLogin = null;
	}
}
