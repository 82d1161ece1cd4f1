/*
 * Asks for confirmation before clearing the most used list; the clearing runs only if the user
 * accepts the dialog.
 */
package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

/**
 * Handles click on most used reset
 */
class MostUsedResetClickListener implements Preference.OnPreferenceClickListener {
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
