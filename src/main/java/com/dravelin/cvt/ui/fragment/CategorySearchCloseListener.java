package com.dravelin.cvt.ui.fragment;

import android.support.v7.widget.SearchView;

/**
 * Handles closing of the category search view
 */
class CategorySearchCloseListener implements SearchView.OnCloseListener {

    final SearchView searchView;
    private final CategoriesFragment categoriesFragment;

    CategorySearchCloseListener(
            CategoriesFragment categoriesFragment,
            SearchView searchView) {
        this.categoriesFragment = categoriesFragment;
        this.searchView = searchView;
    }

    /**
     * On close, keeps the search view expanded and calls closeDrawer.
     */
    @Override
    public boolean onClose() {
        searchView.setIconified(false);
        categoriesFragment.closeDrawer();
        // Returning true stops the SearchView's own close handling, which would collapse it.
        return true;
    }
}
