/*
 * Application subclass that lazily creates one shared analytics Tracker and loads the AsyncTask
 * class before the base onCreate runs.
 */
package com.cyvonix.quizzes;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {
	private Tracker mTracker;
	// Analytical Property from analytics.google site.
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	/**
	 * Synchronized so concurrent first calls build only one Tracker; later calls return the cached
	 * one.
	 */
	synchronized public Tracker getTracker() {
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTracker = analytics.newTracker(PROPERTY_ID);
		}
		return mTracker;
	}

	@Override
	public void onCreate() {
		try {
			// Any failure to load the class is swallowed.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
			// ignored
		}
		super.onCreate();
	}
}
