package com.dravelin.cvt.theme.billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * In-app billing over the store's billing service: binds it, checks that in-app items are
 * supported, reads the owned items and runs the purchase flow. Listeners are called on the main
 * thread.
 */
public class BillingHelper implements ServiceConnection, Handler.Callback {
    static final int RESPONSE_OK = 0;
    private static final int RESPONSE_USER_CANCELED = 1;
    private static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    private static final int RESPONSE_ERROR = 6;
    private static final int API_VERSION = 3;
    private static final int QUERY_INVENTORY = 1;
    private static final String ITEM_TYPE = "inapp";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private com.a.a.a.a service;
    private boolean bound;
    private OnIabSetupFinishedListener setupListener;
    private int purchaseRequestCode;
    private PurchaseListener purchaseListener;

    public BillingHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Binds the billing service; the listener learns whether in-app billing can be used.
     */
    public void startSetup(OnIabSetupFinishedListener l) {
        setupListener = l;
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (!bound) {
            l.onSetupFinished(new IabResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service unavailable."));
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (!bound) {
            return;
        }
        service = com.a.a.a.b.a(binder);
        int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE);
        setupListener.onSetupFinished(new IabResult(response, response == RESPONSE_OK
                ? "Setup successful." : "In-app billing not supported."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public void queryInventoryAsync(InventoryListener l) {
        handler.obtainMessage(QUERY_INVENTORY, l).sendToTarget();
    }

    /**
     * Runs a queued inventory query: reads the owned items from the service.
     */
    @Override
    public boolean handleMessage(Message msg) {
        InventoryListener l = (InventoryListener) msg.obj;
        Inventory inventory = new Inventory();
        if (service == null) {
            l.onInventoryQueried(new IabResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service not connected."), inventory);
            return true;
        }
        Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE, null);
        int response = owned.getInt(RESPONSE_CODE);
        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        try {
            for (int i = 0; response == RESPONSE_OK && i < data.size(); i++) {
                inventory.addPurchase(new Purchase(data.get(i)));
            }
        } catch (JSONException e) {
            response = RESPONSE_ERROR;
        }
        l.onInventoryQueried(new IabResult(response, response == RESPONSE_OK
                ? "Inventory refreshed." : "Error refreshing inventory."), inventory);
        return true;
    }

    /**
     * Starts the store's purchase screen for the item; its answer comes back through
     * handleActivityResult with the same request code.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseListener l,
                                   String developerPayload) {
        if (service == null) {
            l.onPurchaseFinished(new IabResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service not connected."), null);
            return;
        }
        Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE, developerPayload);
        int response = buy.getInt(RESPONSE_CODE);
        if (response != RESPONSE_OK) {
            l.onPurchaseFinished(new IabResult(response, "Unable to buy item."), null);
            return;
        }
        purchaseRequestCode = requestCode;
        purchaseListener = l;
        try {
            act.startActivityForResult((Intent) buy.getParcelable("BUY_INTENT"), requestCode);
        } catch (ActivityNotFoundException e) {
            purchaseListener = null;
            l.onPurchaseFinished(new IabResult(RESPONSE_BILLING_UNAVAILABLE, "No purchase screen."), null);
        }
    }

    /**
     * Turns the purchase screen's answer into a purchase or a failure for the purchase listener.
     * Returns false when the result is not the one of a running purchase flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        PurchaseListener l = purchaseListener;
        purchaseListener = null;
        int response = data == null ? RESPONSE_ERROR : data.getIntExtra(RESPONSE_CODE, RESPONSE_OK);
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        if (resultCode != Activity.RESULT_OK || response != RESPONSE_OK || purchaseData == null) {
            if (response == RESPONSE_OK) {
                response = resultCode == Activity.RESULT_CANCELED ? RESPONSE_USER_CANCELED : RESPONSE_ERROR;
            }
            l.onPurchaseFinished(new IabResult(response, "Purchase not completed."), null);
            return true;
        }
        try {
            l.onPurchaseFinished(new IabResult(RESPONSE_OK, "Purchase successful."), new Purchase(purchaseData));
        } catch (JSONException e) {
            l.onPurchaseFinished(new IabResult(RESPONSE_ERROR, "Bad purchase data."), null);
        }
        return true;
    }

    public void dispose() {
        if (bound) {
            context.unbindService(this);
        }
        bound = false;
        service = null;
        setupListener = null;
        purchaseListener = null;
        handler.removeMessages(QUERY_INVENTORY);
    }
}
