/*
 * Enlarges the image given to setZoomView when the user drags down while the scroll view is at its
 * top. The first qualifying move records the start point and the image's height. Each later move
 * below that point sets the height to the saved height plus ZOOM_RATE times the drag distance, and
 * consumes the event. Lifting or cancelling animates the height back. Without a zoom view, and for
 * moves that do not zoom, the plain ScrollView handling runs.
 */
package com.myapp.weimilan.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

/**
 * ScrollView whose head image grows taller when the content is pulled down at its top, and goes
 * back to its size when let go.
 */
public class HeadZoomScrollView extends ScrollView {
    /**
     * Fraction of the finger's travel added to the image height; a 100 px drag makes it 40 px
     * taller.
     */
    private static final float ZOOM_RATE = .4f;
    private static final int RESTORE_DURATION_MS = 300;

    private ImageView zoomView;
    private int zoomHeight;
    private int paramsHeight;
    private float startY;
    private boolean zooming;
    private ValueAnimator restoreAnimator;

    public HeadZoomScrollView(Context context) {
        this(context, null);
    }

    public HeadZoomScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomView(ImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The gesture starts on the first move seen at scroll position 0. That move
                    // fixes startY for the whole drag.
                    if (!zooming && getScrollY() == 0) {
                        zooming = true;
                        startY = ev.getY();
                        if (restoreAnimator != null && restoreAnimator.isRunning()) {
                            restoreAnimator.cancel();
                            // When the user grabs the image during the restore animation, startY
                            // is moved up so the current height matches the drag so far. With the
                            // image 40 px taller than its saved height, startY moves up by 100 px,
                            // so the next move continues from that height instead of jumping back.
                            startY -= (zoomView.getHeight() - zoomHeight) / ZOOM_RATE;
                        } else {
                            // The heights are saved only when no restore is running. zoomHeight
                            // therefore stays the un-zoomed height, and paramsHeight the original
                            // layout value.
                            zoomHeight = zoomView.getHeight();
                            paramsHeight = zoomView.getLayoutParams().height;
                        }
                    }
                    // Moves at or above startY are not handled here, so they fall through and
                    // scroll normally.
                    if (zooming && getScrollY() == 0 && ev.getY() > startY) {
                        setZoomHeight((int) (zoomHeight + (ev.getY() - startY) * ZOOM_RATE));
                        // Returning without calling the superclass keeps the ScrollView from
                        // scrolling the content during the zoom.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        restore();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    private void restore() {
        // Animates from the current height to the saved one over RESTORE_DURATION_MS.
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomHeight);
        restoreAnimator = animator;
        animator.setDuration(RESTORE_DURATION_MS);
        animator.addUpdateListener(animation -> {
            // The last frame puts the layout height back as it was (it may be wrap or match).
            setZoomHeight(animation.getAnimatedFraction() < 1 ? (Integer) animation.getAnimatedValue() : paramsHeight);
        });
        animator.start();
    }
}
