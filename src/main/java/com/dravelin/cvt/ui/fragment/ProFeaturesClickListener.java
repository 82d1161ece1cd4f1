/*
 * Shows the pro features dialog when that preference is clicked; the fragment attaches this only
 * for users without pro access.
 */
package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

/**
 * Handles the click event on the proFeatures preference.
 */
class ProFeaturesClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment settingsFragment;

    ProFeaturesClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        settingsFragment.showProFeaturesDialog();
        return true;
    }
}
