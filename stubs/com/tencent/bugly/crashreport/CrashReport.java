package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's CrashReport. The served SDK starts threads at init that read the process's
 * memory maps and upload to its servers, which cannot happen here; crashes stay in the log.
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
