package com.taobao.sophix.listener;

/**
 * Stand-in for Sophix's PatchLoadStatusListener: how loading a patch went.
 */
public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlerCode);
}
