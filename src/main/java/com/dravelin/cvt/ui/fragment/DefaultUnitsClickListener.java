/*
 * Records a settings event, then opens the screen for choosing default copy conversion units.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.dravelin.cvt.ui.activity.CopyConversionDefaultSettingsActivity;

/**
 * Handles the click on the default units preference.
 */
class DefaultUnitsClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment settingsFragment;

    DefaultUnitsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The event has an empty label and a value of 0.
        settingsFragment.logEvent("settings", "def_units", "", 0);
        settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), CopyConversionDefaultSettingsActivity.class));
        // Returning false leaves further click handling to the preference.
        return false;
    }
}
