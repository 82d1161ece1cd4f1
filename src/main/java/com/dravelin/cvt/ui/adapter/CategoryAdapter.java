/*
 * Feeds an expandable list with one group row per category and one child row per unit of that
 * category, all read from the list handed to setCategories. setCategories and setSelectedIds each
 * store their input and then call notifyDataSetChanged, so the list rebinds its rows; the bind
 * methods read those fields to choose bold or normal text. A group's icon is found by the index of
 * its category id in Categories.favoriteCategoryIds, read at that same index in
 * NumberFormatter.categoryIcons. Taps on a group's expand control go to the listener given to
 * setExpandListener.
 */
package com.dravelin.cvt.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.Category;
import com.dravelin.cvt.model.ConversionItem;
import com.dravelin.cvt.theme.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories as groups, with their units as children. Group ids are category ids and child ids
 * unit ids. The selected category and its from and to units are shown in bold.
 */
public class CategoryAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Raw list whose elements are cast to Category on every read; it starts empty, so the list
     * shows no rows until setCategories is called.
     */
    private List categories = new ArrayList();
    private GroupToggleListener expandListener;
    /**
     * -1 means nothing is selected, so until setSelectedIds runs only a row whose id is -1 could
     * be drawn bold.
     */
    private long selectedCategoryId = -1;
    private long selectedFromId = -1;
    private long selectedToId = -1;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(List categories) {
        // The caller's list is kept as given, not copied.
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setExpandListener(GroupToggleListener listener) {
        expandListener = listener;
    }

    public void setSelectedIds(long categoryId, long fromId, long toId) {
        selectedCategoryId = categoryId;
        selectedFromId = fromId;
        selectedToId = toId;
        notifyDataSetChanged();
    }

    public ConversionItem getConversionItem(int groupPosition, int childPosition) {
        // A category's units come back as a raw list, so this cast is what types a child; getChild
        // and getChildId both go through here.
        return (ConversionItem) getGroup(groupPosition).getUnits().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getUnits().size();
    }

    @Override
    public Category getGroup(int groupPosition) {
        return (Category) categories.get(groupPosition);
    }

    @Override
    public ConversionItem getChild(int groupPosition, int childPosition) {
        return getConversionItem(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getGroup(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getConversionItem(groupPosition, childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_category_group, parent, false);
        }
        Category category = getGroup(groupPosition);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        title.setText(category.getName());
        title.setTypeface(null, category.getId() == selectedCategoryId ? Typeface.BOLD : Typeface.NORMAL);
        // indexOf gives -1 for a category outside favoriteCategoryIds, which picks ic_cat_default;
        // otherwise the two static lists are read in parallel, so the id at index 2 gets the icon
        // at index 2.
        int index = Categories.favoriteCategoryIds.indexOf(category.getId());
        ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(index < 0 ? R.drawable.ic_cat_default
                : ((Integer) NumberFormatter.categoryIcons.get(index)).intValue());
        ImageView expand = (ImageView) view.findViewById(R.id.ivExpand);
        // The control points down while collapsed and up while expanded.
        expand.setRotation(isExpanded ? 180 : 0);
        // A new listener is made on every bind because a recycled group view can move to another
        // position; it carries the position for this bind and the listener that setExpandListener
        // last stored.
        expand.setOnClickListener(new ExpandClickListener(expandListener, groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_category_child, parent, false);
        }
        ConversionItem unit = getConversionItem(groupPosition, childPosition);
        // Unit ids repeat across categories: unit 1 is Meter in category 45 and also a currency in
        // category 10. A unit is therefore bold only when its category is the selected one and its
        // id is the from or the to id.
        boolean selected = unit.getCategoryId() == selectedCategoryId
                && (unit.getId() == selectedFromId || unit.getId() == selectedToId);
        TextView name = (TextView) view.findViewById(R.id.tvName);
        name.setText(unit.name);
        name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) view.findViewById(R.id.tvAbbr)).setText(unit.abbr);
        return view;
    }
}
