// Stand-in for the Google Analytics SDK entry point: hands out trackers that record hits locally; no network.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void enableAutoActivityReports(Application application) {
        Log.i("Analytics", "auto activity reports enabled for " + application.getPackageName());
    }

    /** The tracker's configuration resource is only noted. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
