/*
 * Closes the settings activity when its toolbar navigation icon is clicked.
 */
package com.dravelin.cvt.ui.activity;

import android.view.View;

class SettingsNavigationClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsNavigationClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
