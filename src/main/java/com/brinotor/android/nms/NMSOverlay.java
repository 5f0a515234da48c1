package com.brinotor.android.nms;

/**
 * Base for drawable map items; setMap keeps the overlay registered with at most one map view.
 */
public abstract class NMSOverlay {

	protected String title;

	protected int zIndex;

	protected NMSMapView map;

	/**
	 * Get overlay title. 
	 * 
	 * @return Overlay title
	 */
	public String getTitle(){
		return title;
	}


	/**
	 * Set overlay title. 
	 * 
	 * @param title -- new overlay title
	 */
	public abstract void setTitle(String title);

	/**
	 *  Get the ZIndex of the overlay. 
	 * 
	 * @return ZIndex of the overlay
	 */
	public int getZIndex(){
		return zIndex;	
	}

	/**
	 *  Set new ZIndex to the overlay. 
	 * 
	 * @param zIndex -- new ZIndex to set
	 */
	public abstract void setZIndex( int zIndex);

	/**
	 * Retrieve reference of the map on which overlay is added 
	 */
	public NMSMapView getMap() {
		return map;
	}

	/**
	 * Sets map on which overlay should be rendered
	 * @param map -- reference to the map view on which overlay should be added/removed
	 */
	public void setMap(NMSMapView map) {
		//Unregister from previous map
		if (this.map!=null){
			// Removal from the old map comes first so the overlay is never listed on two maps.
			this.map.removeOverlay(this);
		}

		//setup new map
		this.map = map;

		//Register itself to a new map
		if (this.map!=null){
			// Passing null detaches the overlay and registers it nowhere.
			this.map.addOverlay(this);
		}

	}
}
