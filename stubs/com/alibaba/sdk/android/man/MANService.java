package com.alibaba.sdk.android.man;

/**
 * Stand-in for Aliyun MAN analytics' MANService: the analytics object and the page-hit helper.
 */
public class MANService {

    private final MANAnalytics analytics = new MANAnalytics();
    private final MANPageHitHelper pageHitHelper = new MANPageHitHelper();

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }

    public MANPageHitHelper getMANPageHitHelper() {
        return pageHitHelper;
    }
}
