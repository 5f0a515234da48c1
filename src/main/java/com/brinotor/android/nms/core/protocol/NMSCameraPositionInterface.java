/*
 * One camera computation NMSCameraPosition hands its delegate: the zoom level for a coordinate, a
 * bearing and gmsZoom.
 */
package com.brinotor.android.nms.core.protocol;

import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

/**
 * Camera computations delegated by NMSCameraPosition.
 */
public interface NMSCameraPositionInterface extends DelegateInterface {

	float zoomAtCoordinate(NMSLocationCoordinate2D coord, double bearing, float gmsZoom);
}
