/*
 * Handles the negative button of the not-allowed dialog: records a "license_not_allowed" event
 * with value 0, dismisses the dialog and finishes the activity.
 */
package com.dravelin.cvt.ui.activity;

import android.content.DialogInterface;

class NotAllowedCancelListener implements DialogInterface.OnClickListener {
    final ConverterActivity activity;

    NotAllowedCancelListener(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.trackEvent("license_not_allowed", "no", "", 0);
        dialog.dismiss();
        activity.finish();
    }
}
