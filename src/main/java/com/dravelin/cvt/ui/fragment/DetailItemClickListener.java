/*
 * Logs a clicked row and passes its row id, not its position, to the detail adapter's toggleItem.
 * Selection therefore follows the item's id even if rows move.
 */
package com.dravelin.cvt.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dravelin.cvt.theme.NumberFormatter;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final CopyConversionDetailFragment fragment;

    DetailItemClickListener(CopyConversionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NumberFormatter.logMessage("item click id: " + id);
        fragment.adapter.toggleItem(id);
    }
}
