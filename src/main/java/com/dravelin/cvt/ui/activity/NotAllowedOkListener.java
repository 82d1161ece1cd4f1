/*
 * Handles the positive button of the not-allowed dialog by recording the event, dismissing the
 * dialog, trying to open the pro link, and finishing the activity.
 */
package com.dravelin.cvt.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dravelin.android.cvt.R;

class NotAllowedOkListener implements DialogInterface.OnClickListener {
    final ConverterActivity activity;

    NotAllowedOkListener(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.trackEvent("license_not_allowed", "ok", "", 1);
        dialog.dismiss();

        // Failures to open the link are ignored so that finish below still runs.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.util_pro_link)));
            activity.startActivity(i);
        } catch(Exception e){
        }
        // The activity closes whether or not the link could be opened.
        activity.finish();
    }
}
