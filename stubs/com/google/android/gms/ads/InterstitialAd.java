// Stand-in for the ad library's interstitial: it serves no real ad. loadAd marks a blank ad
// loaded; show() unloads it and reports it closed through the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context c) {
    }

    public void setAdListener(AdListener l) {
        listener = l;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
