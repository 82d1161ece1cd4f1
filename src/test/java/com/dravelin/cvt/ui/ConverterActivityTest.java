/*
 * Exercises ConverterActivity end to end under Robolectric: keypad evaluation, unit and category
 * choice through dialogs and drawers, favourites, clipboard and share, promo codes, theme colour,
 * intent input and currency-rate refresh. start() keeps the controller and activity in fields, so
 * lifecycle steps and later lookups act on the same instance. Views are driven by clicks followed
 * by idling the main looper, so the work they post has run before any assertion. unitId searches
 * only the current category, so a test must select the category before looking up its units. Rate
 * downloads wait in a paused executor until a test calls runAll.
 */
package com.dravelin.cvt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.model.Category;
import com.dravelin.cvt.model.ConversionItem;
import com.dravelin.cvt.model.CurrencyInfo;
import com.dravelin.cvt.model.ListItem;
import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.theme.ThemeUtils;
import com.dravelin.cvt.ui.activity.ConverterActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import rates.RateServer;

@RunWith(RobolectricTestRunner.class)
public class ConverterActivityTest {

    /**
     * Kept so tests can pause, stop, restart or recreate the activity built in start.
     */
    private ActivityController<ConverterActivity> controller;
    private ConverterActivity activity;
    /**
     * Set only by rate tests. tearDown stops it when it is non-null, so a test that stops it
     * itself sets the field back to null.
     */
    private RateServer server;
    /**
     * Queues downloads once a test installs it as the AsyncTask executor. Nothing runs until
     * runAll, which leaves the in-progress UI open to checks.
     */
    private final PausedExecutorService downloads = new PausedExecutorService();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // Cleared after every test so a URL set in one test cannot reach the next.
        System.clearProperty("cvt.rates.url");
    }

    private ConverterActivity start() {
        controller = Robolectric.buildActivity(ConverterActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    private static void idle() {
        // idle() runs only tasks already due and does not advance the clock, so delayed work needs
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long unitId(String abbr) {
        // Looks only at the current category's items, so an abbreviation from another category
        // ends in the AssertionError below.
        for (Object o : activity.getItems(activity.getCategory())) {
            if (((CurrencyInfo) o).abbr.equals(abbr)) {
                return ((CurrencyInfo) o).id;
            }
        }
        throw new AssertionError("no unit " + abbr);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses the keypad keys for the characters; '<' is delete, 'E' the exponent key.
     */
    private void type(String keys) {
        int[] digits = {R.id.tvCalc0, R.id.tvCalc1, R.id.tvCalc2, R.id.tvCalc3, R.id.tvCalc4,
                R.id.tvCalc5, R.id.tvCalc6, R.id.tvCalc7, R.id.tvCalc8, R.id.tvCalc9};
        for (char c : keys.toCharArray()) {
            switch (c) {
                case '+': click(R.id.tvCalcPlus); break;
                case '×': click(R.id.tvCalcMulti); break;
                case '÷': click(R.id.tvCalcDivide); break;
                case '.': click(R.id.tvCalcComma); break;
                case 'E': click(R.id.tvCalcExp); break;
                case 'F': click(R.id.tvCalcF); break;
                case '<': click(R.id.tvCalcDel); break;
                // keys may hold only digits and the characters handled above; any other character
                // would index outside digits.
                default: click(digits[c - '0']);
            }
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void selectMeterToKilometer() {
        // Sets the units directly, skipping the picker. Both ids come from category 45, titled
        // Length, which start opens.
        activity.setCurrencyIds(unitId("m"), unitId("km"));
    }

    @Test
    public void keypadInputIsEvaluatedAndConverted() {
        start();
        selectMeterToKilometer();

        // Input is evaluated as an expression: 2+3 is 5 m, shown as 0.005 km.
        type("2+3");
        assertEquals("0.005 km", text(R.id.tvVal2));
        // Appending ×4 makes 2+3×4 = 14 m, so multiplication binds tighter than addition.
        type("×4");
        assertEquals("0.014 km", text(R.id.tvVal2));

        // The five deletes remove the five characters of 2+3×4. The input keeps 1.5E3 as typed
        // while 1500 m converts to 1.5 km.
        type("<<<<<1.5E3");
        assertEquals("1.5E3", text(R.id.tvVal1));
        assertEquals("1.5 km", text(R.id.tvVal2));

        // Five deletes clear 1.5E3. A doubled operator in 5÷÷2 gives NaN as the result.
        type("<<<<<5÷÷2");
        assertEquals("NaN km", text(R.id.tvVal2));
    }

    @Test
    public void lastCategoryAndPairReopenAtNextStart() {
        start();
        assertEquals(45, activity.getCategory());
        assertEquals("Length", activity.getSupportActionBar().getTitle());
        activity.selectCategory(89);
        activity.setCurrencyIds(unitId("g"), unitId("oz"));
        // A full pause, stop and destroy means the choices must come back from stored preferences,
        // not from the old instance.
        controller.pause().stop().destroy();

        // This start replaces both fields, so unitId below reads the reopened category.
        start();
        assertEquals(89, activity.getCategory());
        assertEquals("Weight", activity.getSupportActionBar().getTitle());
        assertEquals(unitId("g"), activity.getFromCurrencyId());
        assertEquals(unitId("oz"), activity.getToCurrencyId());
    }

    private void pickUnit(int panel, String search, String abbr) {
        click(panel);
        // Clicking a value panel opens the picker dialog, whose toolbar holds a search view.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar_dlg);
        SearchView searchView =
                (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // setQuery with submit false filters as if typed. The adapter is read after the filter is
        // applied.
        searchView.setQuery(search, false);
        ListView list = (ListView) dialog.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CurrencyInfo info = (CurrencyInfo) adapter.getItem(i);
            // Every offered item must match by lower-cased name or by abbreviation, so search has
            // to be lower case.
            assertTrue(info.name.toLowerCase().contains(search) || info.abbr.contains(search));
            if (info.abbr.equals(abbr)) {
                // Choosing an item must also close the dialog.
                list.performItemClick(null, i, adapter.getItemId(i));
                idle();
                assertFalse(dialog.isShowing());
                return;
            }
        }
        throw new AssertionError(abbr + " not offered for " + search);
    }

    @Test
    public void unitPickerWithSearchChangesSourceAndTarget() {
        start();
        pickUnit(R.id.rlVal1, "mile", "nmi");
        pickUnit(R.id.rlVal2, "yard", "yd");

        // Nautical mile is found through its name under "mile". With the default input of 1, 1852
        // m ÷ 0.9144 m per yard ≈ 2025.37, shown with a grouping comma.
        assertEquals(unitId("nmi"), activity.getFromCurrencyId());
        assertEquals(unitId("yd"), activity.getToCurrencyId());
        assertEquals("Nautical mile", text(R.id.tvUnit1));
        assertEquals("Yard", text(R.id.tvUnit2));
        // 1 nmi = 1852 m
        assertTrue(text(R.id.tvVal2), text(R.id.tvVal2).startsWith("2,025.37"));
    }

    @Test
    public void fabSwapsSourceAndTarget() {
        start();
        selectMeterToKilometer();
        click(R.id.fabButton);
        // Waits one second of looper time so that work the swap posts with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        assertEquals(unitId("km"), activity.getFromCurrencyId());
        assertEquals(unitId("m"), activity.getToCurrencyId());
        // The input 1 is now read as km, giving 1,000 m with grouping.
        assertEquals("1,000 m", text(R.id.tvVal2));
    }

    @Test
    public void copyPasteAndShareUseTheResult() {
        start();
        selectMeterToKilometer();
        // 25 m converts to 0.025 km.
        type("25");

        click(R.id.ivActCopy);
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0.025 km", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share sends the same text as copy, in an ACTION_SEND intent's EXTRA_TEXT.
        click(R.id.ivActShare);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("0.025 km", share.getStringExtra(Intent.EXTRA_TEXT));

        // Paste puts back only the number and drops the km unit.
        click(R.id.ivActPaste);
        assertEquals("0.025", text(R.id.tvVal1));
    }

    @Test
    public void starredPairReopensFromTheDrawer() {
        start();
        selectMeterToKilometer();
        // The star shows as selected only while the starred pair is on screen, so switching to
        // category 89 clears it.
        click(R.id.ivActFavorite);
        assertTrue(activity.findViewById(R.id.ivActFavorite).isSelected());

        activity.selectCategory(89);
        assertFalse(activity.findViewById(R.id.ivActFavorite).isSelected());

        // The drawer mixes ListItem rows with other objects. Placeholders are skipped, and the
        // first favourite row is clicked.
        ListView drawerList = (ListView) activity.findViewById(R.id.dynamicListView);
        for (int i = 0; i < drawerList.getAdapter().getCount(); i++) {
            Object item = drawerList.getAdapter().getItem(i);
            if (item instanceof ListItem && !((ListItem) item).placeholder
                    && ((ListItem) item).favorite) {
                drawerList.performItemClick(null, i, 0);
                break;
            }
        }
        idle();
        assertEquals(45, activity.getCategory());
        assertEquals(unitId("m"), activity.getFromCurrencyId());
        assertEquals(unitId("km"), activity.getToCurrencyId());
        assertTrue(activity.findViewById(R.id.ivActFavorite).isSelected());
    }

    @Test
    public void favouritesResetInSettingsStayResetBackInTheConverter() {
        start();
        // Stars the default pair, then opens settings, which stops the converter as a user leaving
        // it would.
        click(R.id.ivActFavorite);
        click(R.id.rlSettings);
        controller.pause().stop();
        // Clearing the Favorites prefs while the activity is stopped acts as a reset made in
        // settings.
        PrefsHelper.clearPrefs(activity, "Favorites");
        // On restart, favourites must be reloaded from the prefs, so the old in-memory star must
        // not come back.
        controller.restart().start().resume();
        idle();

        // buildCode keys the pair by category 45 and the two unit ids, and the drawer fragment
        // checks that same key.
        String pair = NumberFormatter.buildCode(45, activity.getFromCurrencyId(), activity.getToCurrencyId());
        assertFalse(activity.getNavigationDrawerFragment().isFavorite(pair));
        assertFalse(activity.findViewById(R.id.ivActFavorite).isSelected());
        // Stopping again must not write the old favourite back, which is why the prefs are checked
        // after this stop.
        controller.pause().stop();
        assertTrue(MyApplication.getInstance().getFavoritesPrefs().getAll().isEmpty());
    }

    @Test
    public void categoriesDrawerSelectsCategoryAndSearchedUnit() {
        start();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvCategories);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // performItemClick takes a flat index, so the group with id 89 is clicked through its flat
        // position.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (((Category) adapter.getGroup(g)).getId() == 89) {
                list.performItemClick(null, list.getFlatListPosition(
                        ExpandableListView.getPackedPositionForGroup(g)), 0);
            }
        }
        idle();
        assertEquals(89, activity.getCategory());
        assertEquals("Weight", activity.getSupportActionBar().getTitle());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_categories);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView())
                .setQuery("knot", false);
        // Searching "knot" filters the drawer to one group, and its first child is Knot. The
        // adapter is fetched again after filtering.
        idle();
        adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        ConversionItem knot = (ConversionItem) adapter.getChild(0, 0);
        assertEquals("Knot", knot.name);
        // Clicking a child switches to that child's category, 82, and makes the unit the source.
        list.performItemClick(null, list.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        idle();
        assertEquals(82, activity.getCategory());
        assertEquals(knot.getId(), activity.getFromCurrencyId());
        assertEquals("Knot", text(R.id.tvUnit1));
    }

    @Test
    public void hexadecimalInputShowsDecimal() {
        start();
        // With category 90 and hex to dec, the hex digit keys appear, and F is one of them.
        activity.selectCategory(90);
        activity.setCurrencyIds(unitId("hex"), unitId("dec"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.digitHex1).getVisibility());
        type("FF");
        // FF in hex is 15×16+15 = 255 in decimal.
        assertEquals("255 dec", text(R.id.tvVal2));
    }

    private void enterPromo(String code) {
        click(R.id.rlPromotion);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void promoDialogRefusesUnknownAndExpiredCodes() {
        start();
        enterPromo("nosuchcode");
        assertEquals(activity.getString(R.string.toast_promo_not_valid),
                ShadowToast.getTextOfLatestToast());
        // A known but expired code gets a different toast from an unknown one.
        enterPromo("appoftheday");
        assertEquals(activity.getString(R.string.toast_promo_expired),
                ShadowToast.getTextOfLatestToast());

        // Neither code grants pro or ad-free. lastCat is read with a default of 5, so it passes
        // whether it is 5 or absent.
        assertFalse(activity.isProUser());
        assertFalse(activity.isAdFree());
        assertEquals(5, MyApplication.getInstance().getDefaultPrefs().getInt("lastCat", 5));
    }

    /**
     * Shows US dollar to yen with the rates marked fresh, so only a forced refresh fetches; the
     * download runs when the test runs {@link #downloads}.
     */
    private void showDollarToYen() {
        // The executor must be overridden before start so that every download queues in downloads.
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        MyApplication.getInstance().getUpdateTimesPrefs().edit()
                .putLong("currency", System.currentTimeMillis()).commit();
        start();
        activity.selectCategory(10);
        activity.setCurrencyIds(unitId("USD"), unitId("JPY"));
        // 151.5 is the rate shown before any refresh.
        assertEquals("151.5 JPY", text(R.id.tvVal2));
    }

    /**
     * Performs "Refresh rates" through the converter's toolbar menu, as a user would.
     */
    private void refreshFromToolbar() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.my_awesome_toolbar);
        assertEquals(activity.getString(R.string.menu_refresh_rates),
                toolbar.getMenu().findItem(R.id.action_refresh).getTitle().toString());
        // performIdentifierAction returns true only when the menu handled the item.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0));
    }

    /**
     * The yen shown for one dollar once the stand-in server's rates are in.
     */
    private String serverYen() throws Exception {
        // The \A delimiter makes next() return the whole resource as one string.
        double yen = new JSONObject(new Scanner(RateServer.class.getResourceAsStream(
                "/rates/rates.json"), "UTF-8").useDelimiter("\\A").next())
                .getJSONObject("rates").getDouble("JPY");
        // The served rate must differ from 151.5, or a refresh could not be told apart from none.
        assertNotEquals(151.5, yen, 0);
        // The expected text uses NumberFormatter, the same formatter whose output the result view
        // is compared with.
        return NumberFormatter.format(yen) + " JPY";
    }

    @Test
    public void forcedRateRefreshUpdatesShownValue() throws Exception {
        String expected = serverYen();
        server = RateServer.start(0);
        // The URL is set before showDollarToYen starts the activity.
        System.setProperty("cvt.rates.url", server.baseUrl());
        showDollarToYen();
        // The drawer is opened first, so the refresh is tested while the navigation drawer is
        // open.
        activity.getDrawerLayout().openDrawer(Gravity.START, false);
        idle();
        assertTrue(activity.getNavigationDrawerFragment().isDrawerOpen());

        refreshFromToolbar();
        // The progress bar shows while the download waits in the paused executor.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pbUpdate).getVisibility());
        // runAll performs the queued download, and idle() then delivers its result on the main
        // thread.
        downloads.runAll();
        idle();
        assertEquals(expected, text(R.id.tvVal2));
        assertEquals(View.GONE, activity.findViewById(R.id.pbUpdate).getVisibility());
        // named by the server, missing from the shipped database
        assertTrue(unitId("NZD") > 0);
    }

    @Test
    public void rateRefreshReportsToTheRecreatedScreen() throws Exception {
        String expected = serverYen();
        server = RateServer.start(0);
        System.setProperty("cvt.rates.url", server.baseUrl());
        showDollarToYen();

        refreshFromToolbar();
        // recreate() replaces the activity mid-download. The new instance must show the progress
        // bar and then receive the result.
        activity = controller.recreate().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pbUpdate).getVisibility());
        downloads.runAll();
        idle();
        assertEquals(expected, text(R.id.tvVal2));
        assertEquals(View.GONE, activity.findViewById(R.id.pbUpdate).getVisibility());
    }

    @Test
    public void rateRefreshWithServerDownShowsNetworkToast() {
        server = RateServer.start(0);
        System.setProperty("cvt.rates.url", server.baseUrl());
        // A stopped server leaves a URL with nothing behind it, so the fetch fails. The field is
        // nulled so tearDown skips a second stop.
        server.stop();
        server = null;
        showDollarToYen();

        refreshFromToolbar();
        downloads.runAll();
        idle();
        assertEquals(activity.getString(R.string.toast_error_currency_network),
                ShadowToast.getTextOfLatestToast());
        // After the failure the old rate stays on screen and the subtitle is not null.
        assertEquals("151.5 JPY", text(R.id.tvVal2));
        assertNotEquals(null, activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void changedColourIsAppliedBackFromSettings() {
        start();
        click(R.id.rlSettings);
        // Primary theme 5 is set while settings is open, and the restart must apply it.
        PrefsHelper.setPrimaryTheme(5);
        controller.pause().stop().restart().start().resume();
        idle();

        activity = controller.get();
        // Compares the colour resolved from the theme attribute with the primary05 colour
        // resource.
        assertEquals(activity.getResources().getColor(R.color.primary05),
                ThemeUtils.getColorFromAttr(activity, R.attr.CVTColorPrimary));
    }

    @Test
    public void valueHandedOverByIntentIsConvertedOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConverterActivity.class)
                .putExtra("val", "3");
        controller = Robolectric.buildActivity(ConverterActivity.class, intent).setup();
        activity = controller.get();
        idle();
        assertEquals("3", text(R.id.tvVal1));
        // After the extra is applied once at start, consumeExtraValue returns an empty string, so
        // the value is not applied a second time.
        assertEquals("", activity.consumeExtraValue());
    }
}
