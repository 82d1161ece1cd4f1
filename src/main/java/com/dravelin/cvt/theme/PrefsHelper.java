/*
 * Reads and writes keys in the default preference file and works with code lists in the favorites
 * and most-used files. Every method except clearPrefs reaches its preferences through the
 * MyApplication singleton, not through the Context argument. Every write uses commit, so each
 * change is written synchronously before the call returns. listCodes and migrateKeys work as a
 * pair for DatabaseCopier: the first collects the category-10 codes, and the second rewrites them
 * under new codes while keeping their ints.
 */
package com.dravelin.cvt.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravelin.cvt.MyApplication;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class PrefsHelper {

    /**
     * If lastCat is 3 or 14, the result is always true and catUpdate is left untouched. Otherwise
     * the result is true only when catUpdate is missing or more than 24 hours old, and that true
     * result also restamps catUpdate with the current time. For example, lastCat 7 with an update
     * 2 hours ago returns false.
     */
    public static boolean shouldUpdateCategories(Context ctx) {
        boolean shouldUpdate = true;
        long updateTimestamp = -1;
        SharedPreferences prefs = getDefaultPrefs();

        if (!prefs.contains("lastCat") || (prefs.getInt("lastCat", 5) != 3 && prefs.getInt("lastCat", 5) != 14)) {
            updateTimestamp = prefs.getLong("catUpdate", -1);

            if (updateTimestamp == -1 || updateTimestamp < (System.currentTimeMillis() - 1000 * 60 * 60 * 24)) {
                prefs.edit().putLong("catUpdate", System.currentTimeMillis()).commit();
            } else {
                shouldUpdate = false;
            }
        }

        return shouldUpdate;
    }

    /**
     * Gives the time left in the 24-hour window as hours:minutes, with neither part zero-padded;
     * 90 minutes after the stamp gives 22:30, and 23h55m after gives 0:5. Returns an empty string
     * when there is no stamp or the window has passed.
     */
    public static String getCatUpdateCountdown(Context ctx) {
        SharedPreferences prefs = getDefaultPrefs();
        long updateTimestamp = -1;
        String remaining = "";

        updateTimestamp = prefs.getLong("catUpdate", -1);

        if (updateTimestamp != -1) {
            if (updateTimestamp > (System.currentTimeMillis() - 1000l * 60l * 60l * 24l)) {
                long remaining_time = (1000 * 60 * 60 * 24 - (System.currentTimeMillis() - updateTimestamp));
                remaining = (remaining_time / 1000 / 60 / 60) + ":" + (remaining_time / 1000 / 60 % 60);
            }
        }

        return remaining;
    }

    public static int getLastCategory(Context ctx, int defCat) {
        SharedPreferences prefs = getDefaultPrefs();

        return prefs.getInt("lastCat", defCat);
    }

    public static void setLastCategory(Context ctx, int id) {
        SharedPreferences prefs = getDefaultPrefs();

        prefs.edit().putInt("lastCat", id).commit();
    }

    public static void setLightTheme(boolean useLight) {
        SharedPreferences prefs = getDefaultPrefs();
        prefs.edit().putBoolean("themeLight", useLight).commit();
    }

    public static void incrementAdImpressions() {
        SharedPreferences prefs = getDefaultPrefs();
        int impressions = prefs.getInt("adImpressionCount", 0);
        // The pre-increment stores the count plus one; a missing key starts from 0, so the first
        // call stores 1.
        prefs.edit().putInt("adImpressionCount", ++impressions).commit();
    }

    public static boolean isLightTheme() {
        return getDefaultPrefs().getBoolean("themeLight", true);
    }

    public static void setPrimaryTheme(int primary) {
        SharedPreferences prefs = getDefaultPrefs();
        prefs.edit().putInt("themePrimary", primary).commit();
    }

    public static int getPrimaryTheme() {
        return getDefaultPrefs().getInt("themePrimary", 17);
    }

    public static void setAccentTheme(int accent) {
        SharedPreferences prefs = getDefaultPrefs();
        prefs.edit().putInt("themeAccent", accent).commit();
    }

    public static int getAccentTheme() {
        return getDefaultPrefs().getInt("themeAccent", 15);
    }

    public static int getAdImpressions() {
        return getDefaultPrefs().getInt("adImpressionCount", 0);
    }

    /**
     * Clears a named private preference file.
     */
    public static void clearPrefs(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        Map<String,?> keys = prefs.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        for (String k : keys.keySet()) {
            editor.remove(k);
        }
        editor.commit();
    }

    /**
     * Keys come back in the map's iteration order; DatabaseCopier passes the result to migrateKeys
     * as oldCodes.
     */
    public static ArrayList listCodes(Context context, boolean favorite) {
        SharedPreferences prefs;

        if (favorite) {
            prefs = getFavoritesPrefs();
        } else {
            prefs = getMostUsedPrefs();
        }

        Set<String> codes = prefs.getAll().keySet();

        ArrayList<String> packedCodes = new ArrayList<>();

        // keep only codes of category 0010
        for (String packedCode: codes) {
            if (packedCode.startsWith("0010")) {
                packedCodes.add(packedCode);
            }
        }

        return packedCodes;
    }

    /**
     * oldCodes and newCodes are parallel lists: newCodes.get(i) receives the int stored under
     * oldCodes.get(i), so newCodes must be at least as long as oldCodes. If two old codes map to
     * the same new code, the int of the later one is kept.
     */
    public static void migrateKeys(Context context, ArrayList<String> oldCodes, ArrayList<String> newCodes, boolean favorite) {
        SharedPreferences prefs;

        if (favorite) {
            prefs = getFavoritesPrefs();
        } else {
            prefs = getMostUsedPrefs();
        }
        SharedPreferences.Editor editor = prefs.edit();

        for (String oldCode: oldCodes) {
            editor.remove(oldCode);
        }
        int index = 0;
        int count;
        for (String oldCode: oldCodes) {
            // Reads still see the old values, because the removals above stay in the editor until
            // commit; for example, an old key with 4 uses gives the new key a count of 4.
            count = prefs.getInt(oldCode, 0);

            editor.putInt(newCodes.get(index), count);
            index++;
        }
        editor.commit();
    }

    public static boolean hasCatOrder(Context context) {
        SharedPreferences prefs = getDefaultPrefs();

        // The key's presence alone is the flag; enableCatOrder stores 1, and disableCatOrder
        // removes the key.
        return prefs.contains("catOrder");
    }

    public static void enableCatOrder(Context context) {
        SharedPreferences prefs = getDefaultPrefs();
        prefs.edit().putInt("catOrder", 1).commit();
    }

    public static void disableCatOrder(Context context) {
        SharedPreferences prefs = getDefaultPrefs();
        prefs.edit().remove("catOrder").commit();
    }

    private static SharedPreferences getFavoritesPrefs() {
        return MyApplication.getInstance().getFavoritesPrefs();
    }

    private static SharedPreferences getMostUsedPrefs() {
        return MyApplication.getInstance().getMostUsedPrefs();
    }

    private static SharedPreferences getDefaultPrefs() {
        return MyApplication.getInstance().getDefaultPrefs();
    }
}
