/*
 * Caches the name, default-unit and checkbox views of one unit row, so UnitSelectAdapter.getView
 * can reuse them on recycled rows.
 */
package com.dravelin.cvt.ui.fragment;

import android.widget.CheckBox;
import android.widget.TextView;

public class UnitViewHolder {
    final UnitSelectAdapter adapter;
    public TextView nameView;
    public TextView defaultView;
    public CheckBox checkBox;

    public UnitViewHolder(UnitSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
