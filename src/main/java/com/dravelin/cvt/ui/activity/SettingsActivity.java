/*
 * Shows the settings screen: it applies the app theme, sets up a toolbar whose back arrow closes
 * the activity, and places a SettingsFragment in the container view.
 */
package com.dravelin.cvt.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.theme.ThemeUtils;
import com.dravelin.cvt.ui.fragment.SettingsFragment;

/**
 * The activity that displays {@link SettingsFragment}.
 */
public class SettingsActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must come before super.onCreate and setContentView so the views are inflated with the chosen
    // theme.
    setTheme(ThemeUtils.getThemeResource());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    Toolbar myToolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
    myToolbar.setTitle(R.string.prefs_sett_cat_title);
    myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    myToolbar.setNavigationOnClickListener(new SettingsNavigationClickListener(this));
    // Uses replace rather than add, so a SettingsFragment restored by the fragment manager is
    // swapped for a new one instead of being stacked under it.
    getFragmentManager()
        .beginTransaction()
        .replace(R.id.container, new SettingsFragment())
        .commit();
  }
}
