/*
 * Builds its form in code inside init: a phone field, a row holding the code field and a get-code
 * button, and a confirm button. init returns the dialog, so setup chains as init, then the
 * setters, then showDialog. Each setter wraps the caller's listener. The wrapper copies the
 * current field text into tags on the clicked button and then calls the listener. showDialog and
 * dismissDialog only forward to show and dismiss.
 */
package com.myapp.weimilan.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.myapp.weimilan.R;

/**
 * Dialog that asks for a phone number and its SMS code. init() must run before the setters. The
 * listeners get the clicked button with the phone (and, for the confirm button, the code) in its
 * tags under R.id.ed_bind_phone and R.id.ed_code.
 */
public class BindPhoneDialog extends Dialog {
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button codeButton;
    private Button confirmButton;

    public BindPhoneDialog(Context context) {
        super(context);
    }

    /**
     * The setters dereference codeButton and confirmButton, which stay null until this method
     * creates them.
     */
    public BindPhoneDialog init() {
        Context context = getContext();
        // 16 dp in pixels is used as the padding, and 18 times that as the minimum width. At
        // density 3 this gives 48 px of padding and a minimum width of 864 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(padding * 18);
        phoneEdit = new EditText(context);
        phoneEdit.setHint("请输入手机号");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        content.addView(phoneEdit);
        LinearLayout codeRow = new LinearLayout(context);
        codeEdit = new EditText(context);
        codeEdit.setHint("请输入验证码");
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A width of 0 with weight 1 lets the code field take whatever width the get-code button
        // leaves in the row.
        codeRow.addView(codeEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        codeButton = new Button(context);
        codeButton.setText("获取验证码");
        codeRow.addView(codeButton);
        content.addView(codeRow);
        confirmButton = new Button(context);
        confirmButton.setText("绑定手机号");
        content.addView(confirmButton);
        setContentView(content);
        return this;
    }

    /**
     * Both cancelling with the back key and by touching outside.
     */
    public BindPhoneDialog setCancelOutside(boolean cancel) {
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BindPhoneDialog setGetCodeListener(final View.OnClickListener listener) {
        // The text is read at click time, not when the listener is set, and is passed without
        // trimming or checking.
        codeButton.setOnClickListener(v -> {
            v.setTag(R.id.ed_bind_phone, phoneEdit.getText().toString());
            listener.onClick(v);
        });
        return this;
    }

    public BindPhoneDialog setConfirmListener(final View.OnClickListener listener) {
        confirmButton.setOnClickListener(v -> {
            // Only the confirm button gets the R.id.ed_code tag; the get-code listener finds only
            // the phone on its button.
            v.setTag(R.id.ed_bind_phone, phoneEdit.getText().toString());
            v.setTag(R.id.ed_code, codeEdit.getText().toString());
            listener.onClick(v);
        });
        return this;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
