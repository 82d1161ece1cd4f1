// Stand-in for the Google Analytics tracker: records and logs the hits it is sent; no network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    final int configResId;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    /** Sends a hit: here it is recorded and logged. */
    public synchronized void send(Map<String, String> hit) {
        hits.add(new HashMap<>(hit));
        Log.i("Analytics", "hit " + hit);
    }

    /** Tracker options; a stand-in without a service only logs them. */
    public void a(boolean enabled) {
        Log.i("Analytics", "option a: " + enabled);
    }

    public void b(boolean enabled) {
        Log.i("Analytics", "option b: " + enabled);
    }

    /** The hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> getHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }
}
