/*
 * Connects Login4PasswordFragment to its inflated view. The constructor looks up each view by id,
 * stores it into the fragment's package-visible fields, and wires click listeners that call
 * change, login and back. The views that carry listeners are also kept here so that unbind can
 * detach them later. unbind must run once, after the constructor; it clears the fragment's fields
 * and the listeners so neither side keeps the other reachable.
 */
package com.myapp.weimilan.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class Login4PasswordFragment_ViewBinding implements Unbinder {
    private Login4PasswordFragment target;

    private View viewLoginBack;
    private View viewLoginNotice;
    private View viewLogin;

    @UiThread
    public Login4PasswordFragment_ViewBinding(final Login4PasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view has another type, so layout and fields must stay in step.
        target.ed_account = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'ed_account'", EditText.class);
        target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
        target.login_ad = Utils.findRequiredViewAsType(source, R.id.login_ad, "field 'login_ad'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_notice, "field 'login_notice' and method 'change'");
        target.login_notice = Utils.castView(view, R.id.login_notice, "field 'login_notice'", TextView.class);
        viewLoginNotice = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a fast double tap reaches change only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.change();
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        // login_back has no field in the fragment, only a click method, so just the view is kept
        // here for unbind.
        view = Utils.findRequiredView(source, R.id.login_back, "method 'back'");
        viewLoginBack = view;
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
        Login4PasswordFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_account = null;
        target.ed_password = null;
        target.login_ad = null;
        target.login_notice = null;
        target.login = null;

        // The three listeners removed here are exactly the three set in the constructor.
        viewLoginNotice.setOnClickListener(null);
        viewLoginNotice = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewLoginBack.setOnClickListener(null);
        viewLoginBack = null;
    }
}
