/*
 * Runs as an Android service that feeds GPS fixes and compass headings to native code. onCreate
 * gets the LocationManager and calls startUsingGPS(), which registers this service with an
 * NMSCompass and requests GPS updates. Fixes that carry an accuracy go to injectLocation, heading
 * changes arrive through onAzimuthChanged and go to injectCompass, and onDestroy removes both
 * sources. onBind returns null, so the service is only started and stopped, as JNIHelper.startGPS
 * and stopGPS do.
 */
package com.brinotor.android.nms.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class NMSLocationProvider extends Service implements NMSCompass.CompassInterface {


	private static final String TAG = "NMSLocationProvider";
	/**
	 * Updates are requested every second with no minimum distance, so fixes arrive even while
	 * stationary.
	 */
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0L;
	private static final long MIN_TIME_BW_UPDATES = 1000L;
	/**
	 * True between startUsingGPS and stopUsingGPS.
	 */
	boolean isGPSStared = false;
	private LocationManager mLocationManager;
	private LocationListener mListener;
	private NMSCompass mCompass;

	public NMSLocationProvider() {
	}

	@Override
	public void onCreate() {
		Log.e(TAG, "onCreate");
		mListener = new LocationListener();
		mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		startUsingGPS();
	}

	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		super.onDestroy();
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(mListener);
		}
		// The compass was created by startUsingGPS during onCreate, so it is set by now.
		mCompass.unregisterListener();
	}

	/**
	 * The last known GPS fix is injected at once, so native code gets a position before the first
	 * update arrives; a missing location permission raises SecurityException and a missing
	 * provider IllegalArgumentException, both only logged.
	 */
	public void register() {
		try {
			// request GPS location updates
			mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, mListener);
			Log.d(TAG, "GPS_PROVIDER GPS Enabled");
			if (mLocationManager != null) {
				Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location != null) {
					handleUpdateLocation(location);
				}
			}
		} catch (SecurityException ex) {
			Log.e(TAG, ex.getMessage());
		} catch (IllegalArgumentException ex) {
			Log.d(TAG, "network provider does not exist, " + ex.getMessage());
		}
	}

	/**
	 * The compass is reused across restarts, and registListener resets its reference angle to 0
	 * each time.
	 */
	public void startUsingGPS() {
		isGPSStared = true;
		if (mCompass == null) {
			mCompass = new NMSCompass((SensorManager) JNIHelper.getContext().getSystemService(Context.SENSOR_SERVICE));
		}
		mCompass.registListener(this);
		register();
	}

	public void stopUsingGPS() {
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(mListener);
		}
		mCompass.unregisterListener();
		isGPSStared = false;
	}

	private void handleUpdateLocation(Location loc) {
		// Fixes without an accuracy value are dropped.
		if (loc.hasAccuracy()) {
			injectLocation(loc.getLatitude(), loc.getLongitude(), loc.getAccuracy(), loc.getSpeed(), loc.getAltitude() , loc.getBearing());
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private native void injectLocation(double lat, double lon, float accuracy, float speed, double altitude, double bearing);

	private native void injectCompass(float angle);

	@Override
	public void onAzimuthChanged(float oldAngle, float newAngle) {
		injectCompass(newAngle);
	}

	private class LocationListener implements android.location.LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			Log.i(TAG, "onLocationChanged");
			handleUpdateLocation(location);
		}

		@Override
		public void onStatusChanged(String s, int i, Bundle bundle) {

		}

		@Override
		public void onProviderEnabled(String s) {

		}

		@Override
		public void onProviderDisabled(String s) {

		}
	}

}
