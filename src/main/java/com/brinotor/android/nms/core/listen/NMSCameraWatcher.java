/*
 * Holds the camera move listeners in one static NMSWatcher shared by every map view; adding the
 * same listener twice keeps a single entry.
 */
package com.brinotor.android.nms.core.listen;

import com.brinotor.android.nms.NMSMapView;

/**
 * Listeners for camera moves of the map views.
 */
public class NMSCameraWatcher {

	private static NMSWatcher<NMSMapView.OnCameraMoveListener, Executor> watcher = new NMSWatcher<>();

	public static void addListener(NMSMapView.OnCameraMoveListener listener) {
		watcher.addListener(listener);
	}

	public static void removeListener(NMSMapView.OnCameraMoveListener listener) {
		watcher.removeListener(listener);
	}
}
