/*
 * Opens the color picker for the accent color, with the settings fragment receiving the picked
 * color.
 */
package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.ui.view.ColorPickerDialog;

/**
 * Handles clicking on the accent color
 */
class AccentColorClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment settingsFragment;

    AccentColorClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Clearing the flag makes onColorPicked store the pick as the accent color rather than the
        // primary.
        settingsFragment.primaryPickPending = false;
        // Stored theme numbers start at 1 and picker indexes at 0, so a stored 4 preselects index
        // 3.
        int accentTheme = PrefsHelper.getAccentTheme();
        new ColorPickerDialog()
                .show(settingsFragment.getActivity(), accentTheme - 1,
                        settingsFragment, false);
        return false;
    }
}
