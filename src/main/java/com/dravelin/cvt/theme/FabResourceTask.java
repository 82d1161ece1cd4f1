/*
 * Sets a single still drawable as the view's background; animateFab posts it when no animation is
 * wanted.
 */
package com.dravelin.cvt.theme;

import android.widget.ImageView;

class FabResourceTask implements Runnable {
    final FabAnimator fab;
    final ImageView view;
    final int resource;

    FabResourceTask(FabAnimator fab, ImageView view, int resource) {
        this.fab = fab;
        this.view = view;
        this.resource = resource;
    }

    @Override
    public void run() {
        this.view.setBackgroundResource(resource);
    }
}
