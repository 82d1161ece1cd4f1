/*
 * When an animation ends, removes the view it drew from the view group overlay and clears the
 * fragment's animator field.
 */
package com.dravelin.cvt.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroupOverlay;

class OverlayRemoveListener extends AnimatorListenerAdapter {
    final ConverterFragment fragment;
    final ViewGroupOverlay overlay;
    final View view;

    OverlayRemoveListener(ConverterFragment fragment, ViewGroupOverlay overlay, View view) {
        this.fragment = fragment;
        this.overlay = overlay;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        overlay.remove(view);
        // Nulling the field drops the fragment's reference to the finished animator.
        fragment.animator = null;
    }
}
