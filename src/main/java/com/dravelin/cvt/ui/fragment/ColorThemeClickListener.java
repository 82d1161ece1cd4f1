/*
 * Toggles between the light and dark theme for users with pro access, and shows a pro feature
 * toast to everyone else.
 */
package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;
import android.widget.Toast;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.theme.PrefsHelper;

/**
 * Handles the click event on the theme preference
 */
class ColorThemeClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment settingsFragment;

    ColorThemeClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (!settingsFragment.hasProAccess()) {
            Toast.makeText(settingsFragment.getActivity(), R.string.toast_pro_feature,
                    Toast.LENGTH_LONG).show();
        } else {
            boolean isLightTheme = PrefsHelper.isLightTheme();
            // Flips the stored flag, so light becomes dark and dark becomes light.
            PrefsHelper.setLightTheme(!isLightTheme);
            // The new theme shows only after the settings activity is recreated.
            settingsFragment.reloadSettings();
        }
        return false;
    }
}
