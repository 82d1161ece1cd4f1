/*
 * Sets an animation-list drawable as the view's background and starts it; the resource must be an
 * animation-list, or the cast fails.
 */
package com.dravelin.cvt.theme;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

class FabIconTask implements Runnable {
    final FabAnimator fab;
    final ImageView view;
    final int resource;

    FabIconTask(FabAnimator fab, ImageView view, int resource) {
        this.fab = fab;
        this.view = view;
        this.resource = resource;
    }

    @Override
    public void run() {
        this.view.setBackgroundResource(resource);
        ((AnimationDrawable) this.view.getBackground()).start();
    }
}
