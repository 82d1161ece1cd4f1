/*
 * Backs a list view with Category objects and uses each category's id as the row id. Each row
 * shows a title and an icon. getView inflates a row once, caches its child views in a
 * CategoryViewHolder stored as the view's tag, and reuses them when the list recycles the row.
 * indexOfCategoryId turns a category id back into a row position.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.Category;
import com.dravelin.cvt.theme.NumberFormatter;

import java.util.Iterator;
import java.util.List;

class CategoryAdapter extends ArrayAdapter {
    final CopyConversionMasterFragment fragment;

    /**
     * This is the same list handed to the base adapter, and the lookups below read it directly.
     */
    List categories;
    Context context;

    public CategoryAdapter(CopyConversionMasterFragment fragment, Context context, List list) {
        super(context, 0, 0, list);
        this.fragment = fragment;
        categories = list;
        this.context = context;
    }

    /**
     * Walks the list in order and returns the first position whose id matches. An id that is
     * absent also returns 0, the same result as a match on the first row.
     */
    public int indexOfCategoryId(int categoryId) {
        int position = 0;
        Iterator iterator = categories.iterator();
        do {
            if (!iterator.hasNext())
                return 0;
            if (((Category) iterator.next()).id == categoryId)
                return position;
            position++;
        } while (true);
    }

    /**
     * Row ids are category ids, so item click handlers receive the category id rather than the
     * position.
     */
    public long getItemId(int position) {
        return ((Category) categories.get(position)).id;
    }

    public View getView(int position, View view, ViewGroup parent) {
        Category category = (Category) categories.get(position);
        CategoryViewHolder holder;
        // With no recycled view, inflate the row and cache its children in a holder kept as the
        // tag.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_category_group, null);
            holder = new CategoryViewHolder(this);
            holder.iconView = (ImageView) view.findViewById(R.id.ivIcon);
            holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
            holder.expandView = (ImageView) view.findViewById(R.id.ivExpand);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        holder.titleView.setText(category.name);
        // The expand arrow is hidden on every row.
        holder.expandView.setVisibility(View.GONE);
        try {
            // The category's position in favoriteCategoryIds picks the icon at the same position
            // in categoryIcons. An id not in that list gives indexOf -1, which makes get throw.
            int icon = (Integer) NumberFormatter.categoryIcons.get(Categories.favoriteCategoryIds.indexOf(category.id));
            holder.iconView.setImageResource(icon);
        } catch (IndexOutOfBoundsException error) {
            holder.iconView.setImageResource(R.drawable.ic_cat_default);
        }
        return view;
    }
}
