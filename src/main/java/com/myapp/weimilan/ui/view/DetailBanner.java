package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner of goods pictures and videos: pages through its BannerPagerAdapter and reports the page
 * to its OnPageChangeListener.
 */
public class DetailBanner extends ViewPager {

    public DetailBanner(Context context) {
        super(context);
    }

    public DetailBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class BannerPagerAdapter extends PagerAdapter {
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
