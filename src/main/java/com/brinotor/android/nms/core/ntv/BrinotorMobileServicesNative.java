/*
 * Forwards each BrinotorMobileServicesInterface call to a private static native method, passing
 * the wrapped BrinotorMobileServices held in ref as the first argument. initializeWithSettings
 * gathers device and display data from the Android context and hands it to native code. It then
 * runs the native initialize and keeps the result in mInitialized until shutDown clears it. The
 * listener setters keep one listener per kind in a field and register it with a static watcher
 * class, removing the previous one first. create and destroy implement the base class hooks and
 * also work through ref.
 */
package com.brinotor.android.nms.core.ntv;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.brinotor.android.nms.NMSEnum;
import com.brinotor.android.nms.NMSSettings;
import com.brinotor.android.nms.BrinotorMobileServices;
import com.brinotor.android.nms.R;
import com.brinotor.android.nms.core.JNIHelper;
import com.brinotor.android.nms.core.NSError;
import com.brinotor.android.nms.core.listen.NMSLoginWatcher;
import com.brinotor.android.nms.core.listen.NMSProductWatcher;
import com.brinotor.android.nms.core.listen.NMSSearchWatcher;
import com.brinotor.android.nms.core.protocol.BrinotorMobileServicesInterface;
import com.brinotor.android.nms.model.CGPoint;
import com.brinotor.android.nms.model.CGRect;

import java.util.UUID;

/**
 * Java-side bridge for BrinotorMobileServices: each public method forwards to a static native
 * method, passing the wrapped object held in ref so the native side can find its state.
 */
public class BrinotorMobileServicesNative extends NMSDelegateObject<BrinotorMobileServices> implements BrinotorMobileServicesInterface {

    /**
     * Listeners this instance has registered with the watcher classes, kept so that each setter
     * can unregister the one it replaces.
     */
    private BrinotorMobileServices.OnAuthenticationListener aLsnr;
	private BrinotorMobileServices.OnRefreshProductsListListener ppLsnr;
	private BrinotorMobileServices.OnSearchWithStatusListListener sLsnr;
	private BrinotorMobileServices.OnObjectsAtPointListener doLsnr;
	private static final String TAG = BrinotorMobileServicesNative.class.getSimpleName();
	
	/**
	 * Set when the native initialize call of this instance succeeds, cleared by shutDown.
	 */
	private boolean mInitialized = false;
	
	/**
	 * A failed native initialize leaves mInitialized false, so the next call repeats the whole
	 * device, display and native setup.
	 */
	@Override
	public boolean initializeWithSettings(final NMSSettings settings, final NSError error) {
		
		// Once initialized, a later call skips the device and display setup and the native
		// initialize, and reports success without touching error.
		if (mInitialized) {
			return true;
		}
		
		final Context ctx = JNIHelper.getContext();

		// A new random UUID is made on every setup run, so the id sent to native code changes
		// after each shutDown and re-initialize and with each new process.
		final String udid = UUID.randomUUID().toString();
		final String systemVersion = Build.VERSION.RELEASE;
		final String device = Build.MODEL;
		
		// The tablet flag is read from a boolean resource, so its value follows the resource
		// configuration of the running device.
		final boolean isTablet = ctx.getResources().getBoolean(R.bool.isTablet);
		setDeviceInfo(udid, systemVersion, device, isTablet);

		// Density and raw pixel sizes are sent unchanged, for example scale 3.0 with 1080 by 1920.
		final DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
		setDisplayInfo(metrics.density, metrics.widthPixels, metrics.heightPixels);
		
		final String appName = ctx.getPackageName();
		Log.i(TAG, "systemVersion:"+systemVersion);
		Log.i(TAG, "deviceModel:"+device);
		Log.i(TAG, "isTablet:"+(isTablet?"true":"false"));
		Log.i(TAG, "appName:"+appName);
				
		// Device and display info have already been sent at this point; the method returns
		// whatever the native initialize reports.
		mInitialized = initializeWithSettings(ref, settings, error,	appName);
		return mInitialized;
	}
	
	private native static boolean initializeWithSettings(
			BrinotorMobileServices nms, NMSSettings settings, NSError error,
			String appName);
	
	private void setDeviceInfo(String udidString, String osString, String deviceString, boolean isTablet) {
		setDeviceInfo(ref, udidString, osString, deviceString, isTablet);
	}
	
	private native static void setDeviceInfo(BrinotorMobileServices nms, String udidString, String osString, String deviceString, boolean isTablet);
	
	private void setDisplayInfo(float scale, int width, int height) {
		setDisplayInfo(ref, scale, width, height);
	}
	
	private native static void setDisplayInfo(BrinotorMobileServices nms, float scale, int width, int height);
	
	public BrinotorMobileServicesNative(BrinotorMobileServices nms) {
		super(nms);
	}
	
	@Override
	public boolean isBrinotorUserLoggedIn() {
		return isBrinotorUserLoggedIn(ref);
	}
	
	private static native boolean isBrinotorUserLoggedIn(BrinotorMobileServices nms);
	
	@Override
	public boolean geoObjectsAtPoint(Point point) {
		// Shift the screen point by the current view scroll offset
		final int scrollX = BrinotorMobileServices.getCurrentView().getScrollX();
		final int scrollY = BrinotorMobileServices.getCurrentView().getScrollY();
		// A tap at (100, 200) with the view scrolled to (0, 350) gives (100, 550); the same point
		// object is passed as both geoA and geoB.
		final CGPoint geoA = CGPoint.CGPointMake(scrollX+point.x, scrollY+point.y);
		final CGPoint geoB = geoA;
		return geoObjectsAtPoint(ref, geoA, geoB);
	}
	
	private native static boolean geoObjectsAtPoint(BrinotorMobileServices nms, CGPoint geoA, CGPoint geoB);
	
	/**
	 * The native shutdown runs before the flag is cleared, so if it throws, mInitialized stays
	 * true.
	 */
	@Override
	public void shutDown() {
		shutDown(ref);
		mInitialized = false;
	}

	private native static void shutDown(BrinotorMobileServices nms);

	@Override
	public boolean searchGeoObjectsByName(String name) {
		return searchGeoObjectsByName(ref, name);
	}
	
	private native static boolean searchGeoObjectsByName(BrinotorMobileServices nms, String name);
	
	/**
	 * The enum ordinal is sent as the category id, so reordering the NMSSearchCategory constants
	 * changes the ids native code receives.
	 */
	@Override
	public boolean searchGeoObjectsByCategory(NMSEnum.NMSSearchCategory category) {
		return searchGeoObjectsByCategory(ref, category.ordinal());
	}
	
	private native static boolean searchGeoObjectsByCategory(BrinotorMobileServices nms, int categoryID);

	@Override
	public boolean enableDownloadAreaSelector() {
		return enableDownloadAreaSelector(ref);
	}
	
	private native static boolean enableDownloadAreaSelector(BrinotorMobileServices nms);

	
	/**
	 * rect must not be null; its four corner values are passed to native code as separate ints.
	 */
	@Override
	public boolean disableDownloadAreaSelectorAndConfirm(boolean confirm, CGRect rect) {
		return disableDownloadAreaSelectorAndConfirm(ref, confirm, rect.getLlx(), rect.getLly(), rect.getUrx(), rect.getUry());
	}
	
	private native static boolean disableDownloadAreaSelectorAndConfirm(BrinotorMobileServices nms, boolean confirm, int llx, int lly, int urx, int ury);

	@Override
	public boolean enableGPSServices() {
		return enableGPSServices(ref);
	}
	
	private native static boolean enableGPSServices(BrinotorMobileServices nms);
	
	@Override
	public boolean disableGPSServices() {
		return disableGPSServices(ref);
	}
	
	private native static boolean disableGPSServices(BrinotorMobileServices nms);

	/**
	 * user and pass reach native code unchanged; nothing is encoded on the Java side.
	 */
	@Override
	public boolean loginWithUser(String user, String pass) {
		return loginWithUser(ref, user, pass);
	}
	
	private native static boolean loginWithUser(BrinotorMobileServices nms, String userName, String encryptedPass);

	/**
	 * Synchronized, so replacing the field and the watcher registration cannot interleave with
	 * another setter call on this instance; a null lsnr only removes the previous listener.
	 */
	@Override
	synchronized public void setOnAuthentication(BrinotorMobileServices.OnAuthenticationListener lsnr) {
		if (aLsnr != null) {
			NMSLoginWatcher.removeListener(aLsnr);
		}
		aLsnr = lsnr;
		if (aLsnr != null)
			NMSLoginWatcher.addListener(aLsnr);
	}

	@Override
	synchronized public void setOnRefreshProducts(BrinotorMobileServices.OnRefreshProductsListListener lsnr) {
		if (ppLsnr != null) {
			NMSProductWatcher.removeListener(ppLsnr);
		}
		ppLsnr = lsnr;
		if (ppLsnr != null)
			NMSProductWatcher.addListener(lsnr);
	}

	@Override
	synchronized public void setOnSearchWithStatus(BrinotorMobileServices.OnSearchWithStatusListListener lsnr) {
		if (sLsnr != null) {
			NMSSearchWatcher.removeListener(sLsnr);
		}
		sLsnr = lsnr;
		if (sLsnr != null)
			NMSSearchWatcher.addListener(lsnr);
	}

	/**
	 * Registers with NMSSearchWatcher, the same watcher as setOnSearchWithStatus, but through its
	 * own field, so replacing one of these listeners never removes the other.
	 */
	@Override
	synchronized public void setOnObjectsAtPoint(BrinotorMobileServices.OnObjectsAtPointListener lsnr) {
		if (doLsnr != null) {
			NMSSearchWatcher.removeListener(doLsnr);
		}
		doLsnr = lsnr;
		if (doLsnr != null)
			NMSSearchWatcher.addListener(lsnr);
	}

	/**
	 * The nms argument is ignored; native create receives ref, and its long result is handed back
	 * to the base class.
	 */
	@Override
	<T> long create(T nms) {
		return create(ref);
	}

	@Override
	<T> void destroy(T nms) {
		destroy(ref);
	}

	private native long create(BrinotorMobileServices nms);

	private native void destroy(BrinotorMobileServices nms);

}
