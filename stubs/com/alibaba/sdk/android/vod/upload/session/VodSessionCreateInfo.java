/*
 * Unlike the SDK class, only the video and cover paths have getters here; the credentials, request
 * ID, transcode flag, video info and client config are written by the builder but never read.
 */
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

/**
 * Stand-in for Aliyun VOD's VodSessionCreateInfo: what one short-video upload sends (local video
 * and cover paths, STS credentials, options).
 */
public class VodSessionCreateInfo {

    private String imagePath;
    private String videoPath;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expriedTime;
    private String requestID;
    private boolean isTranscode;
    private SvideoInfo svideoInfo;
    private VodHttpClientConfig vodHttpClientConfig;

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Builds a VodSessionCreateInfo.
     */
    public static class Builder {

        private final VodSessionCreateInfo info = new VodSessionCreateInfo();

        public Builder setImagePath(String imagePath) {
            info.imagePath = imagePath;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            info.videoPath = videoPath;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            info.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            info.accessKeySecret = accessKeySecret;
            return this;
        }

        public Builder setSecurityToken(String securityToken) {
            info.securityToken = securityToken;
            return this;
        }

        public Builder setExpriedTime(String expriedTime) {
            info.expriedTime = expriedTime;
            return this;
        }

        public Builder setRequestID(String requestID) {
            info.requestID = requestID;
            return this;
        }

        public Builder setIsTranscode(boolean isTranscode) {
            info.isTranscode = isTranscode;
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo svideoInfo) {
            info.svideoInfo = svideoInfo;
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig vodHttpClientConfig) {
            info.vodHttpClientConfig = vodHttpClientConfig;
            return this;
        }

        public VodSessionCreateInfo build() {
            return info;
        }
    }
}
