package com.dravelin.cvt.ui.fragment;

import android.content.DialogInterface;

/**
 * Dismisses the dialog
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Negative button handler that only closes the dialog.
     */
    private final SettingsFragment settingsFragment;

    DismissClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
