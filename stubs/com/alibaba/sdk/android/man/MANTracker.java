package com.alibaba.sdk.android.man;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Aliyun MAN analytics' MANTracker: takes an event; with debug on it writes it to the
 * log, and sends it nowhere.
 */
public class MANTracker {

    boolean debug;

    public void send(Map<String, String> event) {
        if (debug) {
            Log.d("MANTracker", String.valueOf(event));
        }
    }
}
