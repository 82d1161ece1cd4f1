/*
 * Asks the user to confirm resetting the default units; the reset itself runs only from the
 * dialog's OK button.
 */
package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

class DefaultUnitsResetClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment settingsFragment;

    DefaultUnitsResetClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        settingsFragment.showResetConfirmDialog(ResetType.DEF_UNITS);
        return false;
    }
}
