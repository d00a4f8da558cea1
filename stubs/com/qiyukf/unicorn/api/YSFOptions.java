package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu's YSFOptions: the options the app gives Unicorn.init.
 */
public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
    public OnMessageItemClickListener onMessageItemClickListener;
}
