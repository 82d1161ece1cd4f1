/*
 * Holds app-wide resources and publishes itself as a static singleton in onCreate, so that static
 * helpers such as PrefsHelper, FavoritesStore, RateFetcher and FabAnimator can reach preferences,
 * the database helper and analytics through getInstance. Each resource is created on first request
 * and then cached in a field. As a result, every caller shares one SharedPreferences object per
 * file, one Categories helper and one Tracker. getInstance returns null until onCreate has run.
 */
package com.dravelin.cvt;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.theme.NumberFormatter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {

    private static MyApplication instance;

    private SharedPreferences favoritesPrefs;
    private SharedPreferences mostUsedPrefs;
    private SharedPreferences updateTimesPrefs;
    private SharedPreferences lastPositionPrefs;
    private SharedPreferences defaultUnitsPrefs;
    private SharedPreferences defaultPrefs;

    private Categories databaseHelper;
    private Tracker tracker;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Logs the event through NumberFormatter, then sends it on the lazily built tracker, so the
     * first event also pays for creating the tracker.
     */
    public void trackEvent(String category, String action, String label, long val) {
        NumberFormatter.logMessage("GAV trackEvent: category: " + category + " - action: " + action + " - label: " + label + " - value: " + val);
        Tracker t = getTracker();
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(val).build());
    }

    /**
     * Created on the first call with the application context and shared afterwards; RateFetcher
     * writes rates through this same instance and closes it when done.
     */
    public Categories getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = new Categories(getApplicationContext());
        }
        return databaseHelper;
    }

    /**
     * True only for a landscape configuration that matches neither the sw600 nor the sw720
     * resource flag, which means landscape on a phone-sized screen; FabAnimator uses it to pick
     * its landscape drawables.
     */
    public boolean isPhoneLandscape() {
        return getResources().getBoolean(R.bool.isLandscape) &&
                !getResources().getBoolean(R.bool.isSw720) &&
                !getResources().getBoolean(R.bool.isSw600);
    }

    /**
     * Each preference getter follows the same pattern: synchronized, so two threads making the
     * first call together cannot both assign the field, and then the cached object is returned.
     */
    public synchronized SharedPreferences getFavoritesPrefs() {
        if (favoritesPrefs == null) {
            favoritesPrefs = getSharedPreferences("Favorites", MODE_PRIVATE);
        }
        return favoritesPrefs;
    }

    public synchronized SharedPreferences getMostUsedPrefs() {
        if (mostUsedPrefs == null) {
            mostUsedPrefs = getSharedPreferences("MostUsed", MODE_PRIVATE);
        }
        return mostUsedPrefs;
    }

    public synchronized SharedPreferences getUpdateTimesPrefs() {
        if (updateTimesPrefs == null) {
            updateTimesPrefs = getSharedPreferences("UpdateTimes", MODE_PRIVATE);
        }
        return updateTimesPrefs;
    }

    public synchronized SharedPreferences getLastPositionPrefs() {
        if (lastPositionPrefs == null) {
            lastPositionPrefs = getSharedPreferences("LastPosition", MODE_PRIVATE);
        }
        return lastPositionPrefs;
    }

    public synchronized SharedPreferences getDefaultUnitsPrefs() {
        if (defaultUnitsPrefs == null) {
            defaultUnitsPrefs = getSharedPreferences("DefaultUnits", MODE_PRIVATE);
        }
        return defaultUnitsPrefs;
    }

    public synchronized SharedPreferences getDefaultPrefs() {
        if (defaultPrefs == null) {
            // Unlike the named files above, this is the default preference file, where PrefsHelper
            // keeps its theme, category, timestamp and counter keys.
            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return defaultPrefs;
    }

    /**
     * Built once: automatic activity reporting is enabled on the analytics instance before the
     * tracker is created from the analytics_tracker XML configuration.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.enableAutoActivityReports(this);
            tracker = analytics.newTracker(R.xml.analytics_tracker);

            tracker.b(true);
            tracker.a(true);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

}
