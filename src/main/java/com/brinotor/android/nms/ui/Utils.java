package com.brinotor.android.nms.ui;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.brinotor.android.nms.R;
import com.brinotor.android.nms.core.JNIHelper;

public class Utils {

	/**
	 * A tablet (resource bool isTablet) with an extra-high density screen or better.
	 */
	public static boolean isHDonTablet() {
		Resources res = JNIHelper.getContext().getResources();
		// DENSITY_XHIGH is 320 dpi, so a 320 dpi tablet passes and a 240 dpi one does not.
		return res.getBoolean(R.bool.isTablet) && res.getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
	}

	/**
	 * Rotates (x, y) about the anchor by angle degrees, the way Canvas.rotate turns the drawing
	 * (clockwise on screen); inverse rotates back by -angle.
	 */
	public static Point getRotatePointAroundAnAnchor(float x, float y, float anchorX, float anchorY, float angle, boolean inverse) {
		double rad = Math.toRadians(inverse ? -angle : angle);
		double cos = Math.cos(rad);
		double sin = Math.sin(rad);
		double dx = x - anchorX;
		double dy = y - anchorY;
		// Example: (10, 0) about (0, 0) by 90° gives (0, 10), which is clockwise with y pointing
		// down. With inverse it gives (0, -10).
		return new Point((int) Math.round(anchorX + dx * cos - dy * sin),
				(int) Math.round(anchorY + dx * sin + dy * cos));
	}
}
