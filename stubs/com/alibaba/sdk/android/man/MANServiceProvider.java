package com.alibaba.sdk.android.man;

/**
 * Stand-in for Aliyun MAN analytics' MANServiceProvider: hands out the one MANService.
 */
public class MANServiceProvider {

    private static MANService service;

    public static synchronized MANService getService() {
        if (service == null) {
            service = new MANService();
        }
        return service;
    }
}
