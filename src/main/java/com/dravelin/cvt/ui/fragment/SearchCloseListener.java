package com.dravelin.cvt.ui.fragment;

import android.support.v7.widget.SearchView;

/**
 * Keeps the search view open when its close action fires.
 */
class SearchCloseListener implements SearchView.OnCloseListener {
    final ConverterFragment fragment;
    final SearchView searchView;

    SearchCloseListener(ConverterFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public boolean onClose() {
        // Returning true stops the SearchView's own close handling collapsing it back to an icon.
        searchView.setIconified(false);
        return true;
    }
}
