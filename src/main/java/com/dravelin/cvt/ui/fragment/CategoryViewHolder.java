/*
 * Caches the icon, title and expand views of one category row, so CategoryAdapter.getView can
 * reuse them without looking them up again.
 */
package com.dravelin.cvt.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
    final CategoryAdapter adapter;

    public ImageView iconView;
    public TextView titleView;
    public ImageView expandView;

    CategoryViewHolder(CategoryAdapter categoryAdapter) {
        this.adapter = categoryAdapter;
    }
}
