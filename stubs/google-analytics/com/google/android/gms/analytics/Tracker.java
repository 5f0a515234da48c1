// Plain stand-in for Google Analytics (play-services-analytics, not served by any registry): the members the app
// and AnalyticsApplication call; hits are built and dropped, nothing is sent.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    /**
     * Drops the hit; the real Tracker dispatches it to Analytics.
     */
    public void send(Map<String, String> hit) {
    }
}
