/*
 * Loads the "nmsdk" native library when the class is first used and runs a one-time startup that
 * prepares files and services before the native setup call. init() creates the application
 * directories, installs the bundled archives into them, registers a connectivity receiver and then
 * calls setup(); an exception in any step is logged and the later steps are skipped. No Context is
 * passed in: every helper reaches the current Application through reflection on ActivityThread.
 * The other static helpers report connectivity, expose the shared paths, start or stop the
 * location service and find the foreground activity.
 */
package com.brinotor.android.nms.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.brinotor.android.nms.core.util.NMSBasemapUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

public class JNIHelper {
	private static final String TAG = JNIHelper.class.getSimpleName();

	private static native void setup();

	/**
	 * Order matters: directories must exist before archives are unpacked into them, and setup()
	 * runs only after files and the receiver are in place.
	 */
	public static void init() {
		try {
			initPath();
			initAssets(getContext());
			initServices();
			setup();

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	static void initServices() {
		getContext().registerReceiver(new NMSNetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Starts NMSLocationProvider with an explicit intent; its onCreate begins GPS and compass
	 * updates, and stopGPS makes its onDestroy release them.
	 */
	static void startGPS() {
		getContext().startService(new Intent(getContext(), NMSLocationProvider.class));
	}

	static void stopGPS() {
		getContext().stopService(new Intent(getContext(), NMSLocationProvider.class));
	}

	/**
	 * Returns 1 when an active network exists and is connected or connecting, and 0 when there is
	 * none or it is disconnected.
	 */
	public static int getConnectionStatus() {
		ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return (ni != null && ni.isConnectedOrConnecting()) ? 1 : 0;
	}

	public static NMSApplicationPath getPaths() {
		return NMSApplicationPath.getInstance();
	}

	/**
	 * Each archive goes into a directory taken from NMSApplicationPath; isTablet() returns false
	 * here, so the phone buoy icon set is the one installed.
	 */
	private static void initAssets(Context c) throws IOException {
		Log.i(TAG, "Installing basemaps");
		NMSBasemapUtils.copyRawProtoPlani(getContext(), true);
		NMSBasemapUtils.initBasemaps(getContext(), false);
		NMSBasemapUtils.unzipBasemaps();
		NMSBasemapUtils.install(c, "tcicon.zip", NMSApplicationPath.getInstance().bitmaps);
		if (isTablet()) {
			NMSBasemapUtils.install(c, "buoysIconsTablet.zip", NMSApplicationPath.getInstance().bitmaps);
		} else {
			NMSBasemapUtils.install(c, "buoysIcons.zip", NMSApplicationPath.getInstance().bitmaps);
		}
		NMSBasemapUtils.install(c, "textures.zip", NMSApplicationPath.getInstance().textures);
		NMSBasemapUtils.install(c, "weatherIcons.zip", NMSApplicationPath.getInstance().bitmaps);
		NMSBasemapUtils.install(c, "fonts.zip", NMSApplicationPath.getInstance().fonts);
		NMSBasemapUtils.install(c, "langDB.zip", NMSApplicationPath.getInstance().langDB);
	}

	private static void initPath() {
		getPaths().checkAndCreateAppDirs();
	}

	/**
	 * Finishes the foreground activity if one is found, then ends the process with status 0.
	 */
	private static void shutdown() throws Exception {
		Activity activity = getActivity();
		if (activity != null)
			activity.finish();
		System.exit(0);
	}

	/**
	 * Reads the private mActivities map of the current ActivityThread and returns the activity of
	 * the first record whose paused field is false; returns null when the map is null or every
	 * record is paused, and reflection failures surface as exceptions.
	 */
	public static Activity getActivity() throws Exception {
		Class activityThreadClass = Class.forName("android.app.ActivityThread");

		Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);

		Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
		activitiesField.setAccessible(true);

		Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);

		if (activities == null)
			return null;

		for (Object activityRecord : activities.values()) {
			Class activityRecordClass = activityRecord.getClass();
			Field pausedField = activityRecordClass.getDeclaredField("paused");
			pausedField.setAccessible(true);
			if (!pausedField.getBoolean(activityRecord)) {
				Field activityField = activityRecordClass.getDeclaredField("activity");
				activityField.setAccessible(true);
				return (Activity) activityField.get(activityRecord);
			}
		}
		return null;
	}

	public static Context getContext() {
		// Throws NullPointerException when the reflective lookup below returns null.
		return JNIHelper.getApplicationUsingReflection().getApplicationContext();
	}

	public static Application getApplicationUsingReflection() {
		try {
			// currentApplication is static, hence the null receiver; any failure, including a
			// missing method, yields null.
			return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
		} catch (Exception e) {
			return null;
		}
	}

	public static void check() {

	}

	static boolean isTablet() {
		return false;
	}

	static {
		// Runs once, when the class is first initialised, so the native methods are bound before
		// init() calls setup().
		System.loadLibrary("nmsdk");
	}
}
