package com.myapp.weimilan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.content.SharedPreferencesCompat;

import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.util.BindPhoneHelper;

import io.realm.Realm;

import java.io.File;
import java.util.Stack;

/**
 * 用于管理用户会话相关的数据信息
 */
public class UserSessionManager {
    public static final String appDataDir;
    public static final String externalVmilanDir;
    static {

        // appDataDir ends with a separator and externalVmilanDir does not, so callers append file
        // names to them differently.
        if (Environment.isExternalStorageEmulated()) {
            appDataDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "vmilan" + File.separator;
        } else {
            appDataDir = Environment.getDataDirectory().getPath() + File.separator +"vmilan" + File.separator;
        }
        externalVmilanDir = Environment.getExternalStorageDirectory() + File.separator +"vmilan";
    }
    private static ActivityFinishListener finishListener;
    /**
     * Stack of live activities, oldest first. It is only accurate if activities push when created
     * and pop when finished.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    /**
     * Captures AppContext's instance once. If this runs before AppContext.onCreate assigns it,
     * appContext stays null and every preference call gets a null context.
     */
    private UserSessionManager() {

        appContext = AppContext.getInstance();
    }
    public static void pushActivity(Activity activity) {
        activityStack.add(activity);
    }
    public static BaseActivity getTopActivity(){
        // Throws NoSuchElementException when the stack is empty, and ClassCastException when the
        // top activity is not a BaseActivity.
        return (BaseActivity) activityStack.lastElement();
    }


    public static final int REQUEST_CODE = 219351;

    private static UserSessionManager instance;

    private static Context appContext;


    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if(instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" when no UserInfo matches the stored userId. The phone is read before
     * realm.close(), since managed Realm objects cannot be used after their Realm closes. If the
     * user signed in by openid but has no phone, the bind dialog is shown on the top activity.
     */
    public String getUserPhone(){
        String openid = getString("user_openId", "");
        int userId = getInstance().getInt("userId", 0);
        Realm realm = Realm.getDefaultInstance();
        UserInfo user = realm.where(UserInfo.class).equalTo("userId", userId).findFirst();
        if(user == null){
            realm.close();
            return "";
        }
        final String phone = user.getPhone();
        realm.close();
        if(!TextUtils.isEmpty(openid) && TextUtils.isEmpty(phone)){
            getInstance();
            BindPhoneHelper.showBindDialog(getTopActivity());
        }
        return phone;
    }
    public static Activity findActivity(Class<? extends Activity> cls) {
        for (Activity activity : activityStack) {
            // Exact class match, so subclasses do not count and the oldest matching instance wins.
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }
    public static boolean isOnlyOneActivity() {
        int len = activityStack.size();
        return (len == 1);
    }
    public static void popActivity(Activity activity) {
        activityStack.remove(activity);
        // The listener is told even if the activity was not in the stack.
        if (finishListener != null) {
            finishListener.onActivityFinish(activity);
        }
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Returns 0 and opens LoginActivity when nobody is logged in. Callers must check for 0 before
     * using the id.
     */
    public int checkLogin(Context context) {
        int userId = getInt("userId", 0);
        if (userId == 0) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return userId;
    }

    public SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }


    public String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // apply() updates the in-memory value at once and writes to disk in the background.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putFloat(key, value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public void removeKey(String key) {
        // The contains check skips the editor entirely when the key is absent.
        if(getPrefs().contains(key)) {
            SharedPreferences.Editor editor = getPrefs().edit().remove(key);
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        }
    }


    public interface ActivityFinishListener {
        void onActivityFinish(Activity activity);
    }

    public ActivityFinishListener getFinishListener() {
        return finishListener;
    }

    /**
     * Only one listener is held, in a static field shared by all callers. Setting a new one
     * replaces the old.
     */
    public void setFinishListener(ActivityFinishListener finishListener) {
        UserSessionManager.finishListener = finishListener;
    }
}
