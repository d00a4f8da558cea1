package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Header drawable of a PullToRefreshView. The view hands it each move of the content (as a delta
 * in pixels) and the pull as a fraction of its drag distance, and starts and stops it around a
 * refresh.
 */
public abstract class BaseRefreshDrawable extends Drawable implements Animatable {
    private final Context context;

    public BaseRefreshDrawable(Context context, PullToRefreshView refreshView) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onOffsetChanged(int offset);

    public abstract void onPullChanged(float fraction, boolean refreshing);

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
