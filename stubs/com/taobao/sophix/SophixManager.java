package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Stand-in for Sophix's SophixManager, the hot-fix patch loader. It takes the settings it is given
 * and loads no patch: there is no patch service here.
 */
public class SophixManager {

    private static SophixManager instance;

    public static synchronized SophixManager getInstance() {
        if (instance == null) {
            instance = new SophixManager();
        }
        return instance;
    }

    public SophixManager setContext(Application context) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        return this;
    }

    public void initialize() {
    }
}
