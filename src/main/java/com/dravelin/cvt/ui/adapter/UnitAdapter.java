/*
 * Lists the units in the unit picker, one row each with name, abbreviation and a radio button that
 * is checked only for the unit whose id was last passed to setSelectedId. getItemId returns the
 * unit's own id, so a click can be resolved to a unit even when the shown list is a filtered one,
 * as AdaptersTest checks.
 */
package com.dravelin.cvt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.model.CurrencyInfo;

import java.util.List;

/**
 * Rows of the unit picker: name and abbreviation of each unit, the selected unit's radio button
 * checked. Item ids are unit ids.
 */
public class UnitAdapter extends BaseAdapter {
    private final Context context;
    private List<CurrencyInfo> items;
    /**
     * -1 leaves every radio button unchecked until setSelectedId is called.
     */
    private long selectedId = -1;

    public UnitAdapter(Context context, List<CurrencyInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Raw list, kept without a copy; its elements are read as CurrencyInfo.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedId(long id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CurrencyInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The unit id, not the position, is what a click reports, so picking row 0 of a filtered
        // list selects that row's unit.
        return items.get(position).id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_unit, parent, false);
        }
        CurrencyInfo unit = items.get(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(unit.name);
        ((TextView) view.findViewById(R.id.tvAbbr)).setText(unit.abbr);
        ((RadioButton) view.findViewById(R.id.rbSelected)).setChecked(unit.id == selectedId);
        return view;
    }
}
