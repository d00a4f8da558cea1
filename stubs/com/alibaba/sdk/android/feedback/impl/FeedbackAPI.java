package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Stand-in for Aliyun feedback's FeedbackAPI. There is no feedback service here: opening the
 * feedback screen tells the user so. The user info given is sent nowhere.
 */
public class FeedbackAPI {

    private static Application application;

    public static void init(Application app, String appKey, String appSecret) {
        application = app;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void setDefaultUserContactInfo(String contactInfo) {
    }

    public static void openFeedbackActivity() {
        if (application != null) {
            Toast.makeText(application, "意见反馈在此版本中不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
