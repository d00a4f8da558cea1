package com.myapp.weimilan.api;

import com.myapp.weimilan.beanex.netbean.BaseBean;

/**
 * FAIL_CODE is -1. onFail receives only the business tag, with no error detail.
 */
public interface NetBeanCallback {
    int FAIL_CODE = -1;

    /**
     * 回调返回为要解析的类
     *
     * @param tag  业务tag
     * @param baseBean 需要解析的类的父类
     */
    void onSuccess(int tag, BaseBean baseBean);

    /**
     * 回调失败
     *
     * @param tag 业务tag
     */
    void onFail(int tag);
}
