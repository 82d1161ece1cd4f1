/*
 * Opens the activity's navigation drawer when the attached view is clicked. Gravity.START follows
 * layout direction: the left edge in left-to-right layouts and the right edge in right-to-left
 * ones.
 */
package com.dravelin.cvt.ui.fragment;

import android.view.Gravity;
import android.view.View;

class DrawerButtonClickListener implements View.OnClickListener {
    final NavigationDrawerFragment fragment;

    DrawerButtonClickListener(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getConverterActivity().getDrawerLayout().openDrawer(Gravity.START);
    }
}
