package com.brinotor.android.nms.model;

/**
 * Integer point, in screen pixels or Mercator meters depending on the caller.
 */
public class NavGeoPoint {

	public final int x;
	public final int y;

	/**
	 * The final fields make the point immutable, which CGRect relies on when it shares it.
	 */
	public NavGeoPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
