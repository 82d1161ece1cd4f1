/*
 * Lets the user pick units of one conversion and save a default target unit for them in the
 * default-units preferences. showConversion loads and sorts the conversion's units. It fills the
 * list with a selectable adapter that also gets all current preferences, and fills a spinner with
 * the same units plus a leading no-conversion entry. Saving writes one preference per selected
 * unit, then clears the selection and reloads the preferences into the adapter. The shown
 * conversion and the selection survive recreation through the saved state.
 */
package com.dravelin.cvt.ui.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.CurrencyInfo;
import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.ui.adapter.UnitSpinnerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CopyConversionDetailFragment extends Fragment {

    /**
     * The same key holds the incoming conversion argument and the saved conversionId, so
     * onCreateView reads both the same way.
     */
    private static final String ARG_ITEM_ID = "cat";
    private static final String KEY_SELECT = "selected";

    /**
     * Stays -1 until showConversion runs.
     */
    long conversionId = -1;

    ListView listView;
    UnitSelectAdapter adapter;
    Spinner unitSpinner;
    UnitSpinnerAdapter spinnerAdapter;

    /**
     * Rereads every stored default so the list reflects entries just written.
     */
    private void refreshSelection() {
        SharedPreferences prefs = MyApplication.getInstance().getDefaultUnitsPrefs();
        Map<String, ?> all = prefs.getAll();
        adapter.setDefaultUnits(all);
    }

    /**
     * Parses the first four characters of the category code as an int; a code beginning 0012 gives
     * 12, and a code shorter than four characters throws.
     */
    private int getDefaultUnitId(long convId) {
        String code = NumberFormatter.getCategoryCode((int) convId);
        return Integer.valueOf(code.substring(0, 4));
    }


    public void showConversion(long convId) {
        conversionId = convId;
        Categories db = MyApplication.getInstance().getDatabaseHelper();
        ArrayList<CurrencyInfo> units = db.getUnitValues(convId);
        // Sorted by CurrencyInfo's natural order before the spinner copy is made, so both lists
        // share that order.
        Collections.sort(units);
        SharedPreferences prefs = MyApplication.getInstance().getDefaultUnitsPrefs();
        Map<String, ?> all = prefs.getAll();
        adapter = new UnitSelectAdapter(this, getActivity(), units, all);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DetailItemClickListener(this));
        // The spinner gets its own copy with an extra "don't convert" entry at the top.
        ArrayList<CurrencyInfo> spinnerUnits = (ArrayList) units.clone();
        String dontConvertText = getString(R.string.tv_dont_convert);
        // Inserting into the shallow clone leaves the list adapter's units untouched; the extra
        // entry takes position 0 and shifts every unit one place down in the spinner.
        spinnerUnits.add(0, new CurrencyInfo(9999, dontConvertText, getString(R.string.tv_no_conversion), 1, 1, ""));
        spinnerAdapter = new UnitSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1, spinnerUnits);
        unitSpinner.setAdapter(spinnerAdapter);
        int defaultUnitId = getDefaultUnitId(convId);
        // Preselects the spinner row whose id matches the default parsed from the category code.
        unitSpinner.setSelection(spinnerAdapter.getPositionForId(defaultUnitId));
        db.close();
    }

    /**
     * Does nothing before showConversion has built an adapter; otherwise it toggles the unit's
     * selection and scrolls to it.
     */
    public void selectUnit(long unitId) {
        if (adapter != null) {
            adapter.toggleItem(unitId);
            listView.setSelection(adapter.indexOfItemId(unitId));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.copy_conv_detail_opt, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View customView = inflater.inflate(R.layout.frag_copy_conv_detail, container, false);
        unitSpinner = (Spinner) customView.findViewById(R.id.frag_copy_conv_default_sp_new_default);
        listView = (ListView) customView.findViewById(R.id.listview);

        // Arguments take priority over saved state; an optional id argument then toggles and
        // scrolls to that unit.
        if (getArguments() != null && getArguments().containsKey(ARG_ITEM_ID)) {
            showConversion(getArguments().getLong(ARG_ITEM_ID));
            if (getArguments().containsKey("id")) {
                NumberFormatter.logMessage("id: " + getArguments().getLong("id"));
                selectUnit(getArguments().getLong("id"));
            }
        } else if (savedInstanceState != null) {
            showConversion(savedInstanceState.getLong(ARG_ITEM_ID));
        }
        // Restored only after showConversion, because that call replaces the adapter and would
        // drop any selection set earlier.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SELECT)) {
            adapter.setSelectedIds((List<Long>) savedInstanceState.getSerializable(KEY_SELECT));
        }
        return customView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean consumed = true;
        switch (id) {
            case R.id.copy_conv_detail_opt_select_all:
                adapter.toggleSelectAll();
                break;
            case R.id.copy_conv_detail_opt_save:
                // Saving with nothing selected only shows a toast.
                if (!adapter.hasSelection()) {
                    Toast.makeText(getActivity(), getString(R.string.toast_no_units_selected), Toast.LENGTH_SHORT).show();
                } else {
                    String paddedUnitId = NumberFormatter.padCode(unitSpinner.getSelectedItemId());
                    String paddedConversionId = NumberFormatter.padCode(conversionId);
                    SharedPreferences prefs = MyApplication.getInstance().getDefaultUnitsPrefs();
                    SharedPreferences.Editor editor = prefs.edit();
                    for (long i : adapter.getSelectedIds()) {
                        // Each key is the padded conversion id followed by the padded unit id.
                        // With units 3 and 5 selected, two entries are written, both mapped to the
                        // same padded spinner id.
                        String key = paddedConversionId + NumberFormatter.padCode(i);
                        editor.putString(key, paddedUnitId);
                    }
                    // commit writes synchronously, so refreshSelection below reads the new values.
                    editor.commit();
                    adapter.clearSelection();
                    refreshSelection();
                }
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_ITEM_ID, conversionId);
        // Selection is stored only when an adapter exists and returns a non-null id list, which
        // the cast requires to be Serializable.
        if (adapter != null && adapter.getSelectedIds() != null) {
            outState.putSerializable(KEY_SELECT, (Serializable) adapter.getSelectedIds());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
