package com.dravelin.cvt.ui.activity;

import android.content.DialogInterface;

/**
 * Handles the "remove ads" button of the ad dialog by recording an "ad_dlg" event with value 1 and
 * starting the upgrade purchase.
 */
class RemoveAdsListener implements DialogInterface.OnClickListener{
    final ConverterActivity activity;

    RemoveAdsListener(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { // removeAds
        activity.trackEvent("ad_dlg", "remove ads", "", 1);
        activity.purchaseUpgrade();
    }
}
