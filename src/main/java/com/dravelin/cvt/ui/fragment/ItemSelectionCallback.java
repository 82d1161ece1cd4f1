/*
 * Callback that receives the id of an item the user selected.
 */
package com.dravelin.cvt.ui.fragment;

public interface ItemSelectionCallback {
    public void onItemSelected(long id);
}
