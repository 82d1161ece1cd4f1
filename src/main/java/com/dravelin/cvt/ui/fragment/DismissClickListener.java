/*
 * Closes the dialog it is attached to; the reset confirmation dialogs use it for their cancel
 * button.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.DialogInterface;

/**
 * Dismisses the dialog
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    private final SettingsFragment settingsFragment;

    DismissClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
