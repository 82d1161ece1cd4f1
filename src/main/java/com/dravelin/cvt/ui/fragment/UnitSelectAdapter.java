/*
 * Lists the units of one conversion, each with a checkbox and a line naming its default target
 * unit. Selection is a list of unit ids, or null. toggleItem, toggleSelectAll and clearSelection
 * change it and notify the list to redraw, and getView reads it to set each checkbox. Default
 * units come from a map keyed by NumberFormatter.buildCode of the fragment's conversion id and the
 * unit id. Its values are unit ids as decimal strings, resolved to names through the item list.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.model.CurrencyInfo;
import com.dravelin.cvt.theme.NumberFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class UnitSelectAdapter extends ArrayAdapter {
    final CopyConversionDetailFragment fragment;

    private Map defaultUnits;
    /**
     * Both null and an empty list mean nothing is selected, which is how hasSelection reads them.
     */
    List selectedIds;
    private ArrayList items;
    private LayoutInflater inflater;

    public UnitSelectAdapter(CopyConversionDetailFragment fragment, Context context, ArrayList items, Map map) {
        super(context, 0, 0, items);
        this.fragment = fragment;
        this.items = items;
        this.defaultUnits = map;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Id 9999 is shown with the tv_no_conversion string. Other ids are matched by a linear scan,
     * and an id not among the items yields an empty name.
     */
    private String findUnitName(long unitId) {
        if (unitId == 9999L) {
            return fragment.getString(R.string.tv_no_conversion);
        }
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            CurrencyInfo currencyInfo = (CurrencyInfo) iterator.next();
            if (currencyInfo.id != unitId)
                continue;
            return currencyInfo.name;
        }
        return "";
    }

    /**
     * Linear scan for the position of the first item with the id. A missing id returns 0, the same
     * as a match on the first row.
     */
    public int indexOfItemId(long id) {
        int i = 0;
        Iterator iterator = items.iterator();
        do {
            if (!iterator.hasNext())
                return 0;
            if (((CurrencyInfo) iterator.next()).id == id)
                return i;
            i++;
        } while (true);
    }

    /**
     * Keeps the given list itself, so later toggles add to and remove from the caller's list.
     * Unlike setDefaultUnits, this does not trigger a redraw.
     */
    public void setSelectedIds(List list) {
        selectedIds = list;
    }

    public void setDefaultUnits(Map map) {
        defaultUnits = map;
        notifyDataSetChanged();
    }

    public boolean hasSelection() {
        return this.selectedIds != null && !selectedIds.isEmpty();
    }

    /**
     * If the selection size equals the item count, the selection is cleared to null; otherwise
     * each missing id is added. With 3 items and 1 selected, one call selects all 3 and the next
     * call clears them. With no items, the new empty list has size 0 and is set straight to null.
     */
    public void toggleSelectAll() {
        if (selectedIds == null)
            selectedIds = new ArrayList();
        if (selectedIds.size() == items.size()) {
            selectedIds = null;
        } else {
            for (Object item : items) {
                CurrencyInfo cur = (CurrencyInfo) item;
                if (!selectedIds.contains(cur.id))
                    selectedIds.add(cur.id);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one id: removes it if present and adds it otherwise, creating the list on first use.
     */
    public void toggleItem(long id) {
        if (selectedIds == null)
            selectedIds = new ArrayList();
        // id is a long, so it is boxed to Long and takes the remove(Object) overload. This removes
        // by value, not by position.
        if (selectedIds.contains(id))
            selectedIds.remove(id);
        else
            selectedIds.add(id);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedIds = null;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, or null when nothing is selected.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Row ids are unit ids, and click handlers pass them on as the row id.
     */
    public long getItemId(int position) {
        return ((CurrencyInfo) items.get(position)).id;
    }

    public View getView(int position, View view, ViewGroup parent) {
        CurrencyInfo unit = (CurrencyInfo) items.get(position);
        UnitViewHolder holder;
        // Inflate once and cache the children in the tag, so recycled rows reuse the holder.
        if (view == null) {
            view = inflater.inflate(R.layout.list_copy_select_units, null);
            holder = new UnitViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.list_copy_selected_units_tv_name);
            holder.defaultView = (TextView) view.findViewById(R.id.list_copy_selected_units_tv_default);
            holder.checkBox = (CheckBox) view.findViewById(R.id.list_copy_selected_units_cb);
            view.setTag(holder);
        } else {
            holder = (UnitViewHolder) view.getTag();
        }
        String key = NumberFormatter.buildCode(fragment.conversionId, unit.id);
        long defaultUnitId;
        // Rows without a stored default show tv_not_set. A stored value must parse as a long, or
        // Long.parseLong throws NumberFormatException.
        if (defaultUnits.containsKey(key)) {
            defaultUnitId = Long.parseLong((String) defaultUnits.get(key));
            holder.defaultView.setText(findUnitName(defaultUnitId));
        } else {
            holder.defaultView.setText(fragment.getString(R.string.tv_not_set));
        }
        // Each row sets its checkbox both ways, because a recycled view may carry a previous row's
        // state.
        if (selectedIds != null && selectedIds.contains(unit.id)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.nameView.setText(unit.name);
        return view;
    }
}
