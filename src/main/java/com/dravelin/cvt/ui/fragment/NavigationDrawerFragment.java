/*
 * Runs the navigation drawer, which lists favorite conversions and most-used ones beside settings
 * and promotion buttons. Both lists are loaded lazily from FavoritesStore and changed in memory by
 * toggleFavorite, addRecent and handleNavItem. refreshList turns them into ListItem rows, and
 * onStop writes them back to FavoritesStore. onCreateView must run before refreshList because it
 * builds the adapter and the empty-state layouts, and the host must call setUp to connect the
 * DrawerLayout and its toggle. Tapping a non-placeholder row selects its category and currency
 * pair on ConverterActivity and closes the drawer.
 */
package com.dravelin.cvt.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.model.ConversionPair;
import com.dravelin.cvt.model.ListItem;
import com.dravelin.cvt.model.RecentItem;
import com.dravelin.cvt.theme.FavoritesStore;
import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.ui.activity.ConverterActivity;
import com.dravelin.cvt.ui.activity.SettingsActivity;
import com.dravelin.cvt.ui.adapter.DrawerAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.SimpleSwipeUndoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class NavigationDrawerFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;

    /**
     * In-memory favorites; null until loadItems runs, and set back to null by clearFavorites to
     * force a reload.
     */
    ArrayList<ConversionPair> favorites;
    /**
     * Most-used items, sorted by RecentItem's natural order each time the list is rebuilt.
     */
    ArrayList<RecentItem> recents;

    private NavigationCallbacks callbacks;
    private View drawerContainer;
    private boolean restored;
    private RelativeLayout settingsButton, promotionButton;
    private View noFavoritesView, noRecentsView;
    private LinearLayout emptyFavoritesLayout, emptyRecentsLayout;
    DrawerAdapter adapter;
    private DynamicListView listView;

    /**
     * Times and coordinates for the synthetic ACTION_DOWN built in closeDrawerWithTouch.
     */
    long downTime;
    long eventTime;
    float touchX = 0;
    float touchY = 100;
    int metaState = 0;

    /**
     * Placeholder items are ignored. Items with favorite set are removed from favorites and the
     * converter refreshes its favorite state; all others are removed from recents.
     */
    void handleNavItem(ListItem pair) {
        if (!pair.placeholder) {
            if (pair.favorite) {
                removeFavorite(pair.source);
                getConverterActivity().getConverterFragment().refreshFavoriteState();
            } else {
                removeRecent(pair.source);
            }
        }
    }

    /**
     * Shows the app name as the title in standard navigation mode, used while the drawer is open.
     */
    private void configureActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

    /**
     * Removes the first favorite whose source equals item. Breaking right after the remove keeps
     * the iterator from advancing over the changed list, which ArrayList would reject with
     * ConcurrentModificationException.
     */
    private void removeFavorite(String item) {
        if (favorites != null) {
            Iterator iterator = favorites.iterator();
            ConversionPair current;
            while (iterator.hasNext()) {
                current = (ConversionPair) iterator.next();
                if (current.source.equals(item)) {
                    favorites.remove(current);
                    break;
                }
            }
        }
    }

    private ActionBar getActionBar() {
        return getConverterActivity().getSupportActionBar();
    }

    /**
     * Works like removeFavorite but also subtracts the item's order from the shared
     * RecentItem.counter, which addRecent raises by one per use; removing an item used 3 times
     * lowers counter by 3.
     */
    private void removeRecent(String item) {
        if (recents != null) {
            Iterator iterator = recents.iterator();
            RecentItem current;
            while (iterator.hasNext()) {
                current = (RecentItem) iterator.next();
                if (current.source.equals(item)) {
                    recents.remove(current);
                    RecentItem.counter -= current.order;
                    break;
                }
            }
        }
    }

    final ConverterActivity getConverterActivity() {
        return (ConverterActivity) getActivity();
    }

    private void closeDrawer() {
        getConverterActivity().closeDrawerIfOpen(Gravity.START);
    }

    /**
     * Replaces both in-memory lists with the stored ones, dropping any unsaved changes.
     */
    private void loadItems() {
        favorites = FavoritesStore.getFavorites();
        recents = FavoritesStore.getMostUsed();
    }

    /**
     * A null favorites list first triggers a reload of both lists. Each non-empty section hides
     * its empty-state layout and adds a leading ListItem built from a boolean (true for favorites,
     * false for recents), then one row per entry; an empty section shows its layout instead. For
     * example, two favorites and no recents give three rows, with the recents empty view visible.
     */
    final void refreshList() {
        if (favorites == null) {
            loadItems();
        }
        Collections.sort(recents);
        ArrayList<ListItem> items = new ArrayList<>();
        if (favorites.size() != 0) {
            emptyFavoritesLayout.setVisibility(View.GONE);
            items.add(new ListItem(true));
            for (ConversionPair pair : favorites) {
                items.add(new ListItem(pair));
            }
        } else {
            emptyFavoritesLayout.setVisibility(View.VISIBLE);
        }
        if (recents.size() != 0) {
            emptyRecentsLayout.setVisibility(View.GONE);
            items.add(new ListItem(false));
            for (RecentItem item : recents) {
                items.add(new ListItem(item));
            }
        } else {
            emptyRecentsLayout.setVisibility(View.VISIBLE);
        }
        adapter.setItems(items);
    }

    /**
     * The host calls this once the drawer layout exists. It records the drawer's container for
     * isDrawerOpen, makes an ActionBarDrawerToggle on the toolbar the drawer listener, and posts
     * DrawerRefreshRunnable to run after the current UI work.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        drawerContainer = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.setDrawerListener(drawerToggle);
        this.drawerLayout.post(new DrawerRefreshRunnable(this));
    }

    /**
     * Returns false until setUp has supplied the layout.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContainer);
    }

    /**
     * Returns false after removing an existing favorite with this source and true after adding a
     * new one; either way the list is rebuilt. Returning straight after the remove keeps the
     * for-each loop from continuing over the changed list.
     */
    public boolean toggleFavorite(String source) {
        if (favorites != null) {
            for (ConversionPair pair : favorites) {
                if (pair.source.equals(source)) {
                    favorites.remove(pair);
                    refreshList();
                    return false;
                }
            }
        }
        ConversionPair pair = new ConversionPair(source, -1);
        favorites.add(pair);
        refreshList();
        return true;
    }

    /**
     * Sends a synthetic ACTION_DOWN at (touchX, touchY), with an event time 100 ms after its down
     * time, and recycles it once dispatched. It then runs FakeTouchRunnable 500 ms later on a
     * Handler for the current thread's looper.
     */
    public void closeDrawerWithTouch() {
        downTime = SystemClock.uptimeMillis();
        eventTime = SystemClock.uptimeMillis() + 100;
        final MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, touchX, touchY,
                metaState);
        drawerLayout.dispatchTouchEvent(motionEvent);
        motionEvent.recycle();

        new Handler().postDelayed(new FakeTouchRunnable(this), 500);
    }

    /**
     * convId is matched against each favorite's source string.
     */
    public boolean isFavorite(String convId) {
        if (favorites != null) {
            for (ConversionPair pair : favorites) {
                if (pair.source.equals(convId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dropping the list makes refreshList reload both favorites and recents from FavoritesStore.
     */
    public void clearFavorites() {
        favorites = null;
        refreshList();
    }

    /**
     * Raises the order of the matching recent, or adds it with order 1, and raises counter by one
     * either way; a new id called twice ends with order 2 and counter up by 2. It needs recents
     * loaded, which the first refreshList does.
     */
    public void addRecent(String convId) {
        boolean found = false;
        for (RecentItem pair : recents) {
            if (pair.source.equals(convId)) {
                pair.order++;
                found = true;
                break;
            }
        }
        if (!found) {
            recents.add(new RecentItem(convId, 1));
        }
        RecentItem.counter++;
        refreshList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with a clearer message if the host doesn't implement
        // NavigationCallbacks.
        try {
            callbacks = (NavigationCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationCallbacks.");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSettings:
                // Before opening settings, marks settingsChanged and stores the current light,
                // primary and accent theme values on the activity.
                getConverterActivity().settingsChanged = true;
                getConverterActivity().savedLightTheme = PrefsHelper.isLightTheme();
                getConverterActivity().savedPrimaryTheme = PrefsHelper.getPrimaryTheme();
                getConverterActivity().savedAccentTheme = PrefsHelper.getAccentTheme();
                Intent settingsIntent = new Intent(getConverterActivity(), SettingsActivity.class);
                startActivity(settingsIntent);
                break;
            case R.id.rlPromotion:
                getConverterActivity().showPromoDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must receive configuration changes to keep its indicator in step.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restored = true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The converter menu and the app title are used only while the drawer is open.
        if (drawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.converter, menu);
            configureActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorites, container, false);

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar_favorites);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new DrawerButtonClickListener(this));
        toolbar.setTitle(getString(R.string.app_name));

        settingsButton = (RelativeLayout) v.findViewById(R.id.rlSettings);
        settingsButton.setOnClickListener(this);

        promotionButton = (RelativeLayout) v.findViewById(R.id.rlPromotion);
        promotionButton.setOnClickListener(this);

        listView = (DynamicListView) v.findViewById(R.id.dynamicListView);
        // Empty-state views inflated without a parent; refreshList shows or hides their llContent
        // layouts.
        noFavoritesView = inflater.inflate(R.layout.view_no_item_favorites, null);
        noRecentsView = inflater.inflate(R.layout.view_no_item_mused, null);

        emptyFavoritesLayout = (LinearLayout) noFavoritesView.findViewById(R.id.llContent);
        emptyRecentsLayout = (LinearLayout) noRecentsView.findViewById(R.id.llContent);


        // Added as a non-selectable header and footer, so the favorites empty view sits above the
        // rows and the recents one below. The header shifts list positions by one, which
        // onItemClick subtracts.
        listView.addHeaderView(noFavoritesView, null, false);
        listView.addFooterView(noRecentsView, null, false);
        adapter = new DrawerAdapter(getActivity());
        // DrawerAdapter is wrapped in a swipe-to-dismiss adapter with undo. ItemDismissCallback
        // receives dismissals, SwipeableItemFilter is set as the dismissable manager, and the
        // wrapper is bound to the list before becoming its adapter.
        SimpleSwipeUndoAdapter animationAdapter =
                new SimpleSwipeUndoAdapter(adapter, getActivity(),
                        new ItemDismissCallback(this, adapter));
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        listView.enableSimpleSwipeUndo();
        animationAdapter.setDismissableManager(new SwipeableItemFilter(this));
        listView.setOnItemClickListener(this);
        // Pro users don't see the promotion button.
        if (getConverterActivity().isProUser()) {
            promotionButton.setVisibility(View.GONE);
        }
        // Runs last, once the adapter and the empty-state layouts exist.
        refreshList();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Converts the list position to an adapter index by subtracting header views; with the one
        // header, position 1 is item 0.
        ListItem item = adapter.getItem(position - listView.getHeaderViewsCount());
        if (!item.placeholder) {
            getConverterActivity().selectCategory(item.categoryId);
            getConverterActivity().setCurrencyIds(item.fromId, item.toId);
            closeDrawer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn = true;
        // The drawer toggle gets the first chance. If it doesn't handle the item, action_search
        // shows a toast and anything else goes to the default handling.
        if (!drawerToggle.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.action_search) {
                Toast.makeText(getActivity(), "Example action.", Toast.LENGTH_SHORT).show();
                return toReturn;
            }
            toReturn = super.onOptionsItemSelected(item);
        }
        return toReturn;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists both lists each time the fragment stops.
        FavoritesStore.saveFavorites(favorites);
        FavoritesStore.saveMostUsed(recents);
    }

}
