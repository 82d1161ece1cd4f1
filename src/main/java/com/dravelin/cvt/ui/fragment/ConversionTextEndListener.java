/*
 * When an animation ends, writes the final conversion text into the fragment's output field: the
 * display value, a space, then the abbreviation.
 */
package com.dravelin.cvt.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dravelin.cvt.model.CurrencyInfo;

class ConversionTextEndListener extends AnimatorListenerAdapter {
    final ConverterFragment fragment;
    final CurrencyInfo conversion;

    ConversionTextEndListener(ConverterFragment fragment, CurrencyInfo conversion) {
        this.fragment = fragment;
        this.conversion = conversion;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        super.onAnimationEnd(a);
        fragment.outputText.setText(conversion.display + " " + conversion.abbr);
    }
}
