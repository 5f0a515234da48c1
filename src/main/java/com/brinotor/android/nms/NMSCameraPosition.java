package com.brinotor.android.nms;

import com.brinotor.android.nms.core.NMSMap;
import com.brinotor.android.nms.core.protocol.NMSCameraPositionInterface;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

/**
 * Camera state holder whose map-specific work is delegated to an implementation that NMSMap
 * supplies for the shared static instance.
 */
public final class NMSCameraPosition {

	private double bearing;
	private float zoom;
	private NMSLocationCoordinate2D target;
	private NMSMapView view;

	public NMSCameraPosition(NMSMapView view) {
		this.view = view; 
	}

	/**
	 * Creates camera position.
	 * 
	 * @param target -- location on the map to be centered on
	 * @param zoom   -- starting zoom level
	 * 
	 * @return new instance configured with target, zoom.
	 */
	public static NMSCameraPosition cameraWithTarget(NMSLocationCoordinate2D target,float zoom){
		// Factory-built positions have no view attached and a bearing of 0 until set.
		NMSCameraPosition cp = new NMSCameraPosition(null);
		cp.target = target;
		cp.zoom = zoom;
		return cp;
	}

	
	/**
	 * Creates camera position with a given bearing.
	 * 
	 * @param target -- location on the map to be centered on
	 * @param zoom   -- starting zoom level
	 * @param bearing -- starting rotation
	 * 
	 * @return new instance configured with target, zoom, bearing.
	 */
	public static NMSCameraPosition cameraWithTarget(NMSLocationCoordinate2D target,float zoom, double bearing){
		// Reuses the two-argument factory so target and zoom are set the same way before bearing
		// is applied.
		NMSCameraPosition cp = cameraWithTarget(target, zoom);
		cp.bearing = bearing;
		return cp;
	}

	// cameraWithLatitude:longitude:zoom:
		static NMSCameraPosition cameraWithLatitude(double lat,double lng,float zoom){
			NMSCameraPosition cp = new NMSCameraPosition(null);
			cp.target = new NMSLocationCoordinate2D(lat,lng);
			cp.zoom = zoom;
			return cp;
		}

	//cameraWithLatitude:longitude:zoom:bearing:
	static NMSCameraPosition cameraWithLatitude(double lat,double lng,float zoom, double bearing){
		// Builds the coordinate first, so lat and lng are passed in that order to
		// NMSLocationCoordinate2D.
		return cameraWithTarget(new NMSLocationCoordinate2D(lat, lng), zoom, bearing);
	}

	// Zoom at the given coordinate; 1.0 for an invalid coordinate
	static float zoomAtCoordinate(NMSLocationCoordinate2D coord, double bearing,float gmsZoom) {
		// An invalid coordinate never reaches the delegate; 1.0 is returned instead.
		if (NMSLocationCoordinate2D.isValid(coord)) {
			// Uses the static instance because this method is static and has no receiver of its
			// own.
			return instance.ndo.zoomAtCoordinate(coord,bearing,gmsZoom);
		} else {
			return 1.0f;
		}
	}


	/// The location that the map is centered on.
	public NMSLocationCoordinate2D getTarget() {
		return target;
	}

	/// Zoom level.
	public float getZoom() {
		return zoom;
	}


	//Used for internal creation
	private NMSCameraPosition(NMSLocationCoordinate2D target,float zoom,double bearing){
		this.target = target;
		this.zoom = zoom;
		this.bearing = bearing;
	}

	//Protocol registration
	private NMSCameraPositionInterface ndo;
	/**
	 * Used only by the static initializer to build the registration instance.
	 */
	private NMSCameraPosition() {
	}
	static private NMSCameraPosition instance;
	static {
		// The instance's own ndo is set before it is published to the static field, so instance
		// never has a null delegate.
		NMSCameraPosition position = new NMSCameraPosition();
		position.ndo = (NMSCameraPositionInterface) NMSMap.impl(position);
		instance = position;
	}
}
