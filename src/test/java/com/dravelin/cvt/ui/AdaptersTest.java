/*
 * Drives the app's lists and pickers from the screens that own them under Robolectric and checks
 * the rows their adapters build. Covered are the unit picker opened from the from value, the
 * navigation drawer's favourite and most-used pairs, the categories fragment's expandable list,
 * the primary colour dialog in settings and the default-target spinner. Rows are built by calling
 * getView on an adapter directly with no recycled view, so each call inflates a fresh, detached
 * row. The main looper is idled after every action that posts work and before results are read.
 */
package com.dravelin.cvt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.ConversionItem;
import com.dravelin.cvt.model.CurrencyInfo;
import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.ui.activity.ConverterActivity;
import com.dravelin.cvt.ui.activity.CopyConversionDefaultSettingsActivity;
import com.dravelin.cvt.ui.activity.SettingsActivity;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.DismissableManager;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeTouchListener;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.SimpleSwipeUndoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The lists and pickers, through the screens that own them: unit picker, navigation drawer,
 * categories drawer, colour picker and default-target spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ConverterActivity startConverter() {
        ConverterActivity activity = Robolectric.buildActivity(ConverterActivity.class).setup().get();
        idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static SearchView searchView(Toolbar toolbar) {
        return (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
    }

    /**
     * Reads the names as the adapter binds them at the moment of the call, so after a search only
     * the filtered rows are listed.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.tvName));
        }
        return names;
    }

    @Test
    public void unitPickerMarksSelectionFiltersAndSelectsTappedUnit() {
        ConverterActivity activity = startConverter();
        activity.findViewById(R.id.rlVal1).performClick();
        idle();
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) dialog.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();

        // With no query yet, the picker must offer exactly the units the activity holds for its
        // current category.
        List<CurrencyInfo> units = activity.getItems(activity.getCategory());
        assertEquals(units.size(), adapter.getCount());
        int marked = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            boolean checked = ((RadioButton) row.findViewById(R.id.rbSelected)).isChecked();
            // Only the from unit's row may be checked, and the count in marked proves that exactly
            // one is.
            assertEquals(adapter.getItemId(i) == activity.getFromCurrencyId(), checked);
            marked += checked ? 1 : 0;
        }
        assertEquals(1, marked);

        SearchView search = searchView((Toolbar) dialog.findViewById(R.id.toolbar_dlg));
        // "nautical" matches by name, while "FT" matches Foot through its abbreviation ft
        // regardless of case.
        search.setQuery("nautical", false);
        assertEquals(Arrays.asList("Nautical mile"), names(list));
        search.setQuery("FT", false);
        assertEquals(Arrays.asList("Foot"), names(list));

        // The filtered row's id, not its position, is the unit chosen.
        list.performItemClick(null, 0, adapter.getItemId(0));
        idle();
        assertEquals(9L, activity.getFromCurrencyId());
        assertFalse(dialog.isShowing());
    }

    private static List<String> drawerRows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // The list reports its own header and footer views within the adapter's count, so those
        // positions are skipped; a row is a section header when it holds tvHeader.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.add(row.findViewById(R.id.tvHeader) != null ? text(row, R.id.tvHeader)
                    : text(row, R.id.tvCategory) + ": " + text(row, R.id.tvUnits));
        }
        return rows;
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void drawerShowsSectionsOpensPairsAndSwipesThemAway() throws Exception {
        // One favourite (category 45, unit 1 to 7) and one most-used pair (category 89, unit 2 to
        // 3) are written before the activity is built, so the drawer starts with both.
        MyApplication.getInstance().getFavoritesPrefs().edit().putInt("004500010007", 0).commit();
        MyApplication.getInstance().getMostUsedPrefs().edit().putInt("008900020003", 4).commit();
        ActivityController<ConverterActivity> controller =
                Robolectric.buildActivity(ConverterActivity.class).setup();
        idle();
        ConverterActivity activity = controller.get();
        DynamicListView list = (DynamicListView) activity.getNavigationDrawerFragment().getView()
                .findViewById(R.id.dynamicListView);
        // Each section is a header row followed by its pairs, favourites first; unit 7 of category
        // 45 shows as Mile, and units 2 and 3 of category 89 as Pound and Gram.
        assertEquals(Arrays.asList("Favourites", "Length: Meter → Mile", "Most used", "Weight: Pound → Gram"),
                drawerRows(list));

        // Tapping the most-used row opens its category and pair.
        list.performItemClick(null, list.getHeaderViewsCount() + 3, 0);
        idle();
        assertEquals(89, activity.getCategory());
        assertEquals(2L, activity.getFromCurrencyId());
        assertEquals(3L, activity.getToCurrencyId());

        // The swipe filter the list holds keeps the section headers in place.
        DismissableManager filter = (DismissableManager) field(
                field(list, DynamicListView.class, "mSwipeTouchListener"), SwipeTouchListener.class, "mDismissableManager");
        // Positions 0 and 2 are the section headers and cannot be swiped away; position 1, the
        // favourite pair, can.
        assertFalse(filter.isDismissable(0, 0));
        assertTrue(filter.isDismissable(0, 1));
        assertFalse(filter.isDismissable(0, 2));

        SimpleSwipeUndoAdapter swipeAdapter = (SimpleSwipeUndoAdapter) field(list, DynamicListView.class, "mSwipeUndoAdapter");
        // Dismissing position 1 removes the only favourite, and the Favourites header goes with it
        // because its section is left empty.
        swipeAdapter.onDismiss(list, new int[]{1});
        idle();
        assertEquals(Arrays.asList("Most used", "Weight: Pound → Gram"), drawerRows(list));
        // Position 1 is now the Weight pair; removing it also drops the Most used header, leaving
        // no rows at all.
        swipeAdapter.onDismiss(list, new int[]{1});
        idle();
        assertEquals(new ArrayList<String>(), drawerRows(list));

        // Both preference files are empty once the activity has stopped, so the two dismissals
        // have been written back by then.
        controller.pause().stop();
        assertTrue(MyApplication.getInstance().getFavoritesPrefs().getAll().isEmpty());
        assertTrue(MyApplication.getInstance().getMostUsedPrefs().getAll().isEmpty());
    }

    @Test
    public void categoriesShowIconsExpandAndSearchUnitsExpanded() {
        ConverterActivity activity = startConverter();
        View root = activity.getFragmentManager().findFragmentByTag("cats").getView();
        ExpandableListView list = (ExpandableListView) root.findViewById(R.id.lvCategories);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // Before any search there is one group for each id in favoriteCategoryIds.
        assertEquals(Categories.favoriteCategoryIds.size(), adapter.getGroupCount());
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            int index = Categories.favoriteCategoryIds.indexOf((int) adapter.getGroupId(g));
            assertTrue(index >= 0);
            View group = adapter.getGroupView(g, false, null, list);
            ImageView icon = (ImageView) group.findViewById(R.id.ivIcon);
            // The icon must be the drawable created from categoryIcons at the index of the group's
            // id in favoriteCategoryIds.
            assertEquals(NumberFormatter.categoryIcons.get(index),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertNotNull(((ImageView) group.findViewById(R.id.ivExpand)).getDrawable());
        }

        // The row is built outside the list, yet its expand control toggles group 2 of the list,
        // because the click goes through the adapter's GroupToggleListener and not through the
        // row's place in the list.
        View expand = adapter.getGroupView(2, false, null, list).findViewById(R.id.ivExpand);
        expand.performClick();
        assertTrue(list.isGroupExpanded(2));
        expand.performClick();
        assertFalse(list.isGroupExpanded(2));

        searchView((Toolbar) root.findViewById(R.id.toolbar_categories)).setQuery("met", false);
        Set<String> found = new HashSet<>();
        // A "met" search keeps more than one category but fewer than all of them, and every
        // remaining group is expanded so its matching units can be seen.
        assertTrue(adapter.getGroupCount() > 1 && adapter.getGroupCount() < Categories.favoriteCategoryIds.size());
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            assertTrue(list.isGroupExpanded(g));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                String name = ((ConversionItem) adapter.getChild(g, c)).name.toLowerCase();
                // A unit matches when its name starts with "met" or has a later word that does,
                // which is why Kilometer is absent.
                assertTrue(name, name.startsWith("met") || name.contains(" met"));
                found.add(text(adapter.getChildView(g, c, false, null, list), R.id.tvName));
            }
        }
        assertTrue(found.containsAll(Arrays.asList("Meter", "Cubic meter")));
        assertFalse(found.contains("Kilometer"));
    }

    @Test
    public void colorPickerMarksCurrentColourAndReportsPickedIndex() {
        PrefsHelper.setLastCategory(MyApplication.getInstance(), 3);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        Preference primary = fragment.findPreference("color_primary");
        primary.getOnPreferenceClickListener().onPreferenceClick(primary);
        idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // The primary palette has 19 colours, one row each.
        assertEquals(19, list.getAdapter().getCount());
        // Theme numbers start at 1 and list positions at 0, so theme n is row n - 1, and only that
        // row shows the ✓ text.
        int current = PrefsHelper.getPrimaryTheme() - 1;
        for (int i = 0; i < 19; i++) {
            TextView swatch = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(i == current ? "✓" : "", swatch.getText().toString());
        }
        // Tapping row 4 must store primary theme 5.
        shadowOf(dialog).clickOnItem(4);
        idle();
        assertEquals(5, PrefsHelper.getPrimaryTheme());
    }

    @Test
    public void spinnerShowsDontConvertFirstAndFindsDefaultUnitById() {
        // The converter's first start creates cvt3.db, as DatabaseTest shows, before the settings
        // screen opens.
        startConverter();
        Intent intent = new Intent(MyApplication.getInstance(), CopyConversionDefaultSettingsActivity.class)
                .putExtra("cat", 45L);
        CopyConversionDefaultSettingsActivity activity =
                Robolectric.buildActivity(CopyConversionDefaultSettingsActivity.class, intent).setup().get();
        idle();
        Spinner spinner = (Spinner) activity.findViewById(R.id.frag_copy_conv_default_sp_new_default);
        SpinnerAdapter adapter = spinner.getAdapter();

        assertEquals(activity.getString(R.string.tv_dont_convert),
                ((TextView) adapter.getView(0, null, spinner)).getText().toString());
        // Row 0 is the Don't convert entry, which has id 9999 and comes ahead of the units.
        assertEquals(9999L, adapter.getItemId(0));
        Set<String> shown = new HashSet<>();
        // The units are compared as sets of names, so their order in the spinner is not checked.
        for (int i = 1; i < adapter.getCount(); i++) {
            shown.add(((TextView) adapter.getView(i, null, spinner)).getText().toString());
        }
        Set<String> expected = new HashSet<>();
        for (Object unit : MyApplication.getInstance().getDatabaseHelper().getUnits(45)) {
            expected.add(((ConversionItem) unit).name);
        }
        assertEquals(expected, shown);

        // The expected selection is the number formed by the first four characters of category
        // 45's code; the spinner must report it as the id of the selected item.
        long defaultUnit = Integer.valueOf(NumberFormatter.getCategoryCode(45).substring(0, 4));
        assertEquals(defaultUnit, spinner.getSelectedItemId());
    }
}
