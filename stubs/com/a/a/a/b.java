// Stand-in for the app store's in-app billing service: a(IBinder) hands out this local store
// instead of a remote one. It answers unpaid: nothing is owned, and a purchase never completes,
// since no store purchase screen answers its buy intent. Only a test's own call (setOwned,
// paidResult) gives it an owned item or a paid purchase; reset forgets them.
package com.a.a.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class b implements a {

    private static final b STORE = new b();
    private static final Map<String, String> owned = new LinkedHashMap<>();

    public static a a(IBinder binder) {
        return STORE;
    }

    public static void setOwned(String sku, String developerPayload) {
        owned.put(sku, developerPayload);
    }

    /** The answer of the store's purchase screen to buyIntent once the user has paid. */
    public static Intent paidResult(Intent buyIntent) {
        String sku = buyIntent.getStringExtra("sku");
        String payload = buyIntent.getStringExtra("developerPayload");
        setOwned(sku, payload);
        return new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchaseData(sku, payload));
    }

    public static void reset() {
        owned.clear();
    }

    private static String purchaseData(String sku, String developerPayload) {
        return "{\"productId\":" + JSONObject.quote(sku)
                + ",\"developerPayload\":" + JSONObject.quote(developerPayload) + "}";
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        for (Map.Entry<String, String> item : owned.entrySet()) {
            data.add(purchaseData(item.getKey(), item.getValue()));
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        if (owned.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", 7);
            return answer;
        }
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending")
                .putExtra("sku", sku)
                .putExtra("developerPayload", developerPayload));
        return answer;
    }
}
