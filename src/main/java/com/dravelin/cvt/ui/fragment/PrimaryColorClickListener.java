/*
 * Opens the color picker for the primary color, with the settings fragment receiving the picked
 * color.
 */
package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.ui.view.ColorPickerDialog;

/**
 * Handles clicking on the primary color
 */
class PrimaryColorClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment settingsFragment;

    PrimaryColorClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Setting the flag makes onColorPicked save the pick as the primary color instead of the
        // accent.
        settingsFragment.primaryPickPending = true;
        // Stored theme numbers start at 1 and picker indexes at 0, so a stored 2 preselects index
        // 1.
        int primaryTheme = PrefsHelper.getPrimaryTheme();
        new ColorPickerDialog()
                .show(settingsFragment.getActivity(), primaryTheme - 1,
                        settingsFragment, true);
        return false;
    }
}
