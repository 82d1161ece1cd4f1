package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

/**
 * Handles click on most used reset
 */
class MostUsedResetClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Asks for confirmation before clearing most used.
     */
    private final SettingsFragment settingsFragment;

    MostUsedResetClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        settingsFragment.showResetConfirmDialog(ResetType.MUSED);
        return false;
    }
}
