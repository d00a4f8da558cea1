/*
 * Keeps up to ten bitmaps in a static array that all callers share, at indexes 0 to 9. putBitmap
 * stores one and calls the single registered listener's onFull once every slot holds a bitmap.
 */
package com.myapp.weimilan.util;

import android.graphics.Bitmap;

public class BitmapCache {
    public static Bitmap[] bitmaps = new Bitmap[10];
    private static FullListener listener;

    /**
     * While every slot is filled, each further put, overwrites included, fires onFull again. An
     * index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    public static void putBitmap(int index,Bitmap bitmap){
       bitmaps[index] = bitmap;
       if(isFull()){
           if(listener!=null){
               listener.onFull();
           }
       }
    }
    public static  Bitmap getBitmap(int index){
        return bitmaps[index];
    }

    public static Bitmap[] getBitmaps(){
        return bitmaps;
    }

    public static boolean isFull(){
        for(Bitmap bitmap:bitmaps){
            if(bitmap==null){
                return false;
            }
        }
        return true;
    }

    public static void setListener(FullListener listener) {
        BitmapCache.listener = listener;
    }

    public interface FullListener{
        public void onFull();
    }
}
