package com.brinotor.android.nms.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by JNIHelper for connectivity changes; the engine reads the state through
 * JNIHelper.getConnectionStatus.
 */
public class NMSNetworkChangeReceiver extends BroadcastReceiver {
	private static final String TAG = NMSNetworkChangeReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only logs the current status; nothing from the broadcast is stored or forwarded.
		Log.i(TAG, "connection status: " + JNIHelper.getConnectionStatus());
	}
}
