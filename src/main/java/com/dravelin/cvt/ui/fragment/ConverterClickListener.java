/*
 * Click handler that dismisses the converter fragment's dialog when the view it is set on is
 * clicked.
 */
package com.dravelin.cvt.ui.fragment;

import android.view.View;

class ConverterClickListener implements View.OnClickListener {
    final ConverterFragment fragment;

    ConverterClickListener(ConverterFragment converterFragment) {
        this.fragment = converterFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissDialog();
    }
}
