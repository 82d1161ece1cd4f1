package com.dravelin.cvt.ui.adapter;

/**
 * Told when the expand control of a category group row is tapped.
 */
public interface GroupToggleListener {
    void onExpandClicked(int groupPosition);
}
