/*
 * Robolectric tests of the map view hosted by NMSMapFragment in a plain FragmentActivity. showMap
 * adds the fragment and lays the window out at 480 by 800, so the view has a real size for
 * pixel-to-coordinate conversion. Tests check camera moves and point mapping, double-tap zoom, GPS
 * mode round trips, touch delivery to listeners, marker values, fresh views after recreation and
 * the download selector's corner points. Several tests read the map through a new NMSMapViewNative
 * wrapped around the shown view.
 */
package com.brinotor.android.nms;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.brinotor.android.nms.core.ntv.NMSMapViewNative;
import com.brinotor.android.nms.model.CGRect;
import com.brinotor.android.nms.model.MercatorPoint;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;
import com.brinotor.android.nms.ui.DownloadMapView;
import com.brinotor.android.nms.ui.NMSMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The map view with the native engine stand-in. Every test that loads the native library must run
 * in the same Robolectric sandbox (same sdk and config), since a library loads into one class
 * loader only.
 */
@RunWith(RobolectricTestRunner.class)
public class NMSMapViewTest {

	private NMSMapView showMap() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		NMSMapFragment fragment = new NMSMapFragment();
		// commitNow creates the fragment's views synchronously, so getMapView returns a view at
		// once.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		NMSMapView view = fragment.getMapView();
		View root = activity.getWindow().getDecorView();
		// Without this layout the view's width and height would be zero and every pixel would map
		// to the same place.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return view;
	}

	@Test
	public void cameraAndPointsAgreeNorthUp() {
		NMSMapView view = showMap();
		NMSLocationCoordinate2D target = new NMSLocationCoordinate2D(54.5, -3.25);
		// Moves the camera to zoom 4; the call reports success with true.
		assertTrue(view.moveToLocation(target, 4, true));

		// The centre pixel must map back to the target to within 1e-9 degrees.
		int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
		NMSLocationCoordinate2D centre = view.coordinateForPoint(new Point(cx, cy));
		assertEquals(54.5, centre.getLatitude(), 1e-9);
		assertEquals(-3.25, centre.getLongitude(), 1e-9);

		// 40 pixels right and 40 up (screen y grows downward) lies east and north of the centre
		// while the map is north up.
		NMSLocationCoordinate2D upRight = view.coordinateForPoint(new Point(cx + 40, cy - 40));
		assertTrue(upRight.getLongitude() > centre.getLongitude());
		assertTrue(upRight.getLatitude() > centre.getLatitude());

		// A new delegate around the same view reads the same camera, so the camera state lives
		// with the view.
		NMSMapViewNative delegate = new NMSMapViewNative(view);
		NMSCameraPosition camera = delegate.getCamera();
		assertEquals(54.5, camera.getTarget().getLatitude(), 1e-9);
		assertEquals(-3.25, camera.getTarget().getLongitude(), 1e-9);
		assertEquals(4f, camera.getZoom(), 0f);

		// A double tap zooms in: less of the chart per pixel.
		long t = SystemClock.uptimeMillis();
		// Down and up alternate 40 ms apart with a shared down time t, forming two taps at the
		// centre. These count as a double tap and raise the zoom from 4 to 5.
		for (int i = 0; i < 4; i++) {
			int action = i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, action, cx, cy, 0));
		}
		assertEquals(5f, delegate.getCamera().getZoom(), 0f);
		NMSLocationCoordinate2D closer = view.coordinateForPoint(new Point(cx + 40, cy - 40));
		// After zooming in, the same 40-pixel offset covers less longitude.
		assertTrue(closer.getLongitude() < upRight.getLongitude());
	}

	@Test
	public void gpsModeOrdinalsComeBackAsTheSameMode() {
		NMSMapViewNative delegate = new NMSMapViewNative(showMap());
		// Every enum value must survive a set then get unchanged.
		for (NMSEnum.NMSGPSMode mode : NMSEnum.NMSGPSMode.values()) {
			delegate.setGpsMode(mode);
			assertEquals(mode, delegate.getGpsMode());
		}
	}

	@Test
	public void touchListenerSeesTheWholeTap() {
		NMSMapView view = showMap();
		final List<Integer> seen = new ArrayList<>();
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				seen.add(event.getAction());
				// Returning false lets the view handle the event as well. The view still consumes
				// the down, so dispatch returns true and the up reaches the listener too.
				return false;
			}
		});
		long t = SystemClock.uptimeMillis();
		assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0)));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals(2, seen.size());
		assertEquals(MotionEvent.ACTION_UP, (int) seen.get(1));
	}

	@Test
	public void markerKeepsItsValuesThroughTheDelegate() {
		NMSMapView view = showMap();
		NMSLocationCoordinate2D position = new NMSLocationCoordinate2D(51.0, 1.5);
		NMSMarker marker = NMSMarker.markerWithPosition(position);
		android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(56, 40, android.graphics.Bitmap.Config.ARGB_8888);
		marker.setImage(icon);
		marker.setAnchor(com.brinotor.android.nms.model.CGPoint.CGPointMake(0.5f, 0.5f));
		marker.setOpacity(0.75f);
		marker.setTitle("catch");
		marker.setZIndex(3);
		marker.setMap(view);

		// assertSame shows the marker keeps the given position and bitmap objects themselves.
		assertSame(position, marker.getPosition());
		assertSame(icon, marker.getImage());
		assertEquals(0.5f, marker.getAnchor().x, 0f);
		assertEquals(0.75f, marker.getOpacity(), 0f);
		assertEquals("catch", marker.getTitle());
		assertEquals(3, marker.getZIndex());
		assertSame(view, marker.getMap());

		// A drawable resource is turned into a bitmap of its own size.
		marker.setImage(R.drawable.green_circle_shape);
		assertTrue(marker.getImage().getWidth() > 0);
		assertNotSame(icon, marker.getImage());
	}

	@Test
	public void recreatedActivityGetsAMapOfItsOwn() {
		// recreate() builds a new activity; the fragment manager restores the fragment, whose
		// views must then belong to the new activity, not the old one.
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NMSMapFragment()).commitNow();
		controller.recreate();
		NMSMapFragment fragment = (NMSMapFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertSame(controller.get(), fragment.getMapView().getContext());
		assertSame(controller.get(), fragment.getDownloadMapView().getContext());
	}

	@Test
	public void downloadSelectorWorksOnTheShownMap() {
		NMSMapView view = showMap();
		// Showing the map makes it the current view for the static services.
		assertSame(view, BrinotorMobileServices.getCurrentView());
		// The stand-in reports that nothing was done.
		assertFalse(BrinotorMobileServices.disableDownloadAreaSelectorAndConfirm(false));

		view.moveToLocation(new NMSLocationCoordinate2D(54.5, -3.25), 8, false);
		DownloadMapView download = ((NMSMapFragment) ((FragmentActivity) view.getContext())
				.getSupportFragmentManager().findFragmentById(android.R.id.content)).getDownloadMapView();
		CGRect rect = download.getSelectedRect();
		// The selected rectangle's lower-left and upper-right pixel corners, converted with
		// fromPXToMM, must equal the first two points of getPointsMM.
		MercatorPoint ll = MercatorPoint.fromPXToMM(rect.getLlx(), rect.getLly());
		MercatorPoint ur = MercatorPoint.fromPXToMM(rect.getUrx(), rect.getUry());
		Point[] corners = download.getPointsMM();
		assertEquals(new Point(ll.x, ll.y), corners[0]);
		assertEquals(new Point(ur.x, ur.y), corners[1]);

		// Switching modes is only checked not to throw.
		download.setUninstallMode();
		download.setInstallMode();
	}
}
