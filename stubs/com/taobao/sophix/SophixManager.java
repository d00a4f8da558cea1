package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Stand-in for Sophix's SophixManager, the hot-fix patch loader. It keeps the settings it is given
 * and loads no patch: there is no patch service here.
 */
public class SophixManager {

    private static SophixManager instance;

    private Application context;
    private String appVersion;
    private boolean enableDebug;
    private boolean enableFullLog;
    private PatchLoadStatusListener patchLoadStatusListener;

    public static synchronized SophixManager getInstance() {
        if (instance == null) {
            instance = new SophixManager();
        }
        return instance;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /**
     * The secrets are not kept: nothing here uses them.
     */
    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.enableFullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
    }
}
