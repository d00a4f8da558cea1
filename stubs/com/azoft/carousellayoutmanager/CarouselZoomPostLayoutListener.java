package com.azoft.carousellayoutmanager;

import android.view.View;

/**
 * Stand-in for Azoft's CarouselZoomPostLayoutListener: shrinks children the further they are from
 * the centre (full size at the centre, down to half size).
 */
public class CarouselZoomPostLayoutListener extends CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = Math.max(0.5f, 1f - 0.25f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
