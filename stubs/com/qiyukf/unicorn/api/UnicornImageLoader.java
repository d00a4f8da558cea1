package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Stand-in for Qiyu's UnicornImageLoader: the image loader the app gives the chat.
 */
public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
