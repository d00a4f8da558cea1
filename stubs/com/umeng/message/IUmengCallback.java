package com.umeng.message;

/**
 * Stand-in for UMeng push's enable callback (see PushAgent).
 */
public interface IUmengCallback {

    void onSuccess();

    void onFailure(String s, String s1);
}
