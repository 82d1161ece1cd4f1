package com.dravelin.cvt.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends the clicked row id to the activity; selected chooses the source unit, otherwise the target
 * unit.
 */
class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    final ConverterFragment fragment;
    final boolean selected;

    SelectionItemClickListener(ConverterFragment fragment, boolean selected) {
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selected)
            fragment.getConverterActivity().onItemSelected(id);
        else
            fragment.getConverterActivity().onTargetItemSelected(id);
        // The dialog is closed after the activity has been told of the choice.
        fragment.dismissDialog();
    }
}
