package com.brinotor.android.nms.core.protocol;

import android.graphics.Bitmap;

import com.brinotor.android.nms.model.CGPoint;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

/**
 * Marker overlay; the setters return a value of the type they set.
 */
public interface NMSMarkerInterface extends NMSOverlayInterface {

	/**
	 * @return The opacity of the marker.
	 */
	float getOpacity();

	/**
	 * Sets the opacity of the marker.
	 */
	float setOpacity(float opacity);

	CGPoint getAnchor();

	CGPoint setAnchor(CGPoint anchor);
	
	String getSnippet();

	String setSnippet(String snippet);
	
	NMSLocationCoordinate2D setPosition(NMSLocationCoordinate2D coord);
	
	Bitmap setImage(Bitmap icon);
	
	Bitmap getImage();
}
