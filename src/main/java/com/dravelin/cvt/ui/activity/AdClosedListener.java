/*
 * Reacts to an interstitial ad being closed by loading the next ad and then possibly offering the
 * remove-ads dialog.
 */
package com.dravelin.cvt.ui.activity;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final ConverterActivity activity;

    AdClosedListener(ConverterActivity c){
        activity = c;
    }

    @Override
    public void onAdClosed(){
        super.onAdClosed();
        activity.loadAd();
        activity.maybeShowRemoveAdsDialog();
    }

}
