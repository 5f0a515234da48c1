package com.brinotor.android.nms.core;

import android.graphics.Point;

import com.brinotor.android.nms.model.MercatorPoint;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

/**
 * Conversions between chart units and geographic coordinates.
 */
public class NavManager {

	/**
	 * Spherical Mercator meters (x east, y north) to latitude and longitude in degrees.
	 */
	public static NMSLocationCoordinate2D mMtoLatLong(Point mm) {
		// Point holds whole meters. x / R is longitude in radians, so x = π·R gives 180°.
		double lng = Math.toDegrees(mm.x / MercatorPoint.EARTH_RADIUS);
		// Inverse Mercator: y = 0 gives 0°, and large |y| approaches ±90°.
		double lat = Math.toDegrees(2 * Math.atan(Math.exp(mm.y / MercatorPoint.EARTH_RADIUS)) - Math.PI / 2);
		return new NMSLocationCoordinate2D(lat, lng);
	}
}
