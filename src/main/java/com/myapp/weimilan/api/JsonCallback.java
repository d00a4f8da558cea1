package com.myapp.weimilan.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onSuccess may throw JSONException, so whoever invokes it must handle parse errors.
 */
public interface JsonCallback {
    /**
     * 回调返回为要解析的类
     * @param tag 业务tag
     * @param json 返回的JSON数据
     */
    void onSuccess(int tag, JSONObject json) throws JSONException;

    /**
     * 回调失败
     * @param tag 业务tag
     */
    void onFail(int tag);
}
