package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

/**
 * Stand-in for Aliyun VOD's short-video upload client interface.
 */
public interface VODSVideoUploadClient {

    void init();

    void release();

    void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback);

    void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime);
}
