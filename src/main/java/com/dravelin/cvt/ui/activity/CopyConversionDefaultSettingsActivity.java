package com.dravelin.cvt.ui.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.theme.ThemeUtils;
import com.dravelin.cvt.ui.fragment.CopyConversionDetailFragment;
import com.dravelin.cvt.ui.fragment.CopyConversionMasterFragment;
import com.dravelin.cvt.ui.fragment.ItemSelectionCallback;

/**
 * Activity for configuring the default copy conversions.
 */
public class CopyConversionDefaultSettingsActivity extends AppCompatActivity
    implements ItemSelectionCallback {

    /**
     * Builds the screen. In the single-container layout it also adds the master list, but only on
     * first creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the views inflate
        // with the default theme.
        this.setTheme(ThemeUtils.getThemeResource());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_conv_default);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(myToolbar);
        this.setTitle(getString(R.string.act_title_cc_behaviour));
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        Intent intent = getIntent();
        // Missing extras are logged as 0.
        NumberFormatter.logMessage("act cat: "+intent.getLongExtra("cat", 0));
        NumberFormatter.logMessage("act id: "+intent.getLongExtra("id", 0));

        // Check whether the activity is using the layout version with
        // the fragment_container FrameLayout. If so, we must add the first fragment
        if (findViewById(R.id.act_copy_conv_default_frag_container) != null) {
            // However, if we're being restored from a previous state,
            // then we don't need to do anything and should return or else we could end up with
            // overlapping fragments.
            if (savedInstanceState != null) {
                return;
            }
            // Create an instance of the master fragment
            CopyConversionMasterFragment firstFragment = new CopyConversionMasterFragment();
            // In case this activity was started with special instructions from an Intent,
            // pass the Intent's extras to the fragment as arguments
            firstFragment.setArguments(getIntent().getExtras());
            // Add the fragment to the 'fragment_container' FrameLayout
            getFragmentManager().beginTransaction()
                    .add(R.id.act_copy_conv_default_frag_container, firstFragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home is the toolbar back arrow, and it finishes the activity; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Receives the selected category id. In two-pane layout the existing detail fragment is
     * updated in place; otherwise a new detail fragment replaces the master list.
     */
    @Override
    public void onItemSelected(long id) {
        CopyConversionDetailFragment frag = (CopyConversionDetailFragment) getFragmentManager().findFragmentById(R.id.act_copy_conv_default_detail_container);
        if (frag != null) {
            // If the detail fragment is available, we're in two-pane layout...

            // Update the content of the detail fragment
            CopyConversionMasterFragment masterFrag = (CopyConversionMasterFragment) getFragmentManager().findFragmentById(R.id.act_copy_conv_default_master_container);
            frag.showConversion(id);

            // The launching intent's "id" extra applies to the first selection only and is then
            // removed, so later selections are not forced to that unit.
            if(getIntent().hasExtra("id")){
                long category;
                // With a "cat" extra, both panes switch to that category instead of the clicked
                // one before the unit is selected.
                if(getIntent().hasExtra("cat")) {
                    category = getIntent().getLongExtra("cat", -1);
                    frag.showConversion(category);
                    masterFrag.selectItem((int)category);
                }
                long conversion = getIntent().getLongExtra("id", -1);

                frag.selectUnit(conversion);
                getIntent().removeExtra("id");
            }
        } else {
            // Otherwise, we're in the one-pane layout and must swap frags...

            // Create fragment and give it an argument for the selected category
            frag = new CopyConversionDetailFragment();
            Bundle args = new Bundle();
            args.putLong("cat", id);
            // The "id" extra goes to the first detail fragment only and is then removed from the
            // intent.
            if(getIntent().hasExtra("id")) {
                args.putLong("id", getIntent().getLongExtra("id", -1));
                getIntent().removeExtra("id");
            }
            frag.setArguments(args);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            // Replace whatever is in the fragment_container view with this fragment,
            // and add the transaction to the back stack so the user can navigate back
            transaction.replace(R.id.act_copy_conv_default_frag_container, frag);
            // The back stack entry lets onBackPressed pop back to the master list and reset the
            // title.
            transaction.addToBackStack(null);

            // Commit the transaction
            transaction.commit();
            // The helper is closed right after the name lookup, and the title then shows the
            // chosen category.
            Categories categories = MyApplication.getInstance().getDatabaseHelper();
            String s = categories.getCategoryName(id);
            categories.close();
            setTitle(s);
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the activity is finished; otherwise
        // pop the back stack, taking the app back to the master fragment.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            // Back out of the detail fragment to the master list and
            // set the title back to that of this activity.
            setTitle(getString(R.string.act_title_cc_behaviour));
            getFragmentManager().popBackStack();
        }
    }
}
