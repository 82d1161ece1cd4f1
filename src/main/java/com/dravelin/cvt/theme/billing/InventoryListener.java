package com.dravelin.cvt.theme.billing;

public interface InventoryListener {
    void onInventoryQueried(IabResult result, Inventory inventory);
}
