package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Qiyu's Unicorn customer-service SDK. There is no service chat here: opening it
 * tells the user so, no message ever arrives (the unread count is 0), and the user profile is
 * taken without being sent anywhere.
 */
public class Unicorn {

    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, "在线客服在此版本中不可用", Toast.LENGTH_SHORT).show();
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            if (!unreadListeners.contains(listener)) {
                unreadListeners.add(listener);
            }
        } else {
            unreadListeners.remove(listener);
        }
    }

    public static boolean setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        return true;
    }
}
