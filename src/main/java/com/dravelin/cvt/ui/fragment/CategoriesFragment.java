/*
 * Shows unit categories, each with its units, in an animated expandable list with a toolbar search
 * box. setupList runs from onViewCreated, after onCreateView has found the list. It loads
 * categories with favorites from the database, attaches each category's units and keeps the result
 * in categories as the master list. Searching works on fresh copies of that list: a non-empty
 * query shows the matching results fully expanded, and an empty one shows an unfiltered copy
 * collapsed. Group clicks, child clicks, search text and closing are handled by listener objects
 * that receive this fragment.
 */
package com.dravelin.cvt.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.Category;
import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.theme.ThemeUtils;
import com.dravelin.cvt.ui.adapter.CategoryAdapter;
import com.dravelin.cvt.ui.adapter.GroupToggleListener;
import com.dravelin.cvt.ui.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseFragment implements View.OnClickListener, GroupToggleListener {

    private AnimatedExpandableListView listView;

    /**
     * Master list from setupList; search and clearing the query work on copies made by
     * copyCategories.
     */
    private List categories;
    private Toolbar toolbar;

    CategoryAdapter adapter;
    int selectedPosition = -1;
    /**
     * Last query passed to search, starting empty.
     */
    String searchQuery = "";

    /**
     * An empty query restores the full list collapsed. Any other text hands a copy of categories
     * to searchUnits and shows its results expanded, so every match is visible. The result count
     * is logged.
     */
    void search(String query) {
        searchQuery = query;
        if (query.length() > 0) {
            List searchResults = getDatabase().searchUnits(searchQuery, copyCategories());
            NumberFormatter.logMessage("found: " + searchResults.size());
            showCategories(searchResults, true);
        } else {
            showCategories(copyCategories(), false);
        }
    }

    /**
     * Expands every group when expand is true and collapses every group when it is false, without
     * animation. Does nothing until both the adapter and listView exist.
     */
    private void showCategories(List searchResults, boolean expand) {
        if (adapter != null && listView != null) {
            adapter.setCategories(searchResults);
            for (int i = 0; i < searchResults.size(); i++) {
                if (expand) {
                    listView.expandGroup(i, false);
                } else {
                    listView.collapseGroup(i);
                }
            }
        }
    }

    private void setupList() {
        List categoriesWithFavorites = getDatabase().getCategoriesWithFavorites();
        for (Category c: (List<Category>) categoriesWithFavorites) {
            List units = getDatabase().getUnits(c.getId());
            c.addUnits(units);
        }
        // The helper is closed once all category and unit queries are done.
        getDatabase().close();
        categories = categoriesWithFavorites;
        adapter = new CategoryAdapter(getActivity());
        adapter.setExpandListener(this);
        listView.setAdapter(adapter);

        showCategories(categoriesWithFavorites, false);
        // The default group indicator is removed; the adapter reports expand taps to
        // onExpandClicked through setExpandListener.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new CategoryGroupClickListener(this));
        listView.setOnChildClickListener(new CategoryChildClickListener(this));
    }

    /**
     * Finds the search item in the toolbar menu, so it must run after onCreateView inflates that
     * menu; a missing item or action view leaves search unwired. The view opens expanded but
     * without focus.
     */
    private void setupSearch() {
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu_search);
        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                searchView.setIconified(false);
                searchView.clearFocus();
                searchView.setOnQueryTextListener(new CategorySearchQueryListener(this, searchView));
                searchView.setOnCloseListener(new CategorySearchCloseListener(this, searchView));
            }
        }
    }

    /**
     * Builds a new list with a new Category made from each entry of categories, so the lists
     * handed to search and to the adapter are separate list objects from the master list.
     */
    private List copyCategories() {
        List newList = new ArrayList();
        for (Category c: (List<Category>) categories) {
            newList.add(new Category(c));
        }
        return newList;
    }

    /**
     * Asks the host to close its end-edge drawer if it is open.
     */
    final void closeDrawer() {
        getConverterActivity().closeDrawerIfOpen(Gravity.END);
    }

    @Override
    public void onExpandClicked(int groupPosition) {
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroupWithAnimation(groupPosition);
        } else {
            listView.expandGroupWithAnimation(groupPosition);
        }
    }

    public Categories getDatabase() {
        return MyApplication.getInstance().getDatabaseHelper();
    }

    /**
     * Copies the host's current category and from/to ids into the adapter; the adapter exists only
     * after setupList, so a call before onViewCreated throws NullPointerException.
     */
    public void updateSelectedIds() {
        long categoryId = getConverterActivity().getCategory();
        long fromId = getConverterActivity().getFromCurrencyId();
        long toId = getConverterActivity().getToCurrencyId();
        adapter.setSelectedIds(categoryId, fromId, toId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_categories);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new CategoriesButtonClickListener(this));
        toolbar.inflateMenu(R.menu.search);
        // When categories aren't in the drawer, the toolbar takes the theme's toolbar colour and
        // loses its shadow: elevation 0 on Lollipop and later, and the separate shadow view hidden
        // on older versions.
        if (!isCategoryInDrawer()) {
            toolbar.setBackgroundColor(ThemeUtils.getColorFromAttr(getActivity(), R.attr.CVTColorToolbar));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolbar.setElevation(0);
            } else {
                view.findViewById(R.id.vShadow).setVisibility(View.GONE);
            }
        }
        setupSearch();
        // listView must be set here because setupList in onViewCreated uses it.
        listView = (AnimatedExpandableListView) view.findViewById(R.id.lvCategories);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }
}
