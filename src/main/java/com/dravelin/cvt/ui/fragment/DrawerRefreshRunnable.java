/*
 * Runs syncState on the fragment's drawer toggle. Wrapping the call in a Runnable lets it be
 * posted to run later instead of immediately.
 */
package com.dravelin.cvt.ui.fragment;

class DrawerRefreshRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerRefreshRunnable(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
