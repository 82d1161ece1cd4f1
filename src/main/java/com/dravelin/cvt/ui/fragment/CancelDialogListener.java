/*
 * Turns the category order setting off again when the copy conversion prompt is cancelled.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.DialogInterface;

import com.dravelin.cvt.theme.PrefsHelper;

/**
 * Cancel dialog listener, fired when try copy conversion gets cancelled
 */
class CancelDialogListener implements DialogInterface.OnCancelListener {
    private final SettingsFragment settingsFragment;

    CancelDialogListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Undoes the enableCatOrder call made when the prompt opened; it runs for the OK button as
        // well as a back press or outside tap.
        PrefsHelper.disableCatOrder(settingsFragment.getActivity());
    }
}
