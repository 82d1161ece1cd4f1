/*
 * Opens the dialog for entering the default value when that preference is clicked.
 */
package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

/**
 * Handles click on the default value preference
 */
class DefaultValueClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment settingsFragment;

    DefaultValueClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        settingsFragment.showDefaultValueDialog();
        // Returning true marks the click as handled.
        return true;
    }
}
