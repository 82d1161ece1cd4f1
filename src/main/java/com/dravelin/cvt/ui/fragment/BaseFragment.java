/*
 * Base fragment that gives subclasses their host cast to ConverterActivity, which throws
 * ClassCastException under any other host, and three flags read from boolean resources chosen for
 * the current configuration.
 */
package com.dravelin.cvt.ui.fragment;

import android.app.Fragment;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.ui.activity.ConverterActivity;

public class BaseFragment extends Fragment {

    protected ConverterActivity getConverterActivity() {
        return (ConverterActivity) getActivity();
    }

    protected boolean isCategoryInDrawer() {
        return getResources().getBoolean(R.bool.isCategoryFragmentInDrawer);
    }

    protected boolean isSw600() {
        return getResources().getBoolean(R.bool.isSw600);
    }

    protected boolean isSw720() {
        return getResources().getBoolean(R.bool.isSw720);
    }
}
