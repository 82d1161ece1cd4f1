package com.dravelin.cvt.ui.activity;

import android.util.Log;

import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.theme.billing.IabResult;
import com.dravelin.cvt.theme.billing.OnIabSetupFinishedListener;

class BillingSetupListener implements OnIabSetupFinishedListener {
    final ConverterActivity activity;

    BillingSetupListener(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.d(activity.logTag, "Setup finished.");

        // After a failed setup the inventory is never queried, so the stored user state stays as
        // it was.
        if (!result.isSuccess()){
            // Oh noes, there was a problem.
            NumberFormatter.log(activity.logTag, "Problem setting up in-app billing: " + result);
            return;
        }

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        Log.d(activity.logTag, "Setup successful. Querying inventory." );
        // The inventory query runs only after a successful setup, and its result goes to
        // activity.inventoryListener.
        activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
    }
}
