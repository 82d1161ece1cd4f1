/*
 * After a swipe-to-dismiss gesture, hands each dismissed drawer item to the fragment and then
 * refreshes the drawer list once.
 */
package com.dravelin.cvt.ui.fragment;

import android.view.ViewGroup;

import com.dravelin.cvt.model.ListItem;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;

class ItemDismissCallback implements OnDismissCallback {
    final NavigationDrawerFragment fragment;
    private final ArrayAdapter adapter;

    ItemDismissCallback(NavigationDrawerFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {
        // Positions arrive highest first, so if handling an item removes it, the lower positions
        // still to be read stay valid. For example, [5, 2] reads item 5 before item 2.
        for (int position : reverseSortedPositions) {
            ListItem item = (ListItem) adapter.getItem(position);
            fragment.handleNavItem(item);
        }
        // The list is refreshed once after the loop rather than once per item.
        fragment.refreshList();
    }
}
