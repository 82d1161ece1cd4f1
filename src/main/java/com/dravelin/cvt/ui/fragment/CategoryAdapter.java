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

/**
 * Shows the categories with an icon and title; the expand arrow is always hidden.
 */
class CategoryAdapter extends ArrayAdapter {
    final CopyConversionMasterFragment fragment;

    List categories;
    Context context;

    public CategoryAdapter(CopyConversionMasterFragment fragment, Context context, List list) {
        super(context, 0, 0, list);
        this.fragment = fragment;
        categories = list;
        this.context = context;
    }

    /**
     * Returns the category's position, or 0 when the id is not found.
     */
    public int indexOfCategoryId(int i) {
        int j = 0;
        Iterator iterator = categories.iterator();
        do {
            if (!iterator.hasNext())
                return 0;
            if (((Category) iterator.next()).id == i)
                return j;
            j++;
        } while (true);
    }

    public long getItemId(int i) {
        return ((Category) categories.get(i)).id;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        Category category = (Category) categories.get(i);
        CategoryViewHolder categoryviewholder;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_category_group, null);
            categoryviewholder = new CategoryViewHolder(this);
            categoryviewholder.iconView = (ImageView) view.findViewById(R.id.ivIcon);
            categoryviewholder.titleView = (TextView) view.findViewById(R.id.tvTitle);
            categoryviewholder.expandView = (ImageView) view.findViewById(R.id.ivExpand);
            view.setTag(categoryviewholder);
        } else {
            categoryviewholder = (CategoryViewHolder) view.getTag();
        }
        categoryviewholder.titleView.setText(category.name);
        // 8 is View.GONE.
        categoryviewholder.expandView.setVisibility(8);
        try {
            // indexOf returns -1 for an unknown category, which makes get throw; the catch then
            // shows the default icon.
            int j = ((Integer) NumberFormatter.categoryIcons.get(Categories.favoriteCategoryIds.indexOf(category.id))).intValue();
            categoryviewholder.iconView.setImageResource(j);
        } catch (IndexOutOfBoundsException error) {
            categoryviewholder.iconView.setImageResource(R.drawable.ic_cat_default);
        }
        return view;
    }
}
