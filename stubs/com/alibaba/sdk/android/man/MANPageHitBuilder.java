package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Aliyun MAN analytics' MANPageHitBuilder: builds a page-view event.
 */
public class MANPageHitBuilder {

    private final Map<String, String> event = new HashMap<>();

    public MANPageHitBuilder(String pageName) {
        event.put("page", pageName);
    }

    public MANPageHitBuilder setReferPage(String referPage) {
        event.put("refer_page", referPage);
        return this;
    }

    public MANPageHitBuilder setDurationOnPage(long duration) {
        event.put("duration", String.valueOf(duration));
        return this;
    }

    public MANPageHitBuilder setProperty(String key, String value) {
        event.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(event);
    }
}
