/*
 * Reports the outcome of an Alibaba Cloud OSS request, with client and service exceptions passed
 * separately on failure.
 */
package com.myapp.weimilan.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface UploadCallback<Request,Result> {

    void onSuccess(Request request, Result result);

    void onFailure(Request request, ClientException clientException, ServiceException serviceException);
}
