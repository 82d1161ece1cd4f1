package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

/**
 * Handles click on favorite reset preference
 */
class FavoritesResetClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Asks for confirmation before clearing favorites.
     */
    private final SettingsFragment settingsFragment;

    FavoritesResetClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        settingsFragment.showResetConfirmDialog(ResetType.FAV);
        return false;
    }
}
