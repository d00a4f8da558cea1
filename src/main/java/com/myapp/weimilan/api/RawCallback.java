package com.myapp.weimilan.api;

import okhttp3.ResponseBody;

/**
 * Delivers the raw body. The receiver must read and close it.
 */
public interface RawCallback {

    /**
     * 回调返回为要解析的类
     * @param tag 业务tag
     * @param response 返回的数据
     */
    void onSuccess(int tag, ResponseBody response);

    /**
     * 回调失败
     * @param tag 业务tag
     */
    void onFail(int tag);
}
