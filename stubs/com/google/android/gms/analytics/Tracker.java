// Stand-in for Google Analytics: a tracker that keeps and sends nothing; each hit is one log line.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String propertyId;

    Tracker(String propertyId) {
        this.propertyId = propertyId;
    }

    public void send(Map<String, String> hit) {
        Log.i("AnalyticsStandIn", propertyId + " " + hit);
    }
}
