package com.myapp.weimilan.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {

    /**
     * 获取status_bar_height. 0 when the platform defines none.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * lightMode true gives dark status bar icons for a light background, false light icons.
     * Before Android 6.0 the icons cannot change and nothing happens.
     */
    public static void setStatusBarMode(boolean lightMode, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
