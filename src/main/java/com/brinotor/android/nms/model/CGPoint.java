/*
 * Mutable float point with public fields; CGPointMake builds one in a single call.
 */
package com.brinotor.android.nms.model;

/**
 * Point with float coordinates.
 */
public class CGPoint {

	public float x;
	public float y;

	public static CGPoint CGPointMake(float x, float y) {
		CGPoint p = new CGPoint();
		p.x = x;
		p.y = y;
		return p;
	}
}
