package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for UMeng share's UMImage: a share image, from a URL or a resource.
 */
public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
