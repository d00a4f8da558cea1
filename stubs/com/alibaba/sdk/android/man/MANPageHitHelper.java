package com.alibaba.sdk.android.man;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Aliyun MAN analytics' MANPageHitHelper: page appear/disappear tracking with page
 * properties. It keeps the properties and sends nothing.
 */
public class MANPageHitHelper {

    private final Map<String, String> pageProperties = new HashMap<>();

    public void updatePageProperties(Map<String, String> properties) {
        pageProperties.putAll(properties);
    }

    public void pageAppear(Activity activity) {
    }

    public void pageDisAppear(Activity activity) {
    }
}
