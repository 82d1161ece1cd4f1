package com.dravelin.cvt.ui.activity;

/**
 * Whenever its callback runs, it loads the next ad and may offer the remove-ads dialog.
 */
class AdClosedListener extends com.google.android.gms.ads.a_2 {
    final ConverterActivity activity;

    AdClosedListener(ConverterActivity c){
        activity = c;
    }

    @Override
    public void a(){
        super.a();
        activity.loadAd();
        activity.maybeShowRemoveAdsDialog();
    }

}
