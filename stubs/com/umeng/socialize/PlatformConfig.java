package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for UMeng share's PlatformConfig: keeps the keys each share platform is given.
 */
public class PlatformConfig {

    private static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("QQ", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        configs.put("SINA", new String[]{appKey, appSecret, redirectUrl});
    }
}
