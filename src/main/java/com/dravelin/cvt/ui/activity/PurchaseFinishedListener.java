/*
 * Handles the end of an in-app purchase flow. A failed purchase or one whose developer payload
 * does not verify is dropped silently. A verified "adfree" purchase switches the user to state 1,
 * stores it, shows a toast, refreshes the activity and records a "money" event.
 */
package com.dravelin.cvt.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.theme.billing.IabResult;
import com.dravelin.cvt.theme.billing.Purchase;
import com.dravelin.cvt.theme.billing.PurchaseListener;

class PurchaseFinishedListener implements PurchaseListener {

    final ConverterActivity activity;

    PurchaseFinishedListener(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onPurchaseFinished(IabResult result,
                                   Purchase purchase) {
        Log.d(activity.logTag, "Purchase finished: " + result + ", purchase: " + purchase);

        // Failure ends handling before the purchase object is used at all.
        if(result.isFailure()) {
            return;
        }
        if (!activity.verifyDeveloperPayload(purchase)) {
            return;
        }

        Log.d(activity.logTag, "Purchase successful.");

        // Only the "adfree" SKU changes anything; a verified purchase of any other SKU is just
        // logged as successful.
        if (purchase.getSku().equals("adfree")) {
            // bought ad free upgrade; congratulate the user and store the new state
            Log.d(activity.logTag, "Purchase is ad free upgrade. Congratulating user.");
            // The same state 1 that InventoryListenerImpl assigns when it finds a verified
            // "adfree" purchase.
            activity.userState = 1;
            PrefsHelper.setLastCategory(activity.getApplicationContext(),
                    activity.userState);
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.toast_now_adfree), Toast.LENGTH_SHORT).show();
            activity.onPromoUpdated();
            MyApplication.getInstance().trackEvent("money", "bought"
                    , "remove_ads", 1);
        }
    }

}
