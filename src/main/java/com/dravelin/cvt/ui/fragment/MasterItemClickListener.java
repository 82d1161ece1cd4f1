/*
 * Reports a clicked row's id to the fragment's callbacks, then marks that position as checked in
 * the list so the selection stays highlighted.
 */
package com.dravelin.cvt.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class MasterItemClickListener implements AdapterView.OnItemClickListener {
    final CopyConversionMasterFragment fragment;

    MasterItemClickListener(CopyConversionMasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
        fragment.callbacks.onItemSelected(row);
        fragment.listView.setItemChecked(position, true);
    }
}
