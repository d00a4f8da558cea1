package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's Debuger: writes the player's debug lines to the log.
 */
public class Debuger {

    public static void printfLog(String log) {
        Log.d("GSYVideoPlayer", log);
    }
}
