package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu's RequestCallback: the answer to an SDK request.
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
