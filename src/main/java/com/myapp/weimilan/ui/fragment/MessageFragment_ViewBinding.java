package com.myapp.weimilan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

/**
 * Sets MessageFragment's view fields and sends clicks on the three cards to onItemClick. unbind
 * undoes both.
 */
public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view has another type. The message names the
        // field.
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.notice_count = Utils.findRequiredViewAsType(source, R.id.notice_count, "field 'notice_count'", TextView.class);
        target.ship_count = Utils.findRequiredViewAsType(source, R.id.ship_count, "field 'ship_count'", TextView.class);
        target.message_count = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'message_count'", TextView.class);
        target.frame_mask = Utils.findRequiredView(source, R.id.frame_mask, "field 'frame_mask'");
        target.notice_error = Utils.findRequiredViewAsType(source, R.id.notice_error, "field 'notice_error'", LinearLayout.class);
        viewCardPublic = Utils.findRequiredView(source, R.id.card_public, "method 'onItemClick'");
        // The debouncing listener ignores a repeat click that lands in the same burst, so one tap
        // opens one screen.
        viewCardPublic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        viewCardShip = Utils.findRequiredView(source, R.id.card_ship, "method 'onItemClick'");
        viewCardShip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        viewCardMessage = Utils.findRequiredView(source, R.id.card_message, "method 'onItemClick'");
        viewCardMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // Only one unbind is allowed, and a second call throws. target is nulled before the fields
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_desc = null;
        target.notice_count = null;
        target.ship_count = null;
        target.message_count = null;
        target.frame_mask = null;
        target.notice_error = null;

        // Each listener holds the fragment passed to the constructor. Clearing the listeners drops
        // that reference along with the views.
        viewCardPublic.setOnClickListener(null);
        viewCardPublic = null;
        viewCardShip.setOnClickListener(null);
        viewCardShip = null;
        viewCardMessage.setOnClickListener(null);
        viewCardMessage = null;
    }

    private View viewCardPublic;
    private View viewCardShip;
    private View viewCardMessage;
}
