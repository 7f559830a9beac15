// Stand-in for Google Analytics: hands out trackers that log each hit and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String propertyId) {
        return new Tracker(propertyId);
    }
}
