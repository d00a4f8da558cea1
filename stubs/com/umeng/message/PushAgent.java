package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for UMeng push's PushAgent. The served push SDK loads native libraries and contacts its
 * servers (HTTPDNS by fixed address) as soon as it registers, neither of which can happen here.
 * Registering hands out a device token made on this device, kept for the process; there is no
 * push server, so nothing is ever pushed.
 */
public class PushAgent {

    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private boolean enabled;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void enable(final IUmengCallback callback) {
        enabled = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void onAppStart() {
    }
}
