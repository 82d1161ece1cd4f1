// Stand-in for the app store's in-app billing service interface (see b for the store itself).
// Answers carry "RESPONSE_CODE" (0 = ok, 3 = billing unavailable, 7 = item already owned).
package com.a.a.a;

import android.os.Bundle;

public interface a {

    int isBillingSupported(int apiVersion, String packageName, String type);

    /** "INAPP_PURCHASE_DATA_LIST": one JSON object (productId, developerPayload) per owned item. */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);

    /** "BUY_INTENT": the intent of the store's purchase screen, to start for a result. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);
}
