/*
 * Renders drawable resources, loaded through the context JNIHelper supplies, into bitmaps for
 * callers that need raw pixels.
 */
package com.brinotor.android.nms.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class NMSConversionUtility {

	/**
	 * Bitmap of a drawable resource at its intrinsic size; a bitmap resource is returned as is.
	 */
	public static Bitmap drawableToBitmap(int drawableId) {
		Drawable drawable = ContextCompat.getDrawable(JNIHelper.getContext(), drawableId);
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1, so clamping to 1 keeps createBitmap from
		// throwing; a ColorDrawable thus becomes a 1x1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
