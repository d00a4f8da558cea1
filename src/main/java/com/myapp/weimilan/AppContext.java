package com.myapp.weimilan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.QiyuImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Application class that sets up every SDK in onCreate. The static accessors here return null
 * until onCreate has run.
 */
public class AppContext extends androidx.multidex.MultiDexApplication {
    private static AppContext instance;

    private static IWXAPI weixinApi;

    public static IWXAPI getWxApi() {
        return weixinApi;
    }
    private StatusBarNotificationConfig statusBarConfig;
    /**
     * Only valid after onCreate. statusBarConfig is created by buildYsfOptions during Unicorn
     * setup, and calling this earlier dereferences null.
     */
    public void setNotificationEntrance(Class<? extends Activity> notificationEntrance){
        statusBarConfig.notificationEntrance = notificationEntrance;
    }
    /**
     * Returns null if the package lookup fails, so callers must accept a null version.
     */
    private String getVersionName(){
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(),0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
            return null;
        }


    }

    public static AppContext getInstance() {
        return instance;
    }
    private void initQbSdk(){
        // the callback is built but never handed to QbSdk
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                //sdk 内核初始化完毕
            }
            @Override
            public void onViewInitFinished(boolean b) {
                MilanLog.logDebug(" onViewInitFinished is " +b);
            }
        };

    }

    /**
     * Application.getProcessName exists only from API 28, so callers must check the SDK level
     * first. Returns false in any process not named after the package.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = Application.getProcessName();

        return packageName.equals(processName);
    }

    private static boolean fitsInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    /**
     * Builds the Unicorn options and, as a side effect, the statusBarConfig that
     * setNotificationEntrance later edits. Notifications open MainActivity by default and do not
     * vibrate.
     */
    private YSFOptions buildYsfOptions(){
        YSFOptions options = new YSFOptions();
        statusBarConfig = new StatusBarNotificationConfig();
        statusBarConfig.notificationEntrance = MainActivity.class;
        options.statusBarNotificationConfig = statusBarConfig;
        statusBarConfig.vibrate = false;
        options.onMessageItemClickListener = new OnMessageItemClickListener(){

            @Override
            public void onURLClicked(Context context, String url) {
                // a numeric last segment opens the detail page, anything else the web view
                String[] result = url.split("/|\\.html");
                MilanLog.logInfo("result :" + result[result.length-1]);
                if(DensityUtils.isNumeric(result[result.length-1]) && fitsInt(result[result.length-1])){
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("id", Integer.valueOf(result[result.length-1]));
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }

            }
        };
        return options;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        MANService manService = MANServiceProvider.getService();
        // Realm.init must run before any other Realm call, including the configuration on the next
        // line.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("myrealm.realm").deleteRealmIfMigrationNeeded().build());
        manService.getMANAnalytics().init(this,getApplicationContext());
        // buildYsfOptions runs here, so statusBarConfig exists from this point on.
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", buildYsfOptions(), new QiyuImageLoader(this));
        // The SDK check comes first so isMainProcess is never called below API 28. On older
        // devices, and in secondary processes, the universal ImageLoader is not initialized here.
        if (Build.VERSION.SDK_INT >= 28 && isMainProcess(this)) {
            ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
            ImageLoader.getInstance().init(config);
        }
        manService.getMANAnalytics().turnOnDebug();
        manService.getMANAnalytics().turnOffAutoPageTrack();
        Fresco.initialize(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
        // UserSessionManager reads this once in its constructor and keeps it. Any
        // UserSessionManager.getInstance() before this line would leave it with a null context for
        // good.
        instance = this;

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDisplayNotificationNumber(2);
        InAppMessageManager.getInstance(this).setInAppMsgDebugMode(true);
        // The token is always stored locally. It is sent to the server only when a user is logged
        // in, that is when userId is not 0.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                MilanLog.logDebug("device Token: "+deviceToken);
                UserSessionManager.getInstance().putString("umeng_device", deviceToken);
                String android_id = Settings.System.getString(getContentResolver(),Settings.System.ANDROID_ID);
                int userId = UserSessionManager.getInstance().getInt("userId", 0);
                // May be null, see getVersionName.
                String appVersion = getVersionName();
                if(userId != 0){
                    ApiClient.getInstance().submitDeviceInfo(userId, deviceToken, android_id, appVersion, null);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                MilanLog.logDebug("device Token: "+s+":"+s1);
            }
        });

        //友盟集成
        Config.DEBUG = true;
        PlatformConfig.setWeixin("YOUR_WECHAT_SHARE_APP_ID","YOUR_WECHAT_SHARE_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        FeedbackAPI.init(this, "YOUR_ALIYUN_APP_KEY", "YOUR_ALIYUN_APP_SECRET");
        initQbSdk();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

}
