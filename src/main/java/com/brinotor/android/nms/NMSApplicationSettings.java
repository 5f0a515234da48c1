package com.brinotor.android.nms;

import java.util.ArrayList;
import java.util.List;

/**
 * Application-wide sharing preferences and the purchased products list.
 */
public final class NMSApplicationSettings {

	/**
	 * Both start false and live only in memory. They are process-wide and not persisted here.
	 */
	private static boolean shareData;
	private static boolean locationData;

	public static boolean isShareDataOn() {
		return shareData;
	}

	public static boolean isLocationDataOn() {
		return locationData;
	}

	/**
	 * Both preferences are written together.
	 */
	public static void setShareData(boolean share, boolean location) {
		shareData = share;
		locationData = location;
	}

	/**
	 * Products the signed-in user owns; the sign-in service (a stand-in in this build) lists none.
	 */
	public static List<NMSBrinotorProduct> getProducts() {
		// A new empty list on each call, so a caller changing it affects no one else.
		return new ArrayList<>();
	}

	private NMSApplicationSettings() {
	}
}
