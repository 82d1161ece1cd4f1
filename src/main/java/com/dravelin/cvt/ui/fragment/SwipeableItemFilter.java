package com.dravelin.cvt.ui.fragment;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.DismissableManager;

/**
 * Allows a drawer item to be swiped away only when it exists and is not a placeholder.
 */
class SwipeableItemFilter implements DismissableManager {
    final NavigationDrawerFragment fragment;

    SwipeableItemFilter(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public boolean isDismissable(long id, int position) {
        return fragment.adapter.getItem(position) != null
                && !fragment.adapter.getItem(position).placeholder;
    }
}
