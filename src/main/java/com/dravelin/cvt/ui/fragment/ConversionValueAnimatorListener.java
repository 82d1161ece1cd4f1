/*
 * On each animation frame, sets the fragment's output text to a value between a start number and
 * an end number, so the shown result moves toward its final value.
 */
package com.dravelin.cvt.ui.fragment;

import android.animation.ValueAnimator;
import android.text.TextUtils;

import com.dravelin.cvt.model.CurrencyInfo;

class ConversionValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ConverterFragment fragment;
    final double startValue;
    final double endValue;
    final CurrencyInfo conversion;

    ConversionValueAnimatorListener(ConverterFragment fragment, double startValue, double endValue, CurrencyInfo conversion) {
        this.fragment = fragment;
        this.startValue = startValue;
        this.endValue = endValue;
        this.conversion = conversion;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated fraction runs from 0 to 1 and is turned into text by interpolateValue with
        // the two bounds. The abbreviation follows after a space only when it is non-empty.
        String text =
                fragment.interpolateValue(animation.getAnimatedFraction(), startValue,
                        endValue) + (TextUtils.isEmpty(conversion.abbr) ? ""
                        : " " + conversion.abbr);
        fragment.outputText.setText(text);
    }
}
