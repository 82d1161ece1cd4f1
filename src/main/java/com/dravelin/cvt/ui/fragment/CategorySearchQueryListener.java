/*
 * Drives the category search from the search view: each text change reruns the search, and
 * submitting only drops focus.
 */
package com.dravelin.cvt.ui.fragment;

import android.support.v7.widget.SearchView;

class CategorySearchQueryListener implements SearchView.OnQueryTextListener {
    private final SearchView searchView;
    private final CategoriesFragment categoriesFragment;

    CategorySearchQueryListener(
            CategoriesFragment categoriesFragment,
            SearchView searchView) {
        this.categoriesFragment = categoriesFragment;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Results already follow each keystroke, so submit just clears focus; returning true stops
        // the view handling the submit itself.
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        categoriesFragment.search(s);
        return true;
    }
}
