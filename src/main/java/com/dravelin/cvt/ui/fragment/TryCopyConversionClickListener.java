/*
 * Shows the copy conversion prompt when its preference is clicked, which turns category order on
 * until the prompt is cancelled.
 */
package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

class TryCopyConversionClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment settingsFragment;

    TryCopyConversionClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        settingsFragment.showTryCopyConversionDialog();
        return true;
    }
}
