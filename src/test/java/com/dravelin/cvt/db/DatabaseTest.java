/*
 * Starts ConverterActivity under Robolectric and checks the database layer through it. The first
 * start creates cvt3.db and converts the default length pair; Categories then searches and looks
 * up units on the shipped data. A start that finds an old cvt.db and cvt2.db rekeys the favourite
 * and most-used preferences and then deletes both files. Preference keys here are twelve digits,
 * four each for the category, the from unit and the to unit, so 004500010009 is category 45 from
 * unit 1 to unit 9. Each test builds its own activity and idles the main looper, so posted startup
 * work has run before anything is checked.
 */
package com.dravelin.cvt.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.model.Category;
import com.dravelin.cvt.model.ConversionItem;
import com.dravelin.cvt.model.CurrencyInfo;
import com.dravelin.cvt.ui.activity.ConverterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bundled database: first-start copy, unit lookups and conversions on it, and the migration
 * of currency codes from an old database.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static Activity start() {
        Activity activity = Robolectric.buildActivity(ConverterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartCopiesDatabaseAndConvertsLength() {
        Context app = RuntimeEnvironment.getApplication();
        // The check relies on no database file being present before the activity's first start.
        assertFalse(app.getDatabasePath("cvt3.db").exists());
        Activity activity = start();
        assertTrue(app.getDatabasePath("cvt3.db").exists());

        // category 45, pair 1 -> 9
        assertEquals("Meter", text(activity, R.id.tvUnit1));
        assertEquals("Foot", text(activity, R.id.tvUnit2));
        // After the click the from value reads 2 and the to value reads 2 / 0.3048 = 6.561679...,
        // shown to six significant digits with the abbreviation ft.
        activity.findViewById(R.id.tvCalc2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(activity, R.id.tvVal1));
        assertEquals("6.56168 ft", text(activity, R.id.tvVal2));
    }

    @Test
    public void searchesAndConvertsOnShippedDatabase() {
        Categories db = new Categories(start());

        // In category 45 the search keeps only Meter, with id 1, so Kilometer is not a match, as
        // the category search in AdaptersTest also shows.
        List found = db.searchUnits("met", db.getCategoriesWithFavorites());
        List<Integer> ids = new ArrayList<>();
        for (Object o : found) {
            Category category = (Category) o;
            ids.add(category.getId());
            if (category.getId() == 45) {
                assertEquals(1, category.getUnits().size());
                assertEquals(1, ((ConversionItem) category.getUnits().get(0)).getId());
            }
        }
        // Meter, Square meter, Cubic meter, Meter per second
        assertTrue(ids.toString(), ids.containsAll(Arrays.asList(45, 4, 87, 82)));
        // a one-letter search compares abbreviations only
        List meter = db.searchUnits("m", db.getCategoriesWithFavorites());
        // A one-letter search returns category 45 alone.
        assertEquals(1, meter.size());
        assertEquals(45, ((Category) meter.get(0)).getId());

        // findUnitLocation returns {category id, unit id}. Its match ignores case, since FOOT
        // finds Foot as unit 9, and a unit it cannot find gives null.
        assertArrayEquals(new int[]{45, 2}, db.findUnitLocation("km"));
        assertArrayEquals(new int[]{45, 9}, db.findUnitLocation("FOOT"));
        assertArrayEquals(new int[]{10, 3}, db.findUnitLocation("GBP"));
        assertNull(db.findUnitLocation("parsec"));

        // 212 °F -> 100 °C and 373.15 K, as the converter computes it
        CurrencyInfo fahrenheit = null;
        ArrayList units = db.getUnitValues(74);
        for (Object o : units) {
            if ("°F".equals(((CurrencyInfo) o).abbr)) fahrenheit = (CurrencyInfo) o;
        }
        // inputValue is static and shared by all units, so it is set once from the °F entry, 212
        // divided by its factor plus its shift, before each unit's format() fills its display.
        CurrencyInfo.inputValue = 212 / fahrenheit.factor + fahrenheit.shift;
        for (Object o : units) {
            CurrencyInfo unit = (CurrencyInfo) o;
            unit.format();
            if ("°C".equals(unit.abbr)) assertEquals("100", unit.display);
            if ("K".equals(unit.abbr)) assertEquals("373.15", unit.display);
        }
    }

    @Test
    public void oldCurrencyCodesAreRekeyedByAbbreviation() {
        Context app = RuntimeEnvironment.getApplication();
        File old = app.getDatabasePath("cvt.db");
        old.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
        // A minimal old database: only table c10, the currency category, with three currencies at
        // ids 1, 2 and 31.
        db.execSQL("CREATE TABLE c10 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL)");
        String[] codes = {"EUR", "USD", "GBP"};
        int[] ids = {1, 2, 31};
        for (int i = 0; i < codes.length; i++) {
            ContentValues values = new ContentValues();
            values.put("_id", ids[i]);
            values.put("name", codes[i]);
            values.put("abbr", codes[i]);
            db.insert("c10", null, values);
        }
        db.close();
        // An empty cvt2.db is present too, and the last check expects it deleted along with
        // cvt.db.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("cvt2.db"), null).close();

        SharedPreferences favorites = app.getSharedPreferences("Favorites", 0);
        SharedPreferences mostUsed = app.getSharedPreferences("MostUsed", 0);
        // EUR -> USD and USD -> EUR: each new code is the other's old code
        favorites.edit().putInt("001000010002", 1).putInt("001000020001", 3)
                .putInt("004500010009", 2).commit();
        // GBP moves from old id 31 to 3, so 001000310001 (GBP to EUR) becomes 001000030002, and
        // the old key must be gone.
        mostUsed.edit().putInt("001000310001", 7).putInt("001000010002", 4)
                .putInt("001000020001", 5).commit();

        start();

        // EUR is 2, USD 1 and GBP 3 in the shipped database; other categories stay as they are
        assertEquals(1, favorites.getInt("001000020001", 0));
        assertEquals(3, favorites.getInt("001000010002", 0));
        assertEquals(2, favorites.getInt("004500010009", 0));
        // Three keys before and after shows that no stale key was left beside the rewritten ones
        // and that the category 45 key was kept as it was.
        assertEquals(3, favorites.getAll().size());
        assertEquals(7, mostUsed.getInt("001000030002", 0));
        assertEquals(4, mostUsed.getInt("001000020001", 0));
        assertEquals(5, mostUsed.getInt("001000010002", 0));
        assertFalse(mostUsed.contains("001000310001"));
        assertFalse(old.exists());
        assertFalse(app.getDatabasePath("cvt2.db").exists());
    }
}
