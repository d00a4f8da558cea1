/*
 * Sets Glide-wide defaults when Glide builds its instance: images decode as RGB_565 by default,
 * and the memory cache and bitmap pool each get an eighth of the app's maximum heap.
 */
package com.myapp.weimilan.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class MyGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // RGB_565 takes two bytes per pixel instead of four and has no alpha; since it is only a
        // preference, images with transparency may still decode with alpha.
        builder.setDefaultRequestOptions(
            new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
        );

        //设置图片内存缓存占用八分之一
        int maxMemory = (int) Runtime.getRuntime().maxMemory();//获取系统分配给应用的总内存大小
        // For example, a 256 MB heap limit gives a 32 MB cache.
        int memoryCacheSize = maxMemory / 8;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        //设置图片缓存池
        MemorySizeCalculator bitmapPool = new MemorySizeCalculator.Builder(context).build();
        bitmapPool.getMemoryCacheSize();
        bitmapPool.getBitmapPoolSize();
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }

}
