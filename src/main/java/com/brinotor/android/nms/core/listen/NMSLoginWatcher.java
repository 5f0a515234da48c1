/*
 * Keeps sign-in status listeners in one process-wide NMSWatcher; a listener added twice is held
 * once, and removing it needs an instance equal to the one added.
 */
package com.brinotor.android.nms.core.listen;

import com.brinotor.android.nms.BrinotorMobileServices;

/**
 * Listeners for changes of the sign-in session status.
 */
public class NMSLoginWatcher {

	private static NMSWatcher<BrinotorMobileServices.OnAuthenticationListener, Executor> watcher = new NMSWatcher<>();

	public static void addListener(BrinotorMobileServices.OnAuthenticationListener listener) {
		watcher.addListener(listener);
	}

	public static void removeListener(BrinotorMobileServices.OnAuthenticationListener listener) {
		watcher.removeListener(listener);
	}
}
