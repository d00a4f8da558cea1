package com.alibaba.sdk.android.vod.upload;

/**
 * Stand-in for Aliyun VOD's VODSVideoUploadCallback: how a short-video upload goes.
 */
public interface VODSVideoUploadCallback {

    void onUploadSucceed(String videoId, String imageUrl);

    void onUploadFailed(String code, String message);

    void onUploadProgress(long uploadedSize, long totalSize);

    void onSTSTokenExpried();

    void onUploadRetry(String code, String message);

    void onUploadRetryResume();
}
