// Plain stand-in for Google Analytics (play-services-analytics, not served by any registry): the members the app
// and AnalyticsApplication call; hits are built and dropped, nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    /**
     * New each call; real is singleton.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
