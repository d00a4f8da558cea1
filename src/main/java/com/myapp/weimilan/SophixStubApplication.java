package com.myapp.weimilan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Keep;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Stub application whose SophixEntry names AppContext as the real one.
 */
public class SophixStubApplication extends SophixApplication {

//     此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @Keep
    @SophixEntry(AppContext.class)
    static class RealApplicationStub {}

    private void initSophix() {
        // Falls back to "0.0.0" when every lookup fails. Otherwise the result is versionName, an
        // underscore and the ALIYUN_MAN_CHANNEL value, e.g. "5.3.2_" plus the channel. If only the
        // metadata lookup throws, the plain versionName is kept. A missing key yields the text
        // "null" after the underscore.
        String version = "0.0.0";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
            version = version + "_"+ getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("ALIYUN_MAN_CHANNEL");
        }catch (Exception e) {

        }

        String versionMessage = "sophix :" + version;
        SophixManager.getInstance().setContext(this)
                .setAppVersion(version)
                .setSecretMetaData("YOUR_SOPHIX_ID_SECRET", "YOUR_ALIYUN_APP_SECRET", "YOUR_SOPHIX_RSA_SECRET")
                .setEnableDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlerCode) {
                        // 补丁加载回调通知
                        String message = "sophix :" + code;
                    }
                }).initialize();

    }
    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so getPackageManager has a base context inside initSophix.
        super.attachBaseContext(base);
        initSophix();
    }
}
