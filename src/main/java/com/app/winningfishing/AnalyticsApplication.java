package com.app.winningfishing;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application (manifest android:name): holds the one analytics Tracker the screens share.
 */
public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    /* the shared Tracker, made on first use; never null */
    synchronized public Tracker getDefaultTracker() {
        // The method is synchronized so concurrent first calls build only one Tracker.
        if (mTracker == null) {
            // The tracking id is read from resources once, on creation.
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
