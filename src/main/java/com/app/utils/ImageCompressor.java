/*
 * Shrinks a bitmap so that neither side exceeds 2000 pixels, compresses it to JPEG at quality 78,
 * and returns the bytes as a Base64 string.
 */
package com.app.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageCompressor {

    private static final int MAX_IMAGE_DIMENSION = 2000;
    private static final int IMAGE_COMPRESSION_QUALITY = 78;

    public static String execute(Bitmap bitmap){
        // Capping the scale at 1 means images are never enlarged. For example, 4000x3000 gives
        // min(0.5, 0.667) = 0.5 and a 2000x1500 result.
        float scale = Math.min(1, Math.min(MAX_IMAGE_DIMENSION / (float) bitmap.getWidth(), MAX_IMAGE_DIMENSION / (float) bitmap.getHeight()));

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        ByteArrayOutputStream streamBytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, IMAGE_COMPRESSION_QUALITY, streamBytes);

        return Base64.encodeToString(streamBytes.toByteArray(), Base64.DEFAULT);
    }
}
