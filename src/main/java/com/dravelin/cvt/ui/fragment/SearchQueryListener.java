package com.dravelin.cvt.ui.fragment;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.dd;

/**
 * Search view listener: a receives the submitted query, b each text change.
 */
class SearchQueryListener implements dd {
    final ConverterFragment fragment;
    final SearchView searchView;

    SearchQueryListener(ConverterFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public boolean a(String query) {
        // On submit only the focus is dropped, which hides the keyboard; filtering has already run
        // as the text was typed.
        searchView.clearFocus();
        // Returning true marks the event as handled.
        return true;
    }

    @Override
    public boolean b(String newText) {
        fragment.filterUnits(newText);
        return true;
    }
}
