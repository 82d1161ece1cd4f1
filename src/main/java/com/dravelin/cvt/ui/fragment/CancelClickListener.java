/*
 * Handles the OK button of the copy conversion prompt by cancelling the dialog.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.DialogInterface;

/**
 * Handles click on the try copy conversion prompt
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    private final SettingsFragment settingsFragment;

    CancelClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancelling rather than dismissing also fires the dialog's cancel listener, so OK leads
        // to the same cleanup as backing out.
        dialog.cancel();
    }
}
