/*
 * Closes the categories drawer when the bound button is clicked, by delegating to the categories
 * fragment.
 */
package com.dravelin.cvt.ui.fragment;

import android.view.View;

/**
 * Calls closeDrawer on the categories fragment.
 */
class CategoriesButtonClickListener implements View.OnClickListener {
    final CategoriesFragment categoriesFragment;

    CategoriesButtonClickListener(CategoriesFragment categoriesFragment) {
        this.categoriesFragment = categoriesFragment;
    }

    @Override
    public void onClick(View v) {
        categoriesFragment.closeDrawer();
    }
}
