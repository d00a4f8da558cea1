package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for Aliyun MAN analytics' MANAnalytics. Nothing is sent anywhere: the tracker writes
 * each event to the log when debug is on.
 */
public class MANAnalytics {

    private final MANTracker tracker = new MANTracker();

    public void init(Application application, Context context) {
    }

    public void turnOnDebug() {
        tracker.debug = true;
    }

    public void turnOffAutoPageTrack() {
    }

    public MANTracker getDefaultTracker() {
        return tracker;
    }
}
