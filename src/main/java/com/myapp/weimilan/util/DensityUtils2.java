package com.myapp.weimilan.util;

import android.content.Context;

/**
 * DensityUtils with the screen width.
 */
public class DensityUtils2 extends DensityUtils {

    /**
     * In pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
