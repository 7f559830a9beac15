// Stand-in for Flurry Analytics: keeps and sends nothing; each call is one log line.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Unlike the Flurry SDK, which batches and uploads events, each call here only writes a log line.
 */
public final class FlurryAgent {
    private static final String TAG = "FlurryStandIn";

    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init");
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session start");
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end");
    }

    public static void logEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    public static void endTimedEvent(String event) {
        Log.i(TAG, "end timed event " + event);
    }
}
