package com.myapp.weimilan.api;

import okhttp3.ResponseBody;

/**
 * Same callbacks as RawCallback, with FAIL_CODE fixed at -1.
 */
public interface RawResponseCallback {
    int FAIL_CODE = -1;

    /**
     * 回调返回为要解析的类
     *
     * @param tag  业务tag
     * @param response 返回的数据
     */
    void onSuccess(int tag, ResponseBody response);

    /**
     * 回调失败
     *
     * @param tag 业务tag
     */
    void onFail(int tag);
}
