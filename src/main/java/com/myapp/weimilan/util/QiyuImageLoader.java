/*
 * Lets the Qiyu customer service SDK load images through Glide. loadImage starts an asynchronous
 * Glide request and reports either a Bitmap or a failure to the SDK's listener, while the
 * synchronous variant always returns null.
 */
package com.myapp.weimilan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼商品模块图片加载
 */

public class QiyuImageLoader implements UnicornImageLoader {

    private Context context;

    public QiyuImageLoader(Context context) {

        // The application context keeps the loader from holding an activity and ties Glide
        // requests to the application lifecycle.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener loaderListener) {



        // Only the uri is passed to Glide; width and height play no part in the request.
        Glide.with(context)
                        .load(uri)
                        .into(new SimpleTarget<Drawable>(){


                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // With a null listener, results are dropped silently.
                                if (loaderListener != null) {
                                    loaderListener.onLoadFailed(new Throwable("load img error"));
                                }

                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                // Any drawable type is converted to a Bitmap before it is passed on.
                                if(loaderListener != null)
                                    loaderListener.onLoadComplete(toBitmap(resource));
                            }
                        });



    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is raised to at least 1; a
        // solid colour drawable becomes a 1 x 1 bitmap. A BitmapDrawable instead returns its own
        // bitmap above, without drawing.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    @Nullable
    public Bitmap loadImageSync(String uri, int width, int height) {
        // Synchronous loading is not supported, so the SDK always gets null here.
        return null;
    }
}
