package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Azoft's CenterScrollListener: when a carousel stops scrolling, it scrolls the item
 * nearest the centre into the centre.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        View center = layoutManager.getCenterChild();
        if (center == null) {
            return;
        }
        int delta = layoutManager.pixelsFromCenter(center);
        if (delta == 0) {
            return;
        }
        if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }
}
