/*
 * Backs a spinner with a list of units. ArrayAdapter inflates and recycles the rows, then the text
 * view named by textViewResourceId is overwritten with the unit's name, both in the closed view
 * and in the drop-down. getItemId returns unit ids and getPositionForId maps an id back to a
 * position, so the selection can be set and read by unit id.
 */
package com.dravelin.cvt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravelin.cvt.model.CurrencyInfo;

import java.util.List;

/**
 * Spinner of units showing their names. Item ids are unit ids.
 */
public class UnitSpinnerAdapter extends ArrayAdapter<CurrencyInfo> {
    private final int textViewResourceId;

    public UnitSpinnerAdapter(Context context, int resource, int textViewResourceId, List<CurrencyInfo> units) {
        super(context, resource, textViewResourceId, units);
        this.textViewResourceId = textViewResourceId;
    }

    /**
     * Returns 0, the first entry, when no unit has that id.
     */
    public int getPositionForId(long id) {
        // Linear scan, so with duplicate ids the first match wins; an empty adapter also yields 0.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).id == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter first fills the text view from the item's toString, and showName then
        // replaces that text with the unit's name.
        return showName(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showName(position, super.getDropDownView(position, convertView, parent));
    }

    private View showName(int position, View view) {
        ((TextView) view.findViewById(textViewResourceId)).setText(getItem(position).name);
        return view;
    }
}
