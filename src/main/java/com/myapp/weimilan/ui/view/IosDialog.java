/*
 * Builds and shows an iOS-style alert dialog with an optional title, a message and one or two
 * buttons, all taken from a fixed layout. Callers must call build() first, because it creates the
 * Dialog and every view that the setters and show() touch. After that they chain setters, then
 * call show(). The setters only store text, listeners and the has* flags; show() runs
 * refreshVisibility, which turns those flags into the final visibility and button backgrounds just
 * before the dialog appears.
 */
package com.myapp.weimilan.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public class IosDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private Button positiveButton;
    private Button negativeButton;
    private TextView titleView;
    private TextView messageView;
    private ImageView dividerView;
    private Display display;

    /**
     * Each flag is set by its matching setter and read only in refreshVisibility. All start false,
     * so an unconfigured dialog falls back to a default title and a single default button.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    /**
     * Only the default display is kept here; build() later reads its width to size the dialog
     * window.
     */
    public IosDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Views are only ever switched to VISIBLE here, never back to GONE, so the all-GONE state from
     * build() is the baseline and each flag combination reveals its own views.
     */
    private void refreshVisibility() {
        // 默认显示 "提示" 标题
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }
        // 默认显示 "确定" 按钮
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.iosdialog_single_selector);
            // This fallback button has no caller action; clicking it only closes the dialog.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        // With two buttons, each gets a left or right corner background and the divider image
        // shows between them. A lone button of either kind gets the single-button background
        // instead.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.iosdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.iosdialog_left_selector);
            dividerView.setVisibility(View.VISIBLE);
        }
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.iosdialog_single_selector);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.iosdialog_single_selector);
        }

    }


    /**
     * Every view starts GONE so that refreshVisibility can reveal only what the setters asked for.
     * Calling build() again replaces the earlier Dialog and views.
     */
    public IosDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_ios, null);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerView = (ImageView) view.findViewById(R.id.img_line);
        dividerView.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // For a 1080 px wide display the window width becomes (int)(1080 * 0.8) = 864 px; the
        // change is made on the window's attribute object directly.
        android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        //使用这种方式更改了dialog的框宽度为手机宽度的0.8
        layoutParams.width = (int) (display.getWidth() * 0.8);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public IosDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public IosDialog setSpannableMessage(SpannableStringBuilder ssb) {
        hasMessage = true;
        // contentEquals compares the builder's characters, so an empty SpannableStringBuilder
        // shows the placeholder text, while any other builder is shown with its spans.
        if ("".contentEquals(ssb)) {
            messageView.setText("内容");
        } else {
            messageView.setText(ssb);
        }
        return this;
    }
    public IosDialog setMessage(String msg) {
        hasMessage = true;
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }
    public IosDialog setNegativeButton(String text,
                                      final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("拒绝");
        } else {
            negativeButton.setText(text);
        }
        // The caller's listener may be null. In either case the click ends by dismissing the
        // dialog, after the listener has run.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Unlike the negative button, this label is fixed and the caller cannot set it; the click
     * wrapper behaves the same way.
     */
    public IosDialog setPositiveButton(
                                   final View.OnClickListener listener) {
        hasPositive = true;
        positiveButton.setText("同意");
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public IosDialog setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    public IosDialog setMessageLeftAligned() {
        messageView.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * An empty title is replaced by a placeholder. Setting any title, even an empty one, stops
     * refreshVisibility from inserting its default title.
     */
    public IosDialog setTitle(String title) {
        hasTitle = true;
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Visibility is worked out here rather than in the setters, so every setter must be called
     * before show() for its view to appear.
     */
    public void show() {
        refreshVisibility();
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
    }
}
