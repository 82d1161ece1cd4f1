/*
 * Handles the "no" button of the remove-ads dialog by recording an "ad_dlg" event with value 0 and
 * dismissing the dialog.
 */
package com.dravelin.cvt.ui.activity;

import android.content.DialogInterface;

class CancelAdsDialogListener implements DialogInterface.OnClickListener{
    final ConverterActivity activity;

    CancelAdsDialogListener(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { // no
        activity.trackEvent("ad_dlg", "no", "", 0);
        dialog.dismiss();
    }
}
