/*
 * Rescales a bitmap to a target width or height while keeping its aspect ratio, with filtering
 * turned on for smoother output.
 */
package com.app.utils;

import android.graphics.Bitmap;

public class BitmapScaler {
    public static Bitmap scaleToFitWidth(Bitmap b, int width)
    {
        // Example: a 400x300 bitmap at width 200 gives factor 0.5 and height 150, and the int cast
        // drops any fraction.
        float factor = width / (float) b.getWidth();
        return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
    }


    public static Bitmap scaleToFitHeight(Bitmap b, int height)
    {
        float factor = height / (float) b.getHeight();
        return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factor), height, true);
    }
}
