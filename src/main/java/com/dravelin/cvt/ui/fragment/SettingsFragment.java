/*
 * Builds the settings screen from an XML preference resource and wires each preference to a small
 * listener class that calls back into this fragment. These listeners share its state: the default
 * preferences, the sort and default value preferences whose summaries change, and
 * primaryPickPending. The color click listeners set primaryPickPending so that onColorPicked knows
 * which color to store. Pro access is read once in onCreate and gates theme changes and the copy
 * conversion limit text. Theme changes take effect by restarting the settings activity through
 * reloadSettings.
 */
package com.dravelin.cvt.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.theme.ThemeUtils;
import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.ui.activity.SettingsActivity;
import com.dravelin.cvt.ui.view.ColorPickerListener;

import java.util.List;

@SuppressWarnings("deprecation")
public class SettingsFragment extends PreferenceFragment implements
        ColorPickerListener {

    /**
     * Default shared preferences, assigned in onCreate before any method reads the sort or default
     * value.
     */
    private SharedPreferences prefs;
    private ListPreference lpSort;
    private Preference pDefVal;
    private Preference prefColorTheme;
    private Preference prefColorPrimary;
    private Preference prefColorAccent;
    /**
     * Read once in onCreate; only hasProAccess interprets it.
     */
    private int proTier;
    /**
     * PrimaryColorClickListener sets this to true and AccentColorClickListener sets it to false
     * just before the picker opens; onColorPicked reads it to choose which color to store.
     */
    boolean primaryPickPending = false;

    /**
     * Maps the stored sort index to its summary: 0 shows the name sort label and 1 the value sort
     * label, while any other index leaves the summary unchanged.
     */
    void setSortSummary(int iSort) {
        switch (iSort) {
            case 0:
                lpSort.setSummary(getString(R.string.prefs_sort_name));
                break;
            case 1:
                lpSort.setSummary(getString(R.string.prefs_sort_val));
                break;
        }
    }

    /**
     * Starts the intent only when at least one activity can handle it, so an unhandled intent does
     * nothing instead of throwing.
     */
    private void startActivityIfAvailable(Intent intent) {
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        if (activities.size() > 0)
            startActivity(intent);
    }

    /**
     * Builds a confirmation dialog whose title, message and icon match the reset type; OK runs the
     * reset and Cancel just closes the dialog.
     */
    void showResetConfirmDialog(ResetType type) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());

        // The favorites texts are starting values; each switch below overwrites them for its own
        // type.
        int title = R.string.prefs_fav_title;
        int message = R.string.dlg_fav_reset;
        Drawable icon = null;
        switch (type) {
            case FAV:
                message = R.string.dlg_fav_reset;
                break;
            case MUSED:
                message = R.string.dlg_mused_reset;
                break;
            case DEF_UNITS:
                message = R.string.dlg_def_units_reset;
                break;
        }
        switch (type) {
            case FAV:
                title = R.string.prefs_fav_title;
                break;
            case MUSED:
                title = R.string.prefs_mused_title;
                break;
            case DEF_UNITS:
                title = R.string.prefs_def_units_title;
                break;
        }
        switch (type) {
            case FAV:
                icon = getActivity().getResources().getDrawable(
                        R.drawable.ic_star_grey600_24dp);
                break;
            case MUSED:
                icon = getActivity().getResources().getDrawable(
                        R.drawable.ic_timelapse_grey600_24dp);
                break;
            case DEF_UNITS:
                icon = getActivity().getResources().getDrawable(
                        R.drawable.ic_content_copy_grey600_24dp);
                break;
        }
        adb.setTitle(title);
        adb.setMessage(getString(message));
        adb.setIcon(icon);
        adb.setCancelable(true);
        // The same type is handed on, so the confirmed action always matches the dialog shown.
        adb.setPositiveButton(android.R.string.ok, new ResetConfirmListener(this, type));
        adb.setNegativeButton(android.R.string.cancel, new DismissClickListener(this));
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * Saves the text only if Double.valueOf can parse it: "2.5" is stored, while "abc" shows an
     * error toast and keeps the old value.
     */
    void saveDefaultValue(String val) {
        try {
            Double.valueOf(val);
            // commit writes synchronously, so the summary refresh below already reads the new
            // value.
            prefs.edit().putString("def_value", val).commit();
        } catch (NumberFormatException nfe) {
            Toast.makeText(getActivity(),
                    getString(R.string.prefs_def_val_error),
                    Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths, so after an error the summary still shows the stored value.
        updateDefaultValSummary();
    }

    @SuppressWarnings("deprecation")
    private void tintFabIcons() {
        // The theme icon takes the background color of the opposite theme, while the primary and
        // accent icons take the current theme's colors.
        Drawable iconColorTheme = getResources().getDrawable(
                R.drawable.ic_fab_settings);
        // A light theme gives the dark background color and a dark theme the light one; SRC_ATOP
        // keeps the icon's shape and replaces its color.
        iconColorTheme.setColorFilter(getResources().getColor(
                PrefsHelper.isLightTheme() ? R.color.colorBackgroundDark
                        : R.color.colorBackground), PorterDuff.Mode.SRC_ATOP);
        prefColorTheme.setIcon(iconColorTheme);
        Drawable iconColorPrimary = getResources().getDrawable(
                R.drawable.ic_fab_settings_primary);
        iconColorPrimary.setColorFilter(ThemeUtils.getColorFromAttr(getActivity(),
                R.attr.CVTColorPrimary), PorterDuff.Mode.SRC_ATOP);
        prefColorPrimary.setIcon(iconColorPrimary);
        Drawable iconColorAccent = getResources().getDrawable(
                R.drawable.ic_fab_settings_accent);
        iconColorAccent.setColorFilter(
                ThemeUtils.getColorFromAttr(getActivity(), R.attr.CVTColorAccent),
                PorterDuff.Mode.SRC_ATOP);
        prefColorAccent.setIcon(iconColorAccent);

    }

    /**
     * Shows the stored default value, or 1 when none has been stored yet.
     */
    private void updateDefaultValSummary() {
        pDefVal.setSummary(prefs.getString("def_value", "1"));
    }

    /**
     * Clears the most used entries and confirms with a toast; resetFavorites and resetDefaultUnits
     * follow the same steps for their own store names.
     */
    final void resetMostUsed() {
        logEvent("settings", "reset mused", "", 0);
        PrefsHelper.clearPrefs(getActivity(), "MostUsed");
        Toast.makeText(getActivity(),
                getString(R.string.toast_mused_reset), Toast.LENGTH_SHORT)
                .show();
    }

    final void resetFavorites() {
        logEvent("settings", "reset fav", "", 0);
        PrefsHelper.clearPrefs(getActivity(), "Favorites");
        Toast.makeText(getActivity(),
                getString(R.string.toast_fav_reset), Toast.LENGTH_SHORT)
                .show();
    }

    final void resetDefaultUnits() {
        logEvent("settings", "reset default units", "", 0);
        PrefsHelper.clearPrefs(getActivity(), "DefaultUnits");
        Toast.makeText(getActivity(),
                getString(R.string.toast_def_units_reset), Toast.LENGTH_SHORT)
                .show();
    }

    final void rateApp() {
        logEvent("settings", "rate", "", 0);
        MyApplication.getInstance().trackEvent("click", "rate", "", 0L);
        // The store link is built from the running package name.
        String packageName = MyApplication.getInstance().getApplicationContext().getPackageName();
        NumberFormatter.logMessage(packageName);
        // startActivityIfAvailable skips the launch when no app handles market links.
        startActivityIfAvailable(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + packageName)));
    }

    final void showProFeaturesDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.prefs_pro_features);
        adb.setIcon(R.drawable.ic_lock_open_grey600_24dp);
        adb.setCancelable(true);
        adb.setMessage(R.string.prefs_pro_features_msg);
        adb.setPositiveButton(R.string.prefs_go_pro_title, new GoProClickListener(this));
        // A null listener still closes the dialog when Cancel is pressed.
        adb.setNegativeButton(android.R.string.cancel, null);
        AlertDialog ad = adb.create();
        ad.show();
    }

    @SuppressLint("NewApi")
    final void showTryCopyConversionDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.prefs_try_cc_title);
        adb.setIcon(R.drawable.ic_help_grey600_24dp);
        adb.setCancelable(true);
        LayoutInflater li = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = li.inflate(R.layout.dialog_try_cc, null);
        adb.setView(content);
        adb.setPositiveButton(android.R.string.ok, new CancelClickListener(this));
        adb.setOnCancelListener(new CancelDialogListener(this));
        AlertDialog ad = adb.create();
        ad.show();
        PrefsHelper.enableCatOrder(getActivity());
    }

    /**
     * Opens an input dialog prefilled with the stored default value; OK hands the text to
     * saveDefaultValue.
     */
    final void showDefaultValueDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.dlg_def_val_title);
        adb.setIcon(R.drawable.ic_clear_grey600_24dp);
        adb.setCancelable(true);
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.dialog_enter_default_val, null);
        final EditText etDefaultVal = (EditText) promptsView
                .findViewById(R.id.et);
        etDefaultVal.setText(prefs.getString("def_value", "1"));
        // Puts the cursor after the prefilled text so typing continues at the end.
        etDefaultVal.setSelection(etDefaultVal.getText().toString().length());
        adb.setView(promptsView);
        adb.setPositiveButton(android.R.string.ok, new DefaultValueConfirmListener(this, etDefaultVal));
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * Only a proTier of exactly 3 or 14 grants access; any other value, including 0 before
     * onCreate runs, does not.
     */
    final boolean hasProAccess() {
        return proTier == 3
                || proTier == 14;
    }

    /**
     * Applies theme changes by finishing the current settings activity and starting a fresh one.
     */
    protected void reloadSettings() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        startActivity(intent);
        // Passing 0 for both animations makes the restart appear instant.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Receives the picker's 0-based index and stores it 1-based, so index 2 is saved as theme 3.
     * Without pro access the pick is dropped with a toast.
     */
    @Override
    public void onColorPicked(int color, int typeViewResId, int whichButton) {
        if (!hasProAccess()) {
            Toast.makeText(getActivity(), R.string.toast_pro_feature,
                    Toast.LENGTH_LONG).show();
        } else {
            if (primaryPickPending)
                PrefsHelper.setPrimaryTheme(color + 1);
            else
                PrefsHelper.setAccentTheme(color + 1);
            reloadSettings();
        }

    }

    public void logEvent(String cat, String action, String label, int value) {
        MyApplication.getInstance().trackEvent(cat, action, label, value);
    }

    /**
     * Order matters: preferences are inflated before findPreference, prefs is set before the
     * summaries are read, and proTier is set before hasProAccess.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_screen);
        prefs = MyApplication.getInstance().getDefaultPrefs();
        proTier = PrefsHelper.getLastCategory(getActivity(), 5);
        Preference proFeatures = findPreference("pro_features");
        // With pro access the pro features entry is removed; otherwise clicking it opens the pro
        // features dialog.
        if (hasProAccess()) {
            getPreferenceScreen().removePreference(proFeatures);
        } else {
            proFeatures.setOnPreferenceClickListener(new ProFeaturesClickListener(this));
        }

        findPreference("rate").setOnPreferenceClickListener(new RateClickListener(this));
        lpSort = (ListPreference) findPreference("sort");
        // The stored sort value must be a numeric string; the default "0" gives the name sort
        // summary.
        setSortSummary(Integer.valueOf(prefs.getString("sort", "0")));
        lpSort.setOnPreferenceChangeListener(new SortChangeListener(this));
        pDefVal = findPreference("default_val");
        updateDefaultValSummary();
        pDefVal.setOnPreferenceClickListener(new DefaultValueClickListener(this));
        Preference pTryCopyConversion = findPreference("try_copy_conversion");
        pTryCopyConversion.setOnPreferenceClickListener(new TryCopyConversionClickListener(this));
        findPreference("fav").setOnPreferenceClickListener(new FavoritesResetClickListener(this));
        findPreference("mused").setOnPreferenceClickListener(new MostUsedResetClickListener(this));
        findPreference("def_units_reset").setOnPreferenceClickListener(new DefaultUnitsResetClickListener(this));
        // The has_honeycomb flag chooses between a working copy conversion switch and a
        // requirement notice.
        if (getResources().getBoolean(R.bool.has_honeycomb)) {
            SwitchPreference sp = (SwitchPreference) findPreference("cb_copy_conversion");
            sp.setOnPreferenceChangeListener(new CopyConversionChangeListener(this));
            if (!hasProAccess()) {
                // Without pro access, a non-empty countdown goes into the summary; an empty string
                // leaves the summary from the XML.
                String countdown = PrefsHelper.getCatUpdateCountdown(getActivity());
                if (!countdown.equals(""))
                    sp.setSummary(getString(R.string.prefs_cc_use_limit,
                            countdown));
            }
        } else {
            // This branch attaches no change listener, so toggling the switch starts no service.
            SwitchPreference sp = (SwitchPreference) findPreference("cb_copy_conversion");
            sp.setSummary(getString(R.string.prefs_cc_use_require));

        }
        findPreference("def_units").setOnPreferenceClickListener(new DefaultUnitsClickListener(this));
        prefColorTheme = findPreference("color_theme");
        prefColorPrimary = findPreference("color_primary");
        prefColorAccent = findPreference("color_accent");
        prefColorTheme.setOnPreferenceClickListener(new ColorThemeClickListener(this));
        prefColorPrimary.setOnPreferenceClickListener(new PrimaryColorClickListener(this));
        prefColorAccent.setOnPreferenceClickListener(new AccentColorClickListener(this));
        // Must run after the three color preferences are assigned, since it sets their icons.
        tintFabIcons();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
