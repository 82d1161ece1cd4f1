/*
 * Opens a conversion picked from the categories list by selecting its category and then the
 * conversion itself. It then records a search event and closes the drawer.
 */
package com.dravelin.cvt.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.model.ConversionItem;

class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
    private final CategoriesFragment categoriesFragment;

    CategoryChildClickListener(CategoriesFragment categoriesFragment) {
        this.categoriesFragment = categoriesFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // The group and child positions are resolved through the fragment's adapter into the
        // clicked conversion item.
        ConversionItem convItem = categoriesFragment.adapter.getConversionItem(groupPosition, childPosition);
        // Must come before onItemSelected, which looks up the conversion inside the selected
        // category.
        categoriesFragment.getConverterActivity().selectCategory(convItem.getCategoryId()); // set selected category
        categoriesFragment.getConverterActivity().onItemSelected(convItem.getId());
        // The category id goes in as a string, followed by the current search query and a value of
        // 1.
        MyApplication.getInstance().trackEvent("search", convItem.getCategoryId() + "",
                categoriesFragment.searchQuery, 1L);
        categoriesFragment.closeDrawer();
        // Returning true marks the click as handled.
        return true;
    }
}
