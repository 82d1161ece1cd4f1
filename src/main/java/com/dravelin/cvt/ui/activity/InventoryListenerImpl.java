/*
 * Receives the billing inventory result and sets the activity's user state from the "adfree"
 * purchase, then stores that state and tells the activity the promo state changed.
 */
package com.dravelin.cvt.ui.activity;

import android.util.Log;

import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.theme.billing.IabResult;
import com.dravelin.cvt.theme.billing.Inventory;
import com.dravelin.cvt.theme.billing.InventoryListener;
import com.dravelin.cvt.theme.billing.Purchase;

class InventoryListenerImpl implements InventoryListener {
    final ConverterActivity activity;

    InventoryListenerImpl(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onInventoryQueried(IabResult result,
                                   Inventory inventory) {

        Log.d(activity.logTag, "Query inventory finished.");

        // Is it a failure?
        if (result.isFailure()) {
            // A failed query returns silently and leaves userState as it was.
            return;
        }

        Log.d(activity.logTag, "Query inventory was successful.");

        // Gold users keep their state; only other users are re-evaluated from the inventory.
        if(!activity.isGoldUser()) {
            // check for the ad free purchase
            Purchase adFreePurchase = inventory.getPurchase("adfree");
            // State 1 requires a present "adfree" purchase whose payload verifies; a missing
            // purchase (null) or a failed check gives 5.
            activity.userState = adFreePurchase != null
                    && activity.verifyDeveloperPayload(adFreePurchase)
                    ? 1 : 5;

            PrefsHelper.setLastCategory(activity.getApplicationContext(),
                    activity.userState);
            activity.onPromoUpdated();
        }
    }

}
