/*
 * A frame layout that can swallow one touch. While the shown flag is set, the next touch event
 * reaches neither the children nor normal dispatch; instead it fires onTap and clears the flag.
 * Otherwise dispatch works as usual.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClickFrameLayout extends FrameLayout {
    private boolean shown = false;
    private ClickListener listener;

    public ClickFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface ClickListener {
        void onTap();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false marks the event as not handled; when that event is ACTION_DOWN, the
        // parent sends no further events of that gesture to this view. Callers re-arm the layout
        // with setShow(true).
        if (shown) {
            if (listener != null) {
                listener.onTap();
            }
            shown = !shown;
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setShow(boolean show) {
        this.shown = show;
    }
}
