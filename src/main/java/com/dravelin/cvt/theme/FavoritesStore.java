/*
 * Loads and saves the favorite and most-used conversion pairs, each stored as one int per code key
 * in its own preference file from MyApplication. Saving always clears the file first, so the saved
 * list replaces what was stored instead of merging with it.
 */
package com.dravelin.cvt.theme;

import android.content.SharedPreferences;

import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.model.ConversionPair;
import com.dravelin.cvt.model.RecentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class FavoritesStore {

    public static ArrayList getFavorites() {
        SharedPreferences prefs = MyApplication.getInstance().getFavoritesPrefs();

        Set<String> codes = prefs.getAll().keySet();
        ArrayList<ConversionPair> favorites = new ArrayList<>();

        int weight;

        for (String code : codes) {
            weight = prefs.getInt(code, 0);
            favorites.add(new ConversionPair(code, weight));
        }

        return favorites;
    }

    /**
     * Weights are list positions, so [A, B, C] is stored as A=0, B=1, C=2, and a later load can
     * rebuild the order from the weights.
     */
    public static void saveFavorites(ArrayList<ConversionPair> favorites) {
        SharedPreferences.Editor editor = MyApplication.getInstance().getFavoritesPrefs().edit();
        editor.clear();

        int weight = 0;

        for (ConversionPair favorite: favorites) {
            editor.putInt(favorite.source, weight++);
        }

        editor.commit();
    }

    /**
     * Each stored int is a use count; RecentItem.counter ends up as the sum of all counts (for
     * example, counts 3 and 5 give 8), and then the list is sorted by RecentItem's own ordering.
     */
    public static ArrayList getMostUsed() {
        SharedPreferences prefs = MyApplication.getInstance().getMostUsedPrefs();

        Set<String> codes = prefs.getAll().keySet();
        ArrayList<RecentItem> mostUsedList = new ArrayList<>();

        int weight;

        // Reset before summing so counter reflects only this load.
        RecentItem.counter = 0;
        for (String code : codes) {
            weight = prefs.getInt(code, 0);
            RecentItem.counter += weight;
            mostUsedList.add(new RecentItem(code, weight));
        }

        Collections.sort(mostUsedList);

        return mostUsedList;
    }

    public static void saveMostUsed(ArrayList<RecentItem> mostUsedList) {
        SharedPreferences.Editor editor = MyApplication.getInstance().getMostUsedPrefs().edit();

        editor.clear();

        for (RecentItem item: mostUsedList) {
            editor.putInt(item.source, item.order);
        }

        editor.commit();
    }
}
