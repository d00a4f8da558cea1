package com.alibaba.sdk.android.vod.upload.session;

/**
 * Stand-in for Aliyun VOD's VodHttpClientConfig: retry count and timeouts of the upload (no
 * network is used by the stand-in).
 */
public class VodHttpClientConfig {

    private int maxRetryCount;
    private int connectionTimeout;
    private int socketTimeout;

    /**
     * Builds a VodHttpClientConfig.
     */
    public static class Builder {

        private final VodHttpClientConfig config = new VodHttpClientConfig();

        public Builder setMaxRetryCount(int maxRetryCount) {
            config.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            config.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            config.socketTimeout = socketTimeout;
            return this;
        }

        public VodHttpClientConfig build() {
            return config;
        }
    }
}
