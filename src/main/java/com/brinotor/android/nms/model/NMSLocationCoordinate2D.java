/*
 * Holds an immutable latitude and longitude pair in degrees, and offers a static check that a
 * coordinate is non-null and within range.
 */
package com.brinotor.android.nms.model;

/**
 * Geographic coordinate in degrees.
 */
public class NMSLocationCoordinate2D {

	private final double latitude;
	private final double longitude;

	public NMSLocationCoordinate2D(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Non-null, latitude within -90..90 and longitude within -180..180 (NaN fails both).
	 */
	public static boolean isValid(NMSLocationCoordinate2D coord) {
		// The bounds are inclusive, so (90, -180) passes, while (90.0001, 0) fails on latitude
		// alone.
		return coord != null
				&& coord.latitude >= -90 && coord.latitude <= 90
				&& coord.longitude >= -180 && coord.longitude <= 180;
	}
}
