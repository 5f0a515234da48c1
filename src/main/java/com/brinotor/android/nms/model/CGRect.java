/*
 * Rectangle over two NavGeoPoint corners; the getters read their integer x and y, so neither
 * corner may be null.
 */
package com.brinotor.android.nms.model;

/**
 * Rectangle given by its lower-left and upper-right corners.
 */
public class CGRect {

	private final NavGeoPoint ll;
	private final NavGeoPoint ur;

	public CGRect(NavGeoPoint ll, NavGeoPoint ur) {
		this.ll = ll;
		this.ur = ur;
	}

	public int getLlx() {
		return ll.x;
	}

	public int getLly() {
		return ll.y;
	}

	public int getUrx() {
		return ur.x;
	}

	public int getUry() {
		return ur.y;
	}
}
