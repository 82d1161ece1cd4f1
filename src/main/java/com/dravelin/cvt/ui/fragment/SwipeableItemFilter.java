package com.dravelin.cvt.ui.fragment;

/**
 * Allows a drawer item to be swiped away only when it exists and is not permanent.
 */
class SwipeableItemFilter implements com.nhaarman.listviewanimations.itemmanipulation.c.a_2 {
    final NavigationDrawerFragment fragment;

    SwipeableItemFilter(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public boolean a(long id, int position) {
        return fragment.adapter.getListItem(position) != null
                && !fragment.adapter.getListItem(position).permanent;
    }
}
