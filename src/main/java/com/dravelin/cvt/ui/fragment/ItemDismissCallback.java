package com.dravelin.cvt.ui.fragment;

import android.view.ViewGroup;

import com.dravelin.cvt.model.ListItem;

/**
 * Removes each dismissed item from the fragment and refreshes the list once, after all of them.
 */
class ItemDismissCallback implements com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback {
    final NavigationDrawerFragment fragment;
    private final com.nhaarman.listviewanimations.ArrayAdapter adapter;

    ItemDismissCallback(NavigationDrawerFragment fragment, com.nhaarman.listviewanimations.ArrayAdapter arrayadapter) {
        this.fragment = fragment;
        this.adapter = arrayadapter;
    }

    public void onDismiss(ViewGroup viewgroup, int ai[]) {
        int i = ai.length;
        for (int j = 0; j < i; j++) {
            int k = ai[j];
            // Each position is read from the adapter before the refresh, so the positions still
            // match the items.
            ListItem listitem = (ListItem) adapter.getItem(k);
            fragment.handleNavItem(listitem);
        }
        fragment.refreshList();
    }
}
