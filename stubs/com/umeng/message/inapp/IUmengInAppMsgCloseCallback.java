package com.umeng.message.inapp;

/**
 * Stand-in for UMeng push's in-app message close callback (the SDK's own spelling).
 */
public interface IUmengInAppMsgCloseCallback {

    void onColse();
}
