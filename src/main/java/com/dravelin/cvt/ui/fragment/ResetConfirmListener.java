/*
 * Runs the chosen reset once the user accepts the confirmation dialog; the reset type is fixed
 * when the dialog is built.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.DialogInterface;

/**
 * Handles reset confirmations
 */
class ResetConfirmListener implements DialogInterface.OnClickListener {
    private final SettingsFragment settingsFragment;
    private final ResetType resetType;

    ResetConfirmListener(SettingsFragment settingsFragment, ResetType resetType) {
        this.settingsFragment = settingsFragment;
        this.resetType = resetType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, and then the reset type decides which reset method runs.
        dialog.dismiss();
        // Each of the three types maps to one fragment method that clears its stored entries and
        // shows a toast.
        switch (resetType) {
            case FAV:
                settingsFragment.resetFavorites();
                break;
            case MUSED:
                settingsFragment.resetMostUsed();
                break;
            case DEF_UNITS:
                settingsFragment.resetDefaultUnits();
                break;
        }
    }
}
