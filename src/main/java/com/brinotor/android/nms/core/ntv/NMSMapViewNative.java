/*
 * Java side of a native map view. Each interface method forwards to a native method, passing the
 * wrapped NMSMapView (ref, from the delegate base) as the first argument. init stores the
 * fragment, calls NMSMap.start, builds the gesture detectors and makes the map view its own
 * surface callback. The surface lifecycle methods then create, resize and destroy the native view
 * on that Surface. onTouchEvent passes each MotionEvent to the scale detector and then the tap
 * detector. Events the tap detector does not handle go to CustomGesture, which turns down/move/up
 * into native touch or long-touch calls. The fragment from init is needed later by the zoom
 * wrappers, the download methods and getSelectedRect.
 */
package com.brinotor.android.nms.core.ntv;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.brinotor.android.nms.NMSCameraPosition;
import com.brinotor.android.nms.NMSEnum;
import com.brinotor.android.nms.NMSMapSettings;
import com.brinotor.android.nms.NMSMapSettingsEdit;
import com.brinotor.android.nms.NMSMapView;
import com.brinotor.android.nms.NMSOverlay;
import com.brinotor.android.nms.core.NMSMap;
import com.brinotor.android.nms.core.listen.NMSCameraWatcher;
import com.brinotor.android.nms.core.protocol.NMSMapViewInterface;
import com.brinotor.android.nms.model.CGRect;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;
import com.brinotor.android.nms.ui.NMSMapFragment;

public class NMSMapViewNative extends
        NMSDelegateObject<NMSMapView> implements NMSMapViewInterface {

    /**
     * Gives the anonymous gesture listeners and the inner CustomGesture an unambiguous handle to
     * this instance's one-argument-less overloads rather than the native ones taking a map view.
     */
    private final NMSMapViewNative self = this;
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetectorCompat mGestureDetector;
    private NMSMapFragment fragment;
    private NMSMapView.OnCameraMoveListener cameraListener;
    private CustomGesture mCustomeGesture;

    public NMSMapViewNative(NMSMapView view) {
        super(view);
    }

    @Override
    public void init(NMSMapView view, Context context, NMSMapFragment nmsMapFragment) {
        // Stored first because onChangeView, showDownload, hideDownload and getSelectedRect all
        // dereference it; until init runs those calls throw NullPointerException.
        fragment = nmsMapFragment;
        NMSMap.start(context);
        initPrivate(view, context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Binds the native view to the Surface that now exists; it must happen before resize_view,
        // which the holder calls after creation.
        create_view(ref, holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Width and height are the new surface size reported by the holder; format is not passed
        // on.
        resize_view(ref, holder.getSurface(), width, height);
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the native binding to the Surface while the Surface is still valid, since the
        // holder invalidates it after this callback returns.
        destroy_view(ref, holder.getSurface());
    }

    @Override
    public boolean zoomInAnimated(boolean animated) {
        // The download view is refreshed after every zoom call, whether or not the native side
        // reports that the map moved.
        boolean moved = zoomInAnimated(ref, animated);
        onChangeView();
        return moved;
    }

    @Override
    public boolean zoomOutAnimated(boolean animated) {
        boolean moved = zoomOutAnimated(ref, animated);
        onChangeView();
        return moved;
    }


    @Override
    public void onpinchstart(float x, float y, long timeMs, int pinchId, float pinchVelocity) {
        // From the scale listener, pinchId is always 0 and the pinchVelocity slot carries the
        // detector's scale factor.
        onpinchstart(ref, x, y, timeMs, pinchId, pinchVelocity);
    }

    @Override
    public void onpinchend(float x, float y, long timeMs, int pinchId, float pinchVelocity) {
        onpinchend(ref, x, y, timeMs, pinchId, pinchVelocity);
    }

    @Override
    public void onpinchchanged(float x, float y, long timeMs, int pinchId, float pinchVelocity) {
        onpinchchanged(ref, x, y, timeMs, pinchId, pinchVelocity);
    }

    @Override
    public void onlongtouchdown(float x, float y, long timeMs, int pointerIndex) {
        onlongtouchdown(ref, x, y, timeMs, pointerIndex);
    }

    @Override
    public void onlongtouchup(float x, float y, long timeMs, int pointerIndex) {
        onlongtouchup(ref, x, y, timeMs, pointerIndex);
    }

    @Override
    public void onlongtouchmove(float x, float y, long timeMs, int pointerIndex) {
        onlongtouchmove(ref, x, y, timeMs, pointerIndex);
    }

    @Override
    public void ontouchdown(float x, float y, long timeMs, int pointerIndex) {
        ontouchdown(ref, x, y, timeMs, pointerIndex);
    }

    @Override
    public void ontouchup(float x, float y, long timeMs, int pointerIndex) {
        ontouchup(ref, x, y, timeMs, pointerIndex);
    }

    @Override
    public void ontouchmove(float x, float y, long timeMs, int pointerIndex) {
        ontouchmove(ref, x, y, timeMs, pointerIndex);
    }

    @Override
    public void addOverlay(NMSOverlay overlay) {
        addOverlay(ref, overlay);
    }

    @Override
    public void removeOverlay(NMSOverlay overlay) {
        removeOverlay(ref, overlay);
    }

    @Override
    public boolean moveToLocation(NMSLocationCoordinate2D location, float zoom, boolean animated) {
        // Only latitude and longitude are unpacked into doubles; a null location throws here
        // before reaching native code.
        return moveToLocation(ref, location.getLatitude(), location.getLongitude(), zoom, animated);
    }

    @Override
    public boolean moveToCameraPosition(NMSCameraPosition position, boolean animated) {
        // Only the target's latitude, longitude and the zoom are sent; a position with a null
        // target throws here.
        return moveToCameraPosition(ref, position.getTarget().getLatitude(), position.getTarget().getLongitude(), position.getZoom(), animated);
    }

    @Override
    public boolean moveToZoom(float zoomLevel, boolean animated) {
        return moveToZoom(ref, zoomLevel, animated);
    }

    @Override
    public NMSLocationCoordinate2D coordinateForPoint(Point point) {
        return coordinateForPoint(ref, point);
    }

    @Override
    public NMSCameraPosition getCamera() {
        return getCamera(ref);
    }

    @Override
    public void clearOverlays() {
        clearOverlays(ref);
    }

    @Override
    public boolean activate() {
        return activate(ref);
    }

    @Override
    public NMSMapSettings getSettings() {
        return getSettings(ref);
    }

    @Override
    public void setSettings(NMSMapSettingsEdit settings) {

        // Each null enum setting is replaced by a default and then sent as its ordinal, for
        // example a null map mode sends NMSMapModeDefault.ordinal(). Because values travel as
        // ordinals, reordering constants in these enums changes what the native side receives. The
        // argument order must match the native setSettings declaration exactly.
        setSettings(ref, (settings.getMapMode() == null ? NMSEnum.NMSMapMode.NMSMapModeDefault : settings.getMapMode()).ordinal(),
                (settings.getDepthUnit() == null ? NMSEnum.NMSDepthUnit.NMSDepthUnitMeters : settings.getDepthUnit()).ordinal(),
                (settings.getSpeedUnit() == null ? NMSEnum.NMSSpeedUnit.NMSSpeedUnitKPH : settings.getSpeedUnit()).ordinal(),
                (settings.getDistanceUnit() == null ? NMSEnum.NMSDistanceUnit.NMSDistanceUnitKilometers : settings.getDistanceUnit()).ordinal(),
                (settings.getDepthContoursDensity() == null ? NMSEnum.NMSDepthContoursDensity.NMSDepthContoursDensityMedium : settings.getDepthContoursDensity()).ordinal(),
                settings.isEasyViewEnabled(),
                settings.getDepthContours(),
                settings.isDepthContoursAll(),
                settings.getDepthAreas(),
                settings.getPoolWaterLevel(),
                settings.getShallowDepthLimit(),
                settings.isSeabedAreaEnabled(),
                settings.isFishingModeEnabled(),
                settings.getFishingAreaRangeLower(),
                settings.getFishingAreaRangeUpper()
        );
    }

    @Override
    public void setGpsMode(NMSEnum.NMSGPSMode gpsMode) {
        // Sent as the enum ordinal; a null mode throws NullPointerException.
        setGpsMode(ref, gpsMode.ordinal());
    }

    @Override
    public NMSEnum.NMSGPSMode getGpsMode() {
        int gpsMode = getGpsMode(ref);

        // The native integer is mapped explicitly rather than by ordinal. Codes 0 to 4 select a
        // mode, and any other value, such as 7, falls back to NMSGPSModeUnlinked.
        switch (gpsMode) {
            case 0:
                return NMSEnum.NMSGPSMode.NMSGPSModeUnlinked;
            case 1:
                return NMSEnum.NMSGPSMode.NMSGPSModeNorthUp;
            case 2:
                return NMSEnum.NMSGPSMode.NMSGPSModeCompass;
            case 3:
                return NMSEnum.NMSGPSMode.NMSGPSModeCourseUp;
            case 4:
                return NMSEnum.NMSGPSMode.NMSGPSModeCourseUpUnlinked;
            default:
                return NMSEnum.NMSGPSMode.NMSGPSModeUnlinked;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Let the ScaleGestureDetector inspect all events.
        boolean retVal = mScaleGestureDetector.onTouchEvent(event);
        // When the tap detector reports the event as handled, for example a double tap,
        // CustomGesture does not see it. The method returns true if either detector handled the
        // event.
        if (mGestureDetector.onTouchEvent(event)) {
            retVal = true;
        } else {
            mCustomeGesture.onTouchEvent(event);
        }
        return retVal;
    }

    /**
     * unique init
     *
     * @param mapView map view
     * @param context Context
     */
    private void initPrivate(NMSMapView mapView, Context context) {

        // config scale and gesture detectors
        mScaleGestureDetector = new ScaleGestureDetector(context, getScaleGestureListener());
        mGestureDetector = new GestureDetectorCompat(context, getGestureListener());
        // CustomGesture keeps per-gesture state such as the down position and long-touch flag, so
        // one instance is shared for the life of this view.
        mCustomeGesture = new CustomGesture();

        //surface view init
        mapView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // The map view itself receives the SurfaceHolder callbacks.
        mapView.getHolder().addCallback(mapView);
    }

    /**
     * getScaleGestureListener
     *
     * @return ScaleGestureDetector.SimpleOnScaleGestureListener
     */
    private final ScaleGestureDetector.OnScaleGestureListener getScaleGestureListener() {
        return new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // The scale gesture's focus point is used as the pinch position, and the event
                // time is used as the timestamp.
                self.onpinchstart(detector.getFocusX(), detector.getFocusY(), detector.getEventTime(), 0,
                        detector.getScaleFactor());
                // Returning true from onScaleBegin lets the detector continue the gesture.
                // Returning true from onScale marks each step handled, so getScaleFactor is the
                // change since the previous step.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                self.onpinchchanged(detector.getFocusX(), detector.getFocusY(), detector.getEventTime(), 0,
                        detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                self.onpinchend(detector.getFocusX(), detector.getFocusY(), detector.getEventTime(), 0,
                        detector.getScaleFactor());
            }
        };
    }

    /**
     * getGestureListener
     *
     * @return GestureDetector.SimpleOnGestureListener
     */
    private final GestureDetector.SimpleOnGestureListener getGestureListener() {
        return new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Uses the wrapper rather than the native call so the download view is refreshed
                // too; the gesture is reported as consumed.
                self.zoomInAnimated(true);
                return true;
            }
        };
    }

    @Override
    public void setOnCameraMove(NMSMapView.OnCameraMoveListener listener) {
        // Only one camera listener per view is registered: the previous one is removed before the
        // new one is added. Passing null just unregisters.
        if (cameraListener != null) {
            NMSCameraWatcher.removeListener(cameraListener);
        }
        cameraListener = listener;
        if (cameraListener != null) {
            NMSCameraWatcher.addListener(cameraListener);
        }
    }

    /**
     * Show download views
     */
    public void showDownload() {
        fragment.showDownload();
    }

    /**
     * Hide download views
     */
    public void hideDownload() {
        fragment.hideDownload();
    }

    private void onChangeView() {
        // Only a visible download view is told about zoom changes; fragment and its download view
        // must be non-null here.
        if(fragment.getDownloadMapView().getVisibility() == View.VISIBLE) {
            fragment.getDownloadMapView().onZoomChanged();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (cameraListener != null) {
            NMSCameraWatcher.removeListener(cameraListener);
        }
    }

    /**
     * Turns raw MotionEvents into native touch calls. A move is reported only after the pointer
     * has moved more than the threshold from where it went down. isLongTouch routes each call to
     * the long-touch or plain native variant.
     */
    class CustomGesture {
        /**
         * Distance in MotionEvent coordinate units (pixels), measured separately on each axis from
         * the down position.
         */
        public final float MOVE_DETECTION_THRESHOLD = 8;
        private boolean mTouched = false;
        boolean isLongTouch = false;
        private float eventDownX = 0;
        private float eventDownY = 0;

        private void onTouchEvent(MotionEvent event) {
            boolean invokeFunction = false;
            float x = 0;
            float y = 0;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // For ACTION_DOWN the action index is 0, the first pointer.
                    int index = event.getActionIndex();
                    x = event.getX(index);
                    y = event.getY(index);
                    mTouched = true;
                    // In long-touch mode a down is not reported and the earlier down position is
                    // kept as the origin for the move threshold.
                    invokeFunction = !isLongTouch;
                    if (!isLongTouch) {
                        eventDownX = x;
                        eventDownY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int i = event.getActionIndex();
                    x = event.getX(i);
                    y = event.getY(i);
                    invokeFunction = true;
                    // Clearing mTouched stops any further moves from being reported until the next
                    // down.
                    mTouched = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // For ACTION_MOVE the action index is always 0, so only the first pointer's
                    // position is compared.
                    int indx = event.getActionIndex();
                    x = event.getX(indx);
                    y = event.getY(indx);

                    // moves are only reported while touched and past the threshold
                    if ((Math.abs(eventDownX - x) > MOVE_DETECTION_THRESHOLD
                            || Math.abs(eventDownY - y) > MOVE_DETECTION_THRESHOLD) && mTouched) {
                        // The origin is not updated by moves. For example, after a down at
                        // (100,100), a move to (105,107) is ignored and a move to (105,109) is
                        // reported because dy is 9, greater than 8. After that, every move more
                        // than 8 from (100,100) on either axis is reported.
                        invokeFunction = true;
                    }
                    break;
            }

            // x and y are still 0 for masked actions not handled above, but invokeFunction is then
            // false, so no native call is made.
            if (invokeFunction) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isLongTouch) {
                            self.onlongtouchdown(x, y, event.getEventTime(), event.getActionIndex());
                        } else {
                            self.ontouchdown(x, y, event.getEventTime(), event.getActionIndex());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isLongTouch) {
                            // The flag is reset before the native call so the next gesture starts
                            // in plain touch mode.
                            isLongTouch = false;
                            self.onlongtouchup(x, y, event.getEventTime(), event.getActionIndex());
                        } else {
                            self.ontouchup(x, y, event.getEventTime(), event.getActionIndex());
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isLongTouch) {
                            self.onlongtouchmove(x, y, event.getEventTime(), event.getActionIndex());
                        } else {
                            self.ontouchmove(x, y, event.getEventTime(), event.getActionIndex());
                        }
                        break;
                }
            }
        }
    }



    @Override
    public CGRect getSelectedRect() {
        // Delegates to the fragment's download view, so it requires init to have supplied a
        // fragment with that view.
        return fragment.getDownloadMapView().getSelectedRect();
    }

    @Override
    <T> long create(T instance) {
        return create(ref);
    }

    @Override
    <T> void destroy(T instance) {
        destroy(ref);
    }

    /**
     * Native entry points. Each takes the wrapped map view as thiz.
     */
    public native long create(NMSMapView thiz);

    public native void destroy(NMSMapView thiz);

    public native void create_view(NMSMapView thiz, Surface surface);

    public native void resize_view(NMSMapView thiz, Surface surface, int width, int height);

    public native void destroy_view(NMSMapView thiz, Surface surface);

    public native boolean zoomInAnimated(NMSMapView thiz, boolean animated);

    public native boolean zoomOutAnimated(NMSMapView thiz, boolean animated);


    public native void onpinchstart(NMSMapView thiz, float x, float y, long timeMs, int pinchId, float pinchVelocity);

    public native void onpinchend(NMSMapView thiz, float x, float y, long timeMs, int pinchId, float pinchVelocity);

    public native void onpinchchanged(NMSMapView thiz, float x, float y, long timeMs, int pinchId, float pinchVelocity);


    public native void onlongtouchdown(NMSMapView thiz, float x, float y, long timeMs, int pointerIndex);

    public native void onlongtouchup(NMSMapView thiz, float x, float y, long timeMs, int pointerIndex);

    public native void onlongtouchmove(NMSMapView thiz, float x, float y, long timeMs, int pointerIndex);

    public native void ontouchdown(NMSMapView thiz, float x, float y, long timeMs, int pointerIndex);

    public native void ontouchup(NMSMapView thiz, float x, float y, long timeMs, int pointerIndex);

    public native void ontouchmove(NMSMapView thiz, float x, float y, long timeMs, int pointerIndex);

    public native void addOverlay(NMSMapView thiz, NMSOverlay overlay);

    public native void removeOverlay(NMSMapView thiz, NMSOverlay overlay);

    private native boolean activate(NMSMapView thiz);

    public native boolean moveToLocation(NMSMapView thiz, double lat, double lng, float zoom, boolean animated);

    private native boolean moveToCameraPosition(NMSMapView thiz, double lat, double lng, float zoom, boolean animated);

    private native boolean moveToZoom(NMSMapView thiz, float zoom, boolean animated);

    private native NMSCameraPosition getCamera(NMSMapView thiz);

    private native NMSLocationCoordinate2D coordinateForPoint(NMSMapView thiz, Point point);

    private native void clearOverlays(NMSMapView thiz);

    /**
     * The parameter order here is the contract for the positional call in setSettings above.
     */
    private native void setSettings(NMSMapView thiz, int mapMode, int depthUnit, int speedUnit, int distanceUnit, int depthContoursDensity, boolean easyViewEnabled, int depthContours, boolean depthContoursAll, int depthAreas, int poolWaterLevel, int shallowDepthLimit, boolean seabedAreaEnabled, boolean fishingModeEnabled, int fishingAreaRangeLower, int fishingAreaRangeUpper);

    private native NMSMapSettings getSettings(NMSMapView thiz);

    /**
     * The int result is discarded by the public setGpsMode wrapper.
     */
    private native int setGpsMode(NMSMapView thiz, int mode);

    private native int getGpsMode(NMSMapView thiz);
}
