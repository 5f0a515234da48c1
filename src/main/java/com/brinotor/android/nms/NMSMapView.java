package com.brinotor.android.nms;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brinotor.android.nms.core.NMSMap;
import com.brinotor.android.nms.core.listen.NMSWatcher;
import com.brinotor.android.nms.core.protocol.NMSMapViewInterface;
import com.brinotor.android.nms.model.CGRect;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;
import com.brinotor.android.nms.ui.NMSMapFragment;

/**
 * Surface the native engine renders the chart on. Surface and touch events go to the delegate that
 * NMSMap supplies; the delegate registers this view as its holder's callback.
 */
public class NMSMapView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Listener for camera moves, registered with NMSCameraWatcher.
	 */
	public interface OnCameraMoveListener extends NMSWatcher.NMSAbstractListener {
	}

	private final NMSMapViewInterface ndo;

	public NMSMapView(Context context, NMSMapFragment fragment) {
		super(context);
		// The delegate must exist before any override runs, since each one forwards to it
		// unchecked.
		ndo = NMSMap.getImplementor(this);
		// Surface callbacks start only after init registers this view with the holder.
		ndo.init(this, context, fragment);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The last view attached becomes current; with two attached, the later one wins.
		BrinotorMobileServices.mCurrentMapView = this;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cleared only if it still points here, so detaching an older view keeps a newer one
		// current.
		if (BrinotorMobileServices.mCurrentMapView == this)
			BrinotorMobileServices.mCurrentMapView = null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		ndo.surfaceCreated(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		ndo.surfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The surface must not be drawn on after this returns, so the delegate has to finish with
		// it here.
		ndo.surfaceDestroyed(holder);
	}

	/**
	 * A down is always consumed, so the rest of the gesture (and the view's touch listener) keeps
	 * receiving events even when no detector claimed it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = ndo.onTouchEvent(event);
		return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
	}

	public void addOverlay(NMSOverlay overlay) {
		ndo.addOverlay(overlay);
	}

	public void removeOverlay(NMSOverlay overlay) {
		ndo.removeOverlay(overlay);
	}

	/**
	 * Centres the map on location at the given zoom level.
	 */
	public boolean moveToLocation(NMSLocationCoordinate2D location, float zoom, boolean animated) {
		return ndo.moveToLocation(location, zoom, animated);
	}

	/**
	 * Geographic coordinate shown at a point of this view.
	 */
	public NMSLocationCoordinate2D coordinateForPoint(Point point) {
		return ndo.coordinateForPoint(point);
	}

	/**
	 * Screen rectangle chosen in the download area selector.
	 */
	public CGRect getSelectedRect() {
		return ndo.getSelectedRect();
	}
}
