package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMeng common's UMConfigure. The served SDK sends device statistics to its servers
 * on init, which cannot happen here; the settings are sent nowhere.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
    }
}
