package com.dravelin.cvt.ui.fragment;

import android.preference.Preference;

import com.dravelin.cvt.model.CurrencyInfo;

/**
 * Handles changing of the sort preference
 */
class SortChangeListener implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment settingsFragment;

    SortChangeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    /**
     * Keeps the summary and CurrencyInfo.sortMode in step with the new sort choice.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        settingsFragment.logEvent("settings", "sort", (String) newValue,
                Integer.valueOf((String) newValue));
        // The list values are the strings "0" and "1". Anything non-integer would throw here.
        int iSort = Integer.valueOf((String) newValue);
        settingsFragment.setSortSummary(iSort);
        CurrencyInfo.sortMode = iSort;
        // Returning true lets the framework save the new value.
        return true;
    }
}
