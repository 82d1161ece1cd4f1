/*
 * Lists categories from the database and reports the chosen one to the host through
 * ItemSelectionCallback. onStart picks the mode: if the fragment manager already holds a fragment
 * in the detail container, the list uses single choice and tracks the checked row. In two-pane
 * mode the checked position is saved across recreation. When nothing is restored, the first row is
 * checked and reported at once. A cat argument is reported once and then removed.
 */
package com.dravelin.cvt.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.Category;

import java.util.ArrayList;

/**
 * Lists the categories. In two-pane mode the selected item stays checked.
 * <p/>
 * Activities containing this fragment MUST implement the {@link ItemSelectionCallback}
 * interface.
 */
public class CopyConversionMasterFragment extends Fragment {
    private static final String LAST_POSITION = "lastPos";

    /**
     * -1 means no saved position; it is set only from saved state or by the two-pane default.
     */
    int lastPosition = -1;
    ListView listView;
    ItemSelectionCallback callbacks;
    CategoryAdapter adapter;
    boolean twoPane;

    /**
     * Checks and scrolls to the row of the given category id; it relies on onStart having built
     * the adapter.
     */
    public void selectItem(int convId) {
        int pos = adapter.indexOfCategoryId(convId);
        listView.setItemChecked(pos, true);
        listView.setSelection(pos);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Activities containing this fragment must implement its callbacks.
        callbacks = (ItemSelectionCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(LAST_POSITION)) {
            lastPosition = savedInstanceState.getInt(LAST_POSITION);
        }
        View rootView = inflater.inflate(R.layout.frag_copy_conv_master, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only two-pane mode keeps a checked row, so only then is it saved.
        if (twoPane) {
            outState.putInt(LAST_POSITION, listView.getCheckedItemPosition());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getFragmentManager().findFragmentById(R.id.act_copy_conv_default_detail_container) != null) {
            // A detail container next to the list means two-pane mode.
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            twoPane = true;
        }
        listView.setOnItemClickListener(new MasterItemClickListener(this));
        // Categories are queried again on every start, and the helper is closed right after.
        Categories db = MyApplication.getInstance().getDatabaseHelper();
        ArrayList<Category> categories = db.getCategoriesWithFavorites(); //obtain real data from the db
        db.close();

        adapter = new CategoryAdapter(this, getActivity(), categories);
        listView.setAdapter(adapter);
        // A restored position is only checked and scrolled to; onItemSelected is not called for
        // it.
        if (lastPosition != -1) {
            listView.setItemChecked(lastPosition, true);
            listView.setSelection(lastPosition);
        } else if (twoPane) {
            lastPosition = 0;
            listView.setItemChecked(lastPosition, true);
            callbacks.onItemSelected(adapter.getItemId(lastPosition));
        }
        if (getArguments() != null && getArguments().containsKey("cat")) {
            callbacks.onItemSelected(getArguments().getLong("cat"));
            // Removing the argument stops later onStart calls from reporting the same category
            // again.
            getArguments().remove("cat");
        }
    }
}
