package com.dravelin.cvt.theme.billing;

public interface OnIabSetupFinishedListener {
    void onSetupFinished(IabResult result);
}
