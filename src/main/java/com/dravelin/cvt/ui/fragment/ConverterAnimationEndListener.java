/*
 * Clears the converter fragment's input once the animation it is attached to finishes, so the
 * reset waits until the animation has played.
 */
package com.dravelin.cvt.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ConverterAnimationEndListener extends AnimatorListenerAdapter {
    final ConverterFragment fragment;

    ConverterAnimationEndListener(ConverterFragment converterFragment) {
        this.fragment = converterFragment;
    }

    @Override public void onAnimationEnd(Animator animation) {
        fragment.clearInput();
    }
}
