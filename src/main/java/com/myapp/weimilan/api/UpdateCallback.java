package com.myapp.weimilan.api;

import com.myapp.weimilan.bean.UpdateEntity;

/**
 * Receives a parsed UpdateEntity rather than a BaseBean. FAIL_CODE is -1.
 */
public interface UpdateCallback {
    int FAIL_CODE = -1;

    /**
     * 回调返回为要解析的类
     *
     * @param tag  业务tag
     * @param updateEntity 更新信息
     */
    void onSuccess(int tag, UpdateEntity updateEntity);

    /**
     * 回调失败
     *
     * @param tag 业务tag
     */
    void onFail(int tag);
}
