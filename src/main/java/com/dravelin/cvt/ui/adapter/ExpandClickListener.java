package com.dravelin.cvt.ui.adapter;

import android.view.View;

/**
 * Hands a tap on a group's expand control to the adapter's GroupToggleListener.
 */
class ExpandClickListener implements View.OnClickListener {
    private final GroupToggleListener listener;
    private final int groupPosition;

    ExpandClickListener(GroupToggleListener listener, int groupPosition) {
        this.listener = listener;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        listener.onExpandClicked(groupPosition);
    }
}
