/*
 * Selects a whole category when its group row is clicked, records it as a search event and closes
 * the drawer.
 */
package com.dravelin.cvt.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.dravelin.cvt.MyApplication;

class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final CategoriesFragment categoriesFragment;

    CategoryGroupClickListener(CategoriesFragment categoriesFragment) {
        this.categoriesFragment = categoriesFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The group's own id, not its list position, is what both the event and selectCategory
        // use.
        int catId = categoriesFragment.adapter.getGroup(groupPosition).getId();
        MyApplication.getInstance().trackEvent("search", catId + "",
                categoriesFragment.searchQuery, 1L);
        categoriesFragment.getConverterActivity().selectCategory(catId);
        categoriesFragment.closeDrawer();
        // Returning true consumes the click, so the list does not expand or collapse the group
        // itself.
        return true;
    }
}
