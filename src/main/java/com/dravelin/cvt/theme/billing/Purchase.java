package com.dravelin.cvt.theme.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned or just bought item, read from the store's purchase data (JSON).
 */
public class Purchase {
    private final String json;
    private final String sku;
    private final String developerPayload;

    Purchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        this.json = json;
        sku = o.getString("productId");
        developerPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return json;
    }
}
