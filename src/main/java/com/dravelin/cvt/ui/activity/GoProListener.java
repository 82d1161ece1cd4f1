/*
 * Handles the "go pro" button of the ad dialog by recording an "ad_dlg" event with value 1 and
 * opening the pro link in a viewing activity.
 */
package com.dravelin.cvt.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dravelin.android.cvt.R;

class GoProListener implements DialogInterface.OnClickListener{
    final ConverterActivity activity;

    GoProListener(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { // goPro
        activity.trackEvent("ad_dlg", "go pro", "", 1);
        // Any exception from building or starting the view intent is swallowed, so the dialog
        // click never crashes the app.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.util_pro_link)));
            activity.startActivity(i);
        } catch(Exception e){
        }
    }
}
