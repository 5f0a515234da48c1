package com.brinotor.android.nms;

import android.graphics.Bitmap;

import com.brinotor.android.nms.core.NMSConversionUtility;
import com.brinotor.android.nms.core.NMSMap;
import com.brinotor.android.nms.core.protocol.NMSMarkerInterface;
import com.brinotor.android.nms.model.CGPoint;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

/**
 * Marker whose state lives in a native delegate; cached fields hold the values that delegate
 * returned.
 */
public final class NMSMarker extends NMSOverlay {

	NMSLocationCoordinate2D position;
	String snippet;
	Bitmap image;
	float opacity;
	CGPoint anchor;


	private NMSMarker(){
		// The delegate is bound at construction, so every marker method can use ndo without a null
		// check.
		ndo = (NMSMarkerInterface) NMSMap.impl(this);
	}


	/**
	 * Will construct new Marker object and set marker location coordinate
	 * 
	 * @param position -- geographical coordnate of marker position
	 * @return new marker
	 */
	static public NMSMarker markerWithPosition(NMSLocationCoordinate2D position){
		NMSMarker self = new NMSMarker();
		// Stores the position the delegate returns, which may differ from the one passed in.
		self.position = self.ndo.setPosition(position);
		return self;
	}

	/**
	 * Get current position of marker
	 * 
	 * @return Coordinate of marker
	 */
	public NMSLocationCoordinate2D getPosition(){
		return position;
	}

	/**
	 * Set new position for marker
	 * 
	 * @param position -- new geo coordinate for marker
	 */
	public void setPosition(NMSLocationCoordinate2D position){
		// Same rule as creation: the cached position is whatever the delegate returns.
		this.position = ndo.setPosition(position);
	}

	/**
	 * Get snippet visible in info window 
	 * 
	 * @return Current displayed snippet message
	 */
	public String getSnippet(){
		return snippet;
	}

	/**
	 * Set snippet displayed in info window
	 * @param snippet -- new snippet to be displayed
	 */
	public void setSnippet(String snippet){
		this.snippet = ndo.setSnippet(snippet);
	}

	/**
	 * Get actual image used for rendering.
	 * @return actual image.
	 */
	public Bitmap getImage(){
		// Read from the delegate, so the image field in this class is not used here.
		return ndo.getImage();
	}

	/**
	 * Set new image to be displayed.
	 * @param drawableId -- drawable resource used for displaying. 
	 */
	public void setImage(int drawableId){
		// A resource id is first turned into a Bitmap; the delegate is given only that Bitmap.
		ndo.setImage(NMSConversionUtility.drawableToBitmap(drawableId));
	}

	/**
	 * Set new image to be displayed.
	 * @param image -- new icon used for displaying. 
	 */
	public void setImage(Bitmap image){
		ndo.setImage(image);
	}

	/**
	 * Return Actual opacity level. 
	 * @return opacity level
	 */
	public float getOpacity(){
		// Read back from the delegate rather than the cached opacity field.
		return ndo.getOpacity();
	}

	/**
	 * Set new opacity level
	 * @param opacity -- new opacity level.
	 */
	public void setOpacity(float opacity){
		this.opacity = ndo.setOpacity(opacity);
	}

	/**
	 * Returns normalized point that should be used as rotation and displacement center. 
	 * @return normalized point of anchor
	 */
	public CGPoint getAnchor(){
		// Normalized point: 0 and 1 mark the two ends of each axis, so (0.5, 0.5) is the image
		// centre.
		return ndo.getAnchor();
	}

	/**
	 * Sets normalized point that should be used as rotation and displacement center. 
	 * Normalized means that one end of axis is 0 and other is 1. It is size independent. 
	 * @param anchor -- new normalized point
	 */
	public void setAnchor(CGPoint anchor){
		this.anchor = ndo.setAnchor(anchor);
	}

	/**
	 * Set new title for marker. 
	 * 
	 * @param title -- new title
	 */
	public void setTitle(String title){
		// The title is cached before the delegate is told, so getTitle reflects it even if the
		// delegate call throws.
		this.title = title;
		ndo.setTitle(title);
	}


	/**
	 * Set new ZIndex for marker.
	 * 
	 * @param zIndex -- new ZIndexed assigned for the marker
	 */
	public void setZIndex( int zIndex){
		// Cached locally because getZIndex in NMSOverlay reads the field, not the delegate.
		this.zIndex = zIndex;
		ndo.setZIndex(zIndex);
	}



	//Protocol
	private final NMSMarkerInterface ndo;


}
