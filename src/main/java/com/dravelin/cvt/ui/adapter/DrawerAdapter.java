/*
 * Binds the navigation drawer's rows from a flat list of ListItem. A placeholder item becomes a
 * section header whose text depends on its favorite flag, and any other item becomes a pair row
 * whose category and unit names are looked up in the app's database each time the row is bound. As
 * an UndoAdapter it also supplies the row shown after a swipe and the button in it that undoes the
 * swipe.
 */
package com.dravelin.cvt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.ListItem;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoAdapter;

import java.util.List;

/**
 * Rows of the navigation drawer: a section header for each placeholder item (favourites when its
 * favorite is set, most used otherwise) and, for each pair, the category name and the names of
 * its two units.
 */
public class DrawerAdapter extends ArrayAdapter<ListItem> implements UndoAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PAIR = 1;

    private final Context context;

    public DrawerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ListItem> items) {
        // The adapter's own backing list is cleared and refilled, so later changes to the caller's
        // list do not reach the drawer.
        getItems().clear();
        getItems().addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With two view types a recycled header view is never handed to a pair row, or the
        // reverse, which matters because each branch of getView fills only the views of its own
        // layout.
        return getItem(position).placeholder ? TYPE_HEADER : TYPE_PAIR;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ListItem item = getItem(position);
        if (item.placeholder) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_drawer_header, parent, false);
            }
            ((TextView) view.findViewById(R.id.tvHeader)).setText(
                    item.favorite ? R.string.drawer_favourites : R.string.drawer_most_used);
        } else {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_drawer_pair, parent, false);
            }
            // Names are fetched on every bind instead of being kept in the item, so a row shows
            // what the database holds when it is drawn.
            Categories db = MyApplication.getInstance().getDatabaseHelper();
            ((TextView) view.findViewById(R.id.tvCategory)).setText(db.getCategoryName(item.categoryId));
            ((TextView) view.findViewById(R.id.tvUnits)).setText(context.getString(R.string.drawer_pair_units,
                    db.getUnitName(item.categoryId, item.fromId), db.getUnitName(item.categoryId, item.toId)));
        }
        return view;
    }

    @Override
    public View getUndoView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_drawer_undo, parent, false);
        }
        return view;
    }

    @Override
    public View getUndoClickView(View view) {
        return view.findViewById(R.id.btnUndo);
    }
}
