package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Stand-in for Qiyu's ImageLoaderListener: an image load finished or failed.
 */
public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
