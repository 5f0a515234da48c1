package com.brinotor.android.nms.model;

import android.graphics.Point;

import com.brinotor.android.nms.BrinotorMobileServices;
import com.brinotor.android.nms.NMSMapView;

/**
 * Point in spherical Mercator meters (x east, y north of the equator).
 */
public class MercatorPoint {

	public static final double EARTH_RADIUS = 6378137.0;

	public final int x;
	public final int y;

	public MercatorPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Mercator meters of a point of the current map view; null when no map view is current.
	 */
	public static MercatorPoint fromPXToMM(int px, int py) {
		NMSMapView view = BrinotorMobileServices.getCurrentView();
		if (view == null) {
			return null;
		}
		NMSLocationCoordinate2D c = view.coordinateForPoint(new Point(px, py));
		// Example: longitude 10° gives 6378137 × 0.174533 ≈ 1,113,195 m east.
		double x = EARTH_RADIUS * Math.toRadians(c.getLongitude());
		// Example: latitude 45° gives ln(tan 67.5°) = 0.881374, and × 6378137 ≈ 5,621,521 m.
		// Latitude 0 gives 0.
		double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(c.getLatitude()) / 2));
		// Rounded to whole meters. x is at most about 20,037,508 at 180°, which fits in an int.
		return new MercatorPoint((int) Math.round(x), (int) Math.round(y));
	}
}
