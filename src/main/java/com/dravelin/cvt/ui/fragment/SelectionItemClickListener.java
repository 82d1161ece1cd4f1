package com.dravelin.cvt.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends the clicked row id to the activity; isFirst chooses the source unit, otherwise the target
 * unit.
 */
class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    final ConverterFragment fragment;
    final boolean isFirst;

    SelectionItemClickListener(ConverterFragment fragment, boolean isFirst) {
        this.fragment = fragment;
        this.isFirst = isFirst;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isFirst)
            fragment.getConverterActivity().onItemSelected(id);
        else
            fragment.getConverterActivity().onTargetItemSelected(id);
        // The dialog is closed after the activity has been told of the choice.
        fragment.dismissDialog();
    }
}
