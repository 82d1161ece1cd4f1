/*
 * Robolectric tests that open the settings screen from a running converter and check what each
 * setting changes: the stored preferences, the converter's unit picker and keypad, the
 * copy-conversion service, and the default-units screen. Before each test a converter activity is
 * built and started. The helpers then stand in for a user's taps: openSettings pauses it, click
 * taps a preference row, ok confirms a dialog, and backToConverter resumes it. After each action
 * they idle the paused main looper so that posted work, dialogs and toasts appear before the
 * assertions read them. Dialogs and toasts are read as the latest ones Robolectric recorded, so
 * each check must follow the action that shows them.
 */
package com.dravelin.cvt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.CurrencyInfo;
import com.dravelin.cvt.service.CopyConversionService;
import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.ui.activity.ConverterActivity;
import com.dravelin.cvt.ui.activity.CopyConversionDefaultSettingsActivity;
import com.dravelin.cvt.ui.activity.SettingsActivity;
import com.dravelin.cvt.ui.adapter.UnitSpinnerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Rebuilt before every test; openSettings pauses it and backToConverter resumes it, so its
     * lifecycle follows a real trip to the settings and back.
     */
    private ActivityController<ConverterActivity> converter;

    @Before
    public void startConverter() {
        // The first start copies the shipped database; the licence dialog stays over the converter.
        converter = Robolectric.buildActivity(ConverterActivity.class).setup();
        // Runs the work the first start posted to the main looper, so no step of a test races with
        // it.
        idle();
    }

    private static void idle() {
        // The main looper is paused under Robolectric, so posted messages run only here; every
        // helper that performs an action calls this before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getDefaultPrefs();
    }

    private static int[] location(String unit) {
        Categories db = MyApplication.getInstance().getDatabaseHelper();
        // The result is used as [0] = category id and [1] = unit id, for example
        // getUnitName(mi[0], mi[1]) and the key built from km[0] and km[1].
        int[] location = db.findUnitLocation(unit);
        db.close();
        return location;
    }

    /** Opens the settings from the converter's drawer, leaving the converter paused. */
    private SettingsActivity openSettings() {
        converter.get().findViewById(R.id.rlSettings).performClick();
        // The click does not launch anything under Robolectric; the shadow records the intent,
        // which is then used to build the settings activity.
        Intent intent = shadowOf(converter.get()).getNextStartedActivity();
        // Pausing first mirrors the real order, so the later resume in backToConverter is the
        // moment the converter meets the changed settings.
        converter.pause();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    private void backToConverter(SettingsActivity settings) {
        // finish only marks the activity; resuming the converter is what the sort and vibrate
        // tests rely on to see the new preferences.
        settings.finish();
        converter.resume();
        idle();
    }

    /** Taps the preference's row in the settings list. */
    private static Preference click(SettingsActivity settings, String key) {
        // The preference screen is the fragment placed in R.id.container of the settings activity.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container);
        Preference preference = fragment.findPreference(key);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The match is by identity against the Preference object, because adapter positions do
            // not follow the order of the keys; clicking that row's view reaches the preference's
            // own click handling, as a tap does.
            if (adapter.getItem(i) == preference) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                idle();
                return preference;
            }
        }
        // A key whose row is hidden or removed fails the test here, with the key in the message.
        throw new AssertionError(key + " is not listed");
    }

    private static AlertDialog dialog() {
        // This is the dialog shown most recently anywhere, so callers read it straight after the
        // click that opens it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void sortByValueReordersTheConvertersUnits() {
        SettingsActivity settings = openSettings();
        Preference sort = click(settings, "sort");
        // Item 1 is the second choice of the sort list; the assertions below tie it to the stored
        // value "1" and the prefs_sort_val summary.
        shadowOf(dialog()).clickOnItem(1);
        idle();
        assertEquals("1", prefs().getString("sort", "0"));
        assertEquals(settings.getString(R.string.prefs_sort_val), sort.getSummary());

        backToConverter(settings);
        converter.get().findViewById(R.id.rlVal1).performClick();
        idle();
        // Tapping the first value row opens the unit picker, whose ListView holds CurrencyInfo
        // items.
        ListAdapter picker = ((ListView) dialog().findViewById(R.id.listView)).getAdapter();
        // With more than two items, the loop below compares at least two neighbouring pairs.
        assertTrue(picker.getCount() > 2);
        for (int i = 1; i < picker.getCount(); i++) {
            // Factors must never increase from one row to the next; for example 1000, 1, 0.001
            // passes, and 1, 1000 fails.
            assertTrue(((CurrencyInfo) picker.getItem(i - 1)).factor >= ((CurrencyInfo) picker.getItem(i)).factor);
        }
    }

    @Test
    public void defaultValueAcceptsANumberAndRejectsText() {
        SettingsActivity settings = openSettings();
        Preference value = enterDefaultValue(settings, "2.5");
        // A valid number is stored exactly as typed and also shown as the summary.
        assertEquals("2.5", prefs().getString("def_value", "1"));
        assertEquals("2.5", value.getSummary());

        // Text that is not a number gives the error toast and changes neither the stored value nor
        // the summary.
        enterDefaultValue(settings, "abc");
        assertEquals(settings.getString(R.string.prefs_def_val_error), ShadowToast.getTextOfLatestToast());
        assertEquals("2.5", prefs().getString("def_value", "1"));
        assertEquals("2.5", value.getSummary());
    }

    private static Preference enterDefaultValue(SettingsActivity settings, String text) {
        Preference preference = click(settings, "default_val");
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(text);
        ok(dialog);
        return preference;
    }

    @Test
    public void vibrateMakesTheKeypadVibrate() {
        SettingsActivity settings = openSettings();
        // With the false default of the check below, one tap turns vibration on.
        click(settings, "vibrate");
        assertTrue(prefs().getBoolean("vibrate", false));

        backToConverter(settings);
        converter.get().findViewById(R.id.tvCalc1).performClick();
        Vibrator vibrator = (Vibrator) converter.get().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator keeps the duration of the last vibration, which the keypad tap is
        // expected to set to 10 ms.
        assertEquals(10, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void resetsAskThenClearTheirStore() {
        SettingsActivity settings = openSettings();
        // Each row holds the preference key, the SharedPreferences file it clears, the
        // confirmation message and the toast shown after the clear.
        Object[][] resets = {
                {"fav", "Favorites", R.string.dlg_fav_reset, R.string.toast_fav_reset},
                {"mused", "MostUsed", R.string.dlg_mused_reset, R.string.toast_mused_reset},
                {"def_units_reset", "DefaultUnits", R.string.dlg_def_units_reset, R.string.toast_def_units_reset}};
        for (Object[] reset : resets) {
            SharedPreferences store = app().getSharedPreferences((String) reset[1], Context.MODE_PRIVATE);
            // Any one entry is enough to make the clear observable.
            store.edit().putString("00450001", "0002").commit();
            click(settings, (String) reset[0]);
            AlertDialog dialog = dialog();
            assertEquals(settings.getString((Integer) reset[2]), shadowOf(dialog).getMessage());
            // The store is still full while the dialog is open, so tapping the preference only
            // asks and the positive button does the clearing.
            assertFalse(store.getAll().isEmpty());
            ok(dialog);
            assertTrue(store.getAll().isEmpty());
            assertEquals(settings.getString((Integer) reset[3]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void rateOpensTheStorePageWhenSomethingHandlesIt() {
        SettingsActivity settings = openSettings();
        click(settings, "rate");
        // Nothing resolves the store intent yet, so rating must start no activity.
        assertNull(shadowOf(settings).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // A made-up activity is registered for exactly this market URI, so the package manager now
        // finds a handler for it.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(market, store);
        click(settings, "rate");
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The started intent must be a view of the same market URI, with the app's own package as
        // its id.
        assertEquals(market.getData(), started.getData());
    }

    @Test
    public void freeUserSeesProFeaturesAndCannotChangeTheTheme() {
        SettingsActivity settings = openSettings();
        click(settings, "pro_features");
        assertEquals(settings.getString(R.string.prefs_pro_features_msg), shadowOf(dialog()).getMessage());
        // Dismissing this dialog ensures the later dialog() call returns the colour picker and not
        // this message.
        dialog().dismiss();

        boolean light = PrefsHelper.isLightTheme();
        click(settings, "color_theme");
        assertEquals(settings.getString(R.string.toast_pro_feature), ShadowToast.getTextOfLatestToast());
        // The light/dark choice stays as it was before the tap.
        assertEquals(light, PrefsHelper.isLightTheme());

        // Clearing the toasts makes the next check see only the toast from the colour choice.
        ShadowToast.reset();
        int primary = PrefsHelper.getPrimaryTheme();
        click(settings, "color_primary");
        // Choosing the entry after the current one means that an applied change would show as a
        // different primary theme.
        shadowOf(dialog()).clickOnItem(primary + 1);
        idle();
        assertEquals(settings.getString(R.string.toast_pro_feature), ShadowToast.getTextOfLatestToast());
        assertEquals(primary, PrefsHelper.getPrimaryTheme());
        // A refused change must neither finish nor restart the settings activity.
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void copyConversionSwitchStartsAndStopsTheService() {
        SettingsActivity settings = openSettings();
        // The converter's billing binding is recorded as a started service too.
        shadowOf(settings.getApplication()).clearStartedServices();
        // The first tap turns the switch on and must start CopyConversionService.
        click(settings, "cb_copy_conversion");
        assertTrue(prefs().getBoolean("cb_copy_conversion", false));
        assertEquals(CopyConversionService.class.getName(),
                shadowOf(settings.getApplication()).getNextStartedService().getComponent().getClassName());

        // The second tap turns it off and must stop the same service.
        click(settings, "cb_copy_conversion");
        assertFalse(prefs().getBoolean("cb_copy_conversion", true));
        assertEquals(CopyConversionService.class.getName(),
                shadowOf(settings.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void defaultUnitsInOnePane() {
        SettingsActivity settings = openSettings();
        click(settings, "def_units");
        // The default-units screen is built from the intent recorded when def_units was tapped.
        CopyConversionDefaultSettingsActivity activity = Robolectric.buildActivity(
                CopyConversionDefaultSettingsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();
        // In one pane the category list lives in the fragment container, and after a category is
        // picked the units list lives there too.
        ListView categories = listOf(activity, R.id.act_copy_conv_default_frag_container);
        // The list shows one row per entry in Categories.favoriteCategoryIds.
        assertEquals(Categories.favoriteCategoryIds.size(), categories.getCount());

        // The row is found by km's category id, not by position.
        int length = location("km")[0];
        clickRow(categories, length);
        // After a category is picked, the activity takes the category's name as its title.
        assertEquals(MyApplication.getInstance().getDatabaseHelper().getCategoryName(length), activity.getTitle());
        chooseDefaultUnit(activity, R.id.act_copy_conv_default_frag_container);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void defaultUnitsInTwoPanes() {
        CopyConversionDefaultSettingsActivity activity =
                Robolectric.buildActivity(CopyConversionDefaultSettingsActivity.class).setup().get();
        idle();
        ListView categories = listOf(activity, R.id.act_copy_conv_default_master_container);
        // The first category's units are shown beside the list from the start.
        assertEquals(MyApplication.getInstance().getDatabaseHelper().getUnitValues(categories.getItemIdAtPosition(0)).size(),
                listOf(activity, R.id.act_copy_conv_default_detail_container).getCount());

        clickRow(categories, location("km")[0]);
        chooseDefaultUnit(activity, R.id.act_copy_conv_default_detail_container);
    }

    private static Fragment fragment(CopyConversionDefaultSettingsActivity activity, int container) {
        return activity.getFragmentManager().findFragmentById(container);
    }

    private static ListView listOf(CopyConversionDefaultSettingsActivity activity, int container) {
        // A fragment of the layout gives its root view the container's id.
        View view = fragment(activity, container).getView();
        // The root view may itself be the list; otherwise the list is looked up as R.id.listview
        // inside it.
        return view instanceof ListView ? (ListView) view : (ListView) view.findViewById(R.id.listview);
    }

    private static View row(ListView list, int position) {
        // A fresh row is built from the adapter, so it shows the adapter's current state even if
        // the list was never laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Rows are matched by item id, and the position is returned so that callers can check that row
     * later.
     */
    private static int clickRow(ListView list, long id) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemIdAtPosition(i) == id) {
                list.performItemClick(row(list, i), i, id);
                idle();
                return i;
            }
        }
        throw new AssertionError(id + " is not listed");
    }

    private static boolean ticked(ListView list, int position) {
        // The tick is read from the checkbox of a freshly built row, so it reflects the adapter's
        // state.
        return ((CheckBox) row(list, position).findViewById(R.id.list_copy_selected_units_cb)).isChecked();
    }

    /** Selects all and none, saves nothing, then ticks km, picks mi and saves. */
    private static void chooseDefaultUnit(CopyConversionDefaultSettingsActivity activity, int container) {
        int[] km = location("km");
        int[] mi = location("mi");
        ListView units = listOf(activity, container);
        // Saving with nothing ticked must give the no-units toast.
        shadowOf(activity).clickMenuItem(R.id.copy_conv_detail_opt_save);
        assertEquals(activity.getString(R.string.toast_no_units_selected), ShadowToast.getTextOfLatestToast());
        // The first select-all ticks every row, and the second at 333 unticks them all, so the
        // menu item toggles.
        shadowOf(activity).clickMenuItem(R.id.copy_conv_detail_opt_select_all);
        for (int i = 0; i < units.getCount(); i++) {
            assertTrue(ticked(units, i));
        }
        shadowOf(activity).clickMenuItem(R.id.copy_conv_detail_opt_select_all);
        for (int i = 0; i < units.getCount(); i++) {
            assertFalse(ticked(units, i));
        }

        // Rows are matched by unit id, so km[1] finds the km row of this category.
        int kmRow = clickRow(units, km[1]);
        assertTrue(ticked(units, kmRow));
        Spinner target = (Spinner) fragment(activity, container).getView().findViewById(R.id.frag_copy_conv_default_sp_new_default);
        // The spinner position for mi is found by its unit id.
        target.setSelection(((UnitSpinnerAdapter) target.getAdapter()).getPositionForId(mi[1]));
        shadowOf(activity).clickMenuItem(R.id.copy_conv_detail_opt_save);
        idle();
        // The new default is stored under the padded category code followed by the padded unit
        // code, with the padded target unit id as its value.
        assertEquals(NumberFormatter.padCode(mi[1]), MyApplication.getInstance().getDefaultUnitsPrefs()
                .getString(NumberFormatter.padCode(km[0]) + NumberFormatter.padCode(km[1]), null));
        String miName = MyApplication.getInstance().getDatabaseHelper().getUnitName(mi[0], mi[1]);
        assertEquals(miName, ((TextView) row(units, kmRow).findViewById(R.id.list_copy_selected_units_tv_default)).getText().toString());
        // After saving, the row shows mi's name as its default and is no longer ticked.
        assertFalse(ticked(units, kmRow));
    }

    @Test
    public void copiedValueIsConvertedToItsDefaultUnitOnceADayForFreeUsers() {
        int[] km = location("km");
        int[] mi = location("mi");
        int[] meter = location("m");
        SharedPreferences defaults = MyApplication.getInstance().getDefaultUnitsPrefs();
        // km is set to convert to mi, and m gets the value that the comment below calls "don't
        // convert".
        defaults.edit().putString(NumberFormatter.buildCode(km[0], km[1]), NumberFormatter.padCode(mi[1]))
                .putString(NumberFormatter.buildCode(meter[0], meter[1]), "9999").commit();
        // The service is only created, not started; the copies below expect it to react from this
        // alone.
        ServiceController<CopyConversionService> service = Robolectric.buildService(CopyConversionService.class).create();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        // No default stored, "don't convert", and no unit: nothing shown, and the day's conversion is not used up.
        copy("5 ft");
        copy("3 m");
        copy("hello");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // 10 km shows as 6.213712 mi, and 20 km later shows as 12.427424 mi, which is exactly
        // twice as much, to six decimals.
        Notification shown = copy("10 km");
        assertEquals("10 km", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("6.213712 mi", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification opens the default units screen on the copied unit.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        CopyConversionDefaultSettingsActivity activity = Robolectric.buildActivity(
                CopyConversionDefaultSettingsActivity.class, open).setup().get();
        idle();
        ListView units = listOf(activity, R.id.act_copy_conv_default_frag_container);
        for (int i = 0; i < units.getCount(); i++) {
            // Only the km row is ticked when the screen is opened from the notification.
            assertEquals(units.getItemIdAtPosition(i) == km[1], ticked(units, i));
        }

        // Clearing the notifications means that any new one would be seen; the second km
        // conversion on the same day must then show nothing.
        notifications.cancelAll();
        assertNull(copy("20 km"));

        // While the try dialog is open a free user converts freely.
        SettingsActivity settings = openSettings();
        // The try dialog stays open until ok; 20 km converts while it is open, and 30 km gives
        // nothing once it is closed.
        click(settings, "try_copy_conversion");
        assertEquals("12.427424 mi", copy("20 km").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        notifications.cancelAll();
        ok(dialog());
        assertNull(copy("30 km"));
        // Destroying the service ends its life here, so it does not outlive this test.
        service.destroy();
    }

    /** Copies the text and returns the notification then shown, or null. */
    private static Notification copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        // Idling lets the service handle the clipboard change before the notifications are read.
        idle();
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Callers cancel the notifications between copies, so the first one found is the one this
        // copy produced.
        return shown.isEmpty() ? null : shown.get(0);
    }
}
