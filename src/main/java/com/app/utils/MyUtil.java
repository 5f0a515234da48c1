package com.app.utils;

import android.graphics.Bitmap;
import android.util.Log;

public class MyUtil {

    /* downloads the catch's photo for the list row at position; returns null when there is none */
    public static Bitmap getBitmapFromURL2(int position, String url) {
        Bitmap bitmap = HttpUtils.getImage(url);
        if (bitmap == null) {
            Log.e("MyUtil", "no image for row " + position + " at " + url);
        }
        return bitmap;
    }
}
