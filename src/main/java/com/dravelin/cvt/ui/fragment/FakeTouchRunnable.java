/*
 * Dispatches a synthetic ACTION_UP touch to the fragment's drawer layout at the coordinates and
 * meta state stored on the fragment.
 */
package com.dravelin.cvt.ui.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;

class FakeTouchRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    FakeTouchRunnable(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public void run() {
        // The times are stored back on the fragment, with the event time set 100 ms after the down
        // time.
        fragment.downTime = SystemClock.uptimeMillis();
        fragment.eventTime = SystemClock.uptimeMillis() + 100;
        MotionEvent motionEvent = MotionEvent.obtain(fragment.downTime, fragment.eventTime, MotionEvent.ACTION_UP, fragment.touchX, fragment.touchY, fragment.metaState);
        fragment.drawerLayout.dispatchTouchEvent(motionEvent);
        // Recycling returns the obtained event to MotionEvent's pool, so it must not be used after
        // this.
        motionEvent.recycle();
    }
}
