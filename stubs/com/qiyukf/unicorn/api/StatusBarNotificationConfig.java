package com.qiyukf.unicorn.api;

import android.app.Activity;

/**
 * Stand-in for Qiyu's StatusBarNotificationConfig: which activity a message notification opens and
 * whether it vibrates.
 */
public class StatusBarNotificationConfig {

    public Class<? extends Activity> notificationEntrance;
    public boolean vibrate = true;
}
