package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for UMeng push's in-app messages (see com.umeng.message.PushAgent for why the served
 * SDK is not used). No push server serves card messages here, so none is ever shown.
 */
public class InAppMessageManager {

    private static InAppMessageManager instance;

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    public void setInAppMsgDebugMode(boolean debugMode) {
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
