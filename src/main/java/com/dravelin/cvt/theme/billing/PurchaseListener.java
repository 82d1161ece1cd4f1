package com.dravelin.cvt.theme.billing;

public interface PurchaseListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
