package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Azoft's CarouselLayoutManager: a LinearLayoutManager that tells which item is at
 * the centre and, after each layout or scroll, hands every child with its distance from the
 * centre (in item sizes) to the post-layout listener (the zoom effect).
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    private PostLayoutListener postLayoutListener;

    public CarouselLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    /**
     * The adapter position of the child nearest the centre, or NO_POSITION without children.
     */
    public int getCenterItemPosition() {
        View center = getCenterChild();
        return center == null ? RecyclerView.NO_POSITION : getPosition(center);
    }

    View getCenterChild() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(offsetFromCenter(child));
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    /**
     * Pixels from the child's centre to the centre of this layout, along the orientation.
     */
    int pixelsFromCenter(View child) {
        if (getOrientation() == HORIZONTAL) {
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - getWidth() / 2;
        }
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - getHeight() / 2;
    }

    private float offsetFromCenter(View child) {
        int size = getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
        return size == 0 ? 0 : pixelsFromCenter(child) * 1f / size;
    }

    private void transformChildren() {
        if (postLayoutListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            postLayoutListener.transformChild(child, offsetFromCenter(child), getOrientation());
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    /**
     * Changes a child after layout, after its distance from the centre in item sizes.
     */
    public abstract static class PostLayoutListener {

        public abstract void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
