/*
 * Lays out a header image over the padded area and one content child, and moves only the content
 * down by currentOffsetTop as the user pulls. A gesture passes from onInterceptTouchEvent to
 * onTouchEvent. onInterceptTouchEvent claims a downward drag past the touch slop while the content
 * cannot scroll up. onTouchEvent then turns finger travel into an offset. On release the content
 * either settles at totalDragDistance and refreshes, or animates back to 0. Every offset change,
 * dragged or animated, goes through moveTo, which keeps the offset, the content position and the
 * drawable in step; onLayout reapplies the offset so a relayout keeps the pulled position.
 */
package com.myapp.weimilan.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Pull-to-refresh container for one content view. Pulling the content down from its top reveals a
 * SkyRefreshDrawable header; letting go past the drag distance holds the content there, starts
 * the header and reports onRefresh. setRefreshing(false) ends the refresh and moves the content
 * back.
 */
public class PullToRefreshView extends ViewGroup {
    /**
     * Finger travel is halved: pulling 240 px moves the content 120 px.
     */
    private static final float DRAG_RATE = .5f;
    /**
     * In dp. This is the release threshold and the rest position while refreshing; a drag is
     * clamped at twice this.
     */
    private static final int DRAG_DISTANCE_DP = 120;
    private static final int ANIMATION_DURATION_MS = 300;

    private final ImageView refreshImage;
    private final BaseRefreshDrawable refreshDrawable;
    /**
     * For example, 120 dp at density 3 gives 360 px.
     */
    private final int totalDragDistance;
    /**
     * A downward move must exceed this before the gesture is taken, so taps and small moves still
     * reach the content.
     */
    private final int touchSlop;
    /**
     * The first child other than the header, found in onMeasure; while null, all touch handling
     * returns false.
     */
    private View target;
    /**
     * Pixels the content sits below its laid-out top; only moveTo changes it.
     */
    private int currentOffsetTop;
    private float initialMotionY;
    private boolean beingDragged;
    private boolean refreshing;
    private ValueAnimator offsetAnimator;
    private OnRefreshListener listener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        totalDragDistance = Math.round(DRAG_DISTANCE_DP * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshImage = new ImageView(context);
        refreshDrawable = new SkyRefreshDrawable(context, this);
        refreshImage.setImageDrawable(refreshDrawable);
        // Added first, so the content is drawn over the header.
        addView(refreshImage);
    }

    public int getTotalDragDistance() {
        return totalDragDistance;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or ends a refresh without reporting it to the listener.
     */
    public void setRefreshing(boolean refreshing) {
        // Asking for the current state does nothing, so a repeated setRefreshing(false) does not
        // restart the return animation.
        if (this.refreshing != refreshing) {
            setRefreshing(refreshing, false);
        }
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        this.refreshing = refreshing;
        if (refreshing) {
            animateOffsetTo(totalDragDistance);
            refreshDrawable.start();
            if (notify && listener != null) {
                listener.onRefresh();
            }
        } else {
            refreshDrawable.stop();
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(int offset) {
        // Cancelling first keeps two animators from driving moveTo at once; the new one starts
        // from wherever the content is now.
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofInt(currentOffsetTop, offset);
        offsetAnimator.setDuration(ANIMATION_DURATION_MS);
        offsetAnimator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        offsetAnimator.start();
    }

    private void moveTo(int offset) {
        // offsetTopAndBottom shifts relative to the current position, so only the change is
        // applied: going from 100 to 150 shifts the content by 50.
        int delta = offset - currentOffsetTop;
        currentOffsetTop = offset;
        if (target != null) {
            target.offsetTopAndBottom(delta);
        }
        refreshDrawable.onOffsetChanged(delta);
        // The pull fraction: 360 of 360 px gives 1.0, and an overdrag can reach 2.0.
        refreshDrawable.onPullChanged(offset / (float) totalDragDistance, refreshing);
    }

    private void ensureTarget() {
        // The loop stops as soon as target is set, so the first non-header child is kept.
        for (int i = 0; target == null && i < getChildCount(); i++) {
            if (getChildAt(i) != refreshImage) {
                target = getChildAt(i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        // Every child, header included, is measured exactly to the size inside the padding.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        refreshImage.layout(left, top, right, bottom);
        if (target != null) {
            target.layout(left, top + currentOffsetTop, right, bottom + currentOffsetTop);
        }
    }

    /**
     * Takes the gesture over only while the content is at its top and is pulled down.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // canScrollVertically(-1) is true while the content can still scroll up, so the gesture
        // stays with it; no gesture starts while refreshing.
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts; an upward move never sets beingDragged.
                if (ev.getY() - initialMotionY > touchSlop) {
                    beingDragged = true;
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down position: a 300 px move gives an offset of 150 px.
                int offset = (int) ((ev.getY() - initialMotionY) * DRAG_RATE);
                // The offset is clamped to 0 through twice the threshold, so with 360 px it stays
                // within 0 to 720.
                moveTo(Math.max(0, Math.min(offset, totalDragDistance * 2)));
                break;
            case MotionEvent.ACTION_UP:
                beingDragged = false;
                // A release at or past the threshold refreshes and notifies the listener;
                // otherwise the content returns to 0 without notifying.
                if (currentOffsetTop >= totalDragDistance) {
                    setRefreshing(true, true);
                } else {
                    animateOffsetTo(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                animateOffsetTo(0);
                break;
        }
        // Consumes every event, so this view keeps receiving the gesture even when no child took
        // the down event.
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
