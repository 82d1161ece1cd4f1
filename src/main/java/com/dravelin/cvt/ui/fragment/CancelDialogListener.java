package com.dravelin.cvt.ui.fragment;

import android.content.DialogInterface;

import com.dravelin.cvt.theme.PrefsHelper;

/**
 * Cancel dialog listener, fired when try copy conversion gets cancelled
 */
class CancelDialogListener implements DialogInterface.OnCancelListener {
    /**
     * Runs on back, outside touch or OK, because all of them cancel the dialog. It disables the
     * category order that was enabled when the dialog opened.
     */
    private final SettingsFragment settingsFragment;

    CancelDialogListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PrefsHelper.disableCatOrder(settingsFragment.getActivity());
    }
}
