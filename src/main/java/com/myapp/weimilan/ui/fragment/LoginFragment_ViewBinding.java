/*
 * Connects LoginFragment to its inflated view. The constructor looks up each view by id, stores it
 * into the fragment's package-visible fields, and wires click listeners that call change, login,
 * verify, back, LoginQQ and LoginWeChat. Each view that carries a listener is also kept here so
 * that unbind can detach it later. unbind must run once, after the constructor; it clears the
 * fragment's fields and every listener so that neither side keeps the other reachable.
 */
package com.myapp.weimilan.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    private LoginFragment target;

    private View viewLoginNotice;
    private View viewLogin;
    private View viewLoginVerify;
    private View viewLoginBack;
    private View viewLoginQq;
    private View viewLoginWechat;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view has another type, so layout and fields must stay in step.
        target.ed_account = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'ed_account'", EditText.class);
        target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
        target.login_ad = Utils.findRequiredViewAsType(source, R.id.login_ad, "field 'login_ad'", TextView.class);
        // login_notice is both a field and a click target, so one lookup serves both and the view
        // is cast afterwards.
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
        // txt_msg and cb are fields only; their clicks are handled by the spans and the checkbox
        // itself.
        target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        // The verify button is kept as a field too, since the fragment changes its text and
        // enabled state during the countdown.
        view = Utils.findRequiredView(source, R.id.login_verify, "field 'login_verify' and method 'verify'");
        target.login_verify = Utils.castView(view, R.id.login_verify, "field 'login_verify'", Button.class);
        viewLoginVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verify();
            }
        });
        // login_back, login_qq and login_wechat have no fields in the fragment, only click
        // methods, so just the views are kept here.
        view = Utils.findRequiredView(source, R.id.login_back, "method 'back'");
        viewLoginBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_qq, "method 'LoginQQ'");
        viewLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LoginQQ();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat, "method 'LoginWeChat'");
        viewLoginWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LoginWeChat();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_account = null;
        target.ed_password = null;
        target.login_ad = null;
        target.login_notice = null;
        target.txt_msg = null;
        target.login = null;
        target.cb = null;
        target.login_verify = null;

        // Each of the six listeners set in the constructor is removed, one per View field above.
        viewLoginNotice.setOnClickListener(null);
        viewLoginNotice = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewLoginVerify.setOnClickListener(null);
        viewLoginVerify = null;
        viewLoginBack.setOnClickListener(null);
        viewLoginBack = null;
        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewLoginWechat.setOnClickListener(null);
        viewLoginWechat = null;
    }
}
