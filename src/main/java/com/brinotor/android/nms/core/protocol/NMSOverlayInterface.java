package com.brinotor.android.nms.core.protocol;

/**
 * Overlay state kept by the delegate.
 */
public interface NMSOverlayInterface extends DelegateInterface {

	/**
	 * Title and z-index are kept in the delegate, not in the overlay.
	 */
	String getTitle();

	void setTitle(String title);

	int getZIndex();

	void setZIndex(int zIndex);
}
