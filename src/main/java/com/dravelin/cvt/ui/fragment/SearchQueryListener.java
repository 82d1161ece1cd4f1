/*
 * Connects a search view to the converter fragment: each text change filters the unit list, and
 * submitting only drops focus.
 */
package com.dravelin.cvt.ui.fragment;

import android.support.v7.widget.SearchView;

/**
 * Search view listener: onQueryTextSubmit receives the submitted query, onQueryTextChange each
 * text change.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
    final ConverterFragment fragment;
    final SearchView searchView;

    SearchQueryListener(ConverterFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering has already happened on each change, so submit just releases focus. Returning
        // true marks the submit as handled.
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Called for every edit, including when the text is cleared to empty.
        fragment.filterUnits(newText);
        return true;
    }
}
