/*
 * Contract for the delegate behind NMSMapView: the view obtains it from NMSMap, calls init from
 * its constructor, then forwards surface callbacks, touch events, overlay changes and camera moves
 * to it. As a SurfaceHolder.Callback2 it also receives surfaceRedrawNeeded.
 */
package com.brinotor.android.nms.core.protocol;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brinotor.android.nms.NMSCameraPosition;
import com.brinotor.android.nms.NMSEnum;
import com.brinotor.android.nms.NMSMapSettings;
import com.brinotor.android.nms.NMSMapSettingsEdit;
import com.brinotor.android.nms.NMSMapView;
import com.brinotor.android.nms.NMSOverlay;
import com.brinotor.android.nms.model.CGRect;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;
import com.brinotor.android.nms.ui.NMSMapFragment;

/**
 * Work NMSMapView delegates: surface life cycle, touches, camera, overlays and settings.
 */
public interface NMSMapViewInterface extends DelegateInterface, SurfaceHolder.Callback2 {

	/**
	 * Called before any other method, from the NMSMapView constructor; fragment is the host
	 * NMSMapFragment passed through from there.
	 */
	void init(NMSMapView view, Context context, NMSMapFragment fragment);

	/**
	 * The result decides whether NMSMapView consumes the event, though a down is consumed either
	 * way.
	 */
	boolean onTouchEvent(MotionEvent event);

	boolean zoomInAnimated(boolean animated);

	boolean zoomOutAnimated(boolean animated);

	void onpinchstart(float x, float y, long timeMs, int pinchId, float pinchVelocity);

	void onpinchend(float x, float y, long timeMs, int pinchId, float pinchVelocity);

	void onpinchchanged(float x, float y, long timeMs, int pinchId, float pinchVelocity);

	void onlongtouchdown(float x, float y, long timeMs, int pointerIndex);

	void onlongtouchup(float x, float y, long timeMs, int pointerIndex);

	void onlongtouchmove(float x, float y, long timeMs, int pointerIndex);

	void ontouchdown(float x, float y, long timeMs, int pointerIndex);

	void ontouchup(float x, float y, long timeMs, int pointerIndex);

	void ontouchmove(float x, float y, long timeMs, int pointerIndex);

	/**
	 * NMSMapView forwards addOverlay, removeOverlay, moveToLocation, coordinateForPoint and
	 * getSelectedRect here unchanged and returns the delegate's result to its own caller.
	 */
	void addOverlay(NMSOverlay overlay);

	void removeOverlay(NMSOverlay overlay);

	boolean moveToLocation(NMSLocationCoordinate2D location, float zoom, boolean animated);

	boolean moveToCameraPosition(NMSCameraPosition position, boolean animated);

	boolean moveToZoom(float zoomLevel, boolean animated);

	NMSLocationCoordinate2D coordinateForPoint(Point point);

	NMSCameraPosition getCamera();

	void clearOverlays();

	boolean activate();

	NMSMapSettings getSettings();

	void setSettings(NMSMapSettingsEdit settings);

	/**
	 * The mode arrives as an NMSGPSMode constant whose ordinal is the native value.
	 */
	void setGpsMode(NMSEnum.NMSGPSMode gpsMode);

	NMSEnum.NMSGPSMode getGpsMode();

	void setOnCameraMove(NMSMapView.OnCameraMoveListener listener);

	CGRect getSelectedRect();
}
