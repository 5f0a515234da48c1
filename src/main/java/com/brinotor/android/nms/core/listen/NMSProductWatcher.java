/*
 * Keeps product list refresh listeners in one static NMSWatcher for the whole process; adding is
 * idempotent, and the copy-on-write list lets several threads change it without locking.
 */
package com.brinotor.android.nms.core.listen;

import com.brinotor.android.nms.BrinotorMobileServices;

/**
 * Listeners for refreshes of the purchased products list.
 */
public class NMSProductWatcher {

	private static NMSWatcher<BrinotorMobileServices.OnRefreshProductsListListener, Executor> watcher = new NMSWatcher<>();

	public static void addListener(BrinotorMobileServices.OnRefreshProductsListListener listener) {
		watcher.addListener(listener);
	}

	public static void removeListener(BrinotorMobileServices.OnRefreshProductsListListener listener) {
		watcher.removeListener(listener);
	}
}
