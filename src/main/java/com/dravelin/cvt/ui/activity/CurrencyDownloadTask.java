/*
 * Runs a currency rate download off the main thread and applies the result to the converter
 * screen. onPreExecute shows the update indicator on the activity given at construction.
 * doInBackground fetches rates through RateFetcher. onPostExecute then either reloads or refreshes
 * the unit list, or shows the last update time with an error toast. The indicator is hidden on
 * currentActivity, which attachActivity may replace while the task runs, so the task can report to
 * an activity other than the one that started it.
 */
package com.dravelin.cvt.ui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.theme.RateFetcher;

import java.util.Collections;

class CurrencyDownloadTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Set only once handleResult has run with the starting activity still alive; it stays false if
     * that activity was finishing.
     */
    public boolean finished;
    final ConverterActivity activity;
    private boolean forceRefresh;

    /**
     * May differ from activity; only this one receives the final hideUpdateIndicator call.
     */
    private ConverterActivity currentActivity;

    CurrencyDownloadTask(ConverterActivity c, ConverterActivity currentActivity,
                         boolean forceRefresh){
        activity = c;
        this.currentActivity = currentActivity;
        this.forceRefresh = forceRefresh;
    }

    /**
     * Skipped when no activity is attached or the attached one is finishing, so a closing screen
     * is not touched.
     */
    private void refreshActivity() {
        if (currentActivity != null && !currentActivity.isFinishing()) {
            currentActivity.hideUpdateIndicator();
        }
    }

    /**
     * If the download already completed, the newly attached activity hides its indicator at once;
     * otherwise handleResult does it later.
     */
    void attachActivity(ConverterActivity activity) {
        currentActivity = activity;
        if (finished) {
            refreshActivity();
        }
    }

    @Override
    protected Boolean doInBackground(String[] params) {
        return loadCurrencies(params);
    }

    protected Boolean loadCurrencies(String... data) {
        return RateFetcher.fetchRates(activity.getApplicationContext()
                , forceRefresh);
    }

    @Override
    protected void onPreExecute() {
        activity.showUpdateIndicator();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    protected void handleResult(Boolean result) {
        if (!activity.isFinishing()) {
            if (result) {
                activity.downloadRestored = false;
                // With two or fewer units the whole list is rebuilt through loadUnits and no
                // update times are stored; for example, a list of 2 takes this path, while a list
                // of 3 takes the refresh path below.
                if (activity.getConverterFragment().units.size() <= 2) {
                    activity.getConverterFragment().loadUnits();
                } else {
                    // Records the rate update time, plus the names update time when the refresh
                    // was forced, then reloads the category's items, sorts them and redraws
                    // without a full reload.
                    MyApplication.getInstance().getUpdateTimesPrefs().edit()
                            .putLong("currency"
                                    , System.currentTimeMillis()).commit();
                    if(forceRefresh){
                        MyApplication.getInstance().getUpdateTimesPrefs().edit()
                                .putLong("currencyNames"
                                        , System.currentTimeMillis()).commit();
                    }
                    activity.getConverterFragment().units = activity.getItems(activity.getCategory());
                    Collections.sort(activity.getConverterFragment().units);
                    activity.getConverterFragment().refreshDisplay(false);
                }
                activity.stopUpdateAnimation();
            } else {
                activity.showLastUpdate();
                Toast.makeText(activity.getApplicationContext()
                        , activity.getString(R.string.toast_error_currency_network)
                        , Toast.LENGTH_LONG).show();
            }
            // Marked only after the UI was updated, so a later attachActivity knows it can hide
            // the indicator straight away.
            finished = true;
            refreshActivity();
        }
    }
}
