/*
 * Sends the user to the app's store page through the fragment when the rate preference is clicked,
 * consuming the click.
 */
package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

/**
 * Handles click on rate preference
 */
class RateClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment settingsFragment;

    RateClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        settingsFragment.rateApp();
        return true;
    }
}
