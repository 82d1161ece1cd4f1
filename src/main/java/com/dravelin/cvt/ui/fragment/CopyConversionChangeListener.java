/*
 * Starts or stops the copy conversion background service as its switch preference is turned on or
 * off.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.dravelin.cvt.service.CopyConversionService;

class CopyConversionChangeListener implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment settingsFragment;

    CopyConversionChangeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Comparing the string form works for a Boolean new value, whose toString is "true" or
        // "false".
        if (newValue.toString().equals("true")) {
            settingsFragment.getActivity().startService(
                    new Intent(settingsFragment.getActivity(),
                            CopyConversionService.class));
        } else {
            // Any value other than "true" stops the service.
            settingsFragment.getActivity()
                    .stopService(
                            new Intent(settingsFragment.getActivity(),
                                    CopyConversionService.class));
        }
        // Returning true lets the preference store the new value.
        return true;
    }
}
