/*
 * Handles the go pro button of the pro features dialog. It records two tracking events, then opens
 * the pro link only if an installed app can show it.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;

import java.util.List;

/**
 * Handles the go pro button of the pro features dialog
 */
class GoProClickListener implements DialogInterface.OnClickListener {
    private final SettingsFragment settingsFragment;

    GoProClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // One record goes straight to the application tracker and a second goes through the
        // fragment's logEvent.
        MyApplication.getInstance()
                .trackEvent("money", "click", "settings_go_pro", 1L);
        settingsFragment.logEvent("settings", "settings go pro", "", 0);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(settingsFragment.getString(R.string.util_pro_link)));
        PackageManager packageManager = settingsFragment.getActivity()
                .getPackageManager();
        // Checking for a matching activity first keeps startActivity from throwing
        // ActivityNotFoundException when no app handles the link. If no app matches, the click
        // does nothing more.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, 0);
        if (activities.size() > 0)
            settingsFragment.startActivity(intent);
    }
}
