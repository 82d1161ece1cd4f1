/*
 * Drives one unit-conversion screen: it builds a calculator keypad and two value panels, evaluates
 * what the user types and shows the converted result for the selected pair of units. Each key
 * press or swap flows into refreshDisplay, which parses the input, writes the shared static
 * CurrencyInfo.inputValue, calls format() on every unit and then reads the target unit's display
 * text. The selected unit ids, category and favorites are held by the hosting ConverterActivity
 * and its navigation drawer, so most methods go through getConverterActivity(). Lifecycle order
 * matters: onCreateView binds views, onActivityCreated loads units, and onStop persists the unit
 * selection and category to preferences.
 */
package com.dravelin.cvt.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import calc.expression.parser.Evaluator;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.CurrencyInfo;
import com.dravelin.cvt.theme.FabAnimator;
import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.theme.ThemeUtils;
import com.dravelin.cvt.ui.adapter.UnitAdapter;
import com.dravelin.cvt.ui.activity.ConverterActivity;
import com.dravelin.cvt.ui.view.CheckableFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment that handles every keypad, action-button and panel click itself through onClick, plus a
 * long press on the delete key through onLongClick.
 */
public class ConverterFragment extends BaseFragment
        implements View.OnClickListener, View.OnLongClickListener {

    static final AccelerateInterpolator accelerateInterpolator =
            new AccelerateInterpolator();
    private RelativeLayout converterLayout;
    private RelativeLayout valueLayout1;
    private RelativeLayout valueLayout2;
    private View firstPanel;
    private View secondPanel;
    private View divider;
    private CheckableFrameLayout fabButton;
    private RelativeLayout fabLayout;
    private RelativeLayout fabSpacerLayout;
    private TextView inputText;
    TextView outputText;
    private TextView unit1Text;
    private TextView unit2Text;
    private ImageView clearButton;
    private ImageView favoriteButton;
    private ImageView shareButton;
    private ImageView copyButton;
    private ImageView pasteButton;
    private LinearLayout hexRow1;
    private LinearLayout hexRow2;
    private TextView calc0Text;
    private TextView calc1Text;
    private TextView calc2Text;
    private TextView calc3Text;
    private TextView calc4Text;
    private TextView calc5Text;
    private TextView calc6Text;
    private TextView calc7Text;
    private TextView calc8Text;
    private TextView calc9Text;
    private TextView calcDelText;
    private TextView calcCommaText;
    private TextView calcExpText;
    private TextView calcPlusText;
    private TextView calcMinusText;
    private TextView calcMultiText;
    private TextView calcDivideText;
    private TextView calcAText;
    private TextView calcBText;
    private TextView calcCText;
    private TextView calcDText;
    private TextView calcEText;
    private TextView calcFText;
    private Vibrator vibrator;
    private AlertDialog dialog;
    private UnitAdapter unitAdapter;
    /**
     * True while the panels are in their first order; animateSwap flips it, and updateUnitLabels
     * uses it to decide which label shows which unit.
     */
    boolean swapped = true;
    /**
     * Holds the last reveal animation set started by revealFromView.
     */
    Animator animator;
    /**
     * Raw list of CurrencyInfo for the current category, replaced and sorted by loadUnits; the
     * other methods cast its elements to CurrencyInfo.
     */
    public ArrayList units;
    /**
     * Last converted result, used as the start value of the next animated refresh; refreshDisplay
     * updates it on every call.
     */
    double previousValue;
    private ImageView fabIcon;

    /**
     * Dismisses the dialog if it is present on the screen.
     */
    final void dismissDialog() {
        // Only a dialog that is still on screen is cancelled, so calling this twice or before any
        // picker was opened does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Builds a list of new CurrencyInfo objects made with the copy constructor, so the picker
     * adapter does not hold the objects in units.
     */
    private List copyUnitList() {
        ArrayList copiedList =
                new ArrayList();
        Iterator iter = units.iterator();
        CurrencyInfo info;

        while (iter.hasNext()) {
            info = (CurrencyInfo) iter.next();
            copiedList.add(new CurrencyInfo(info));
        }

        return copiedList;
    }

    /**
     * @return true if the app should vibrate
     */
    private boolean shouldVibrate() {
        // Vibration needs both a vibrator (set only in onActivityCreated) and the "vibrate"
        // preference, which is off when it was never stored.
        return vibrator != null
                && MyApplication.getInstance()
                .getDefaultPrefs().getBoolean("vibrate", false);
    }

    /**
     * Linear search by id; when no unit matches it falls back to the first unit, so an empty units
     * list makes this throw.
     */
    private CurrencyInfo findUnitById(long id) {
        Iterator iter = units.iterator();
        CurrencyInfo info;
        while (iter.hasNext()) {
            info = (CurrencyInfo) iter.next();
            if (info.id == id) return info;
        }
        return (CurrencyInfo) units.get(0);
    }

    /**
     * Linear blend of the two values by fraction, e.g. fraction 0.25 between 10 and 20 gives 10 *
     * 0.75 + 20 * 0.25 = 12.5, which is then formatted for display.
     */
    String interpolateValue(float fraction, double previousValue,
                                    double endValue) {

        double animVal = (previousValue * (1 - fraction)) + (endValue * fraction);
        NumberFormatter.logMessage("animation val: " + animVal);
        return NumberFormatter.format(animVal);
    }

    /**
     * Prepares the picker dialog's toolbar: the back arrow, the search menu and its listeners.
     */
    private void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new ConverterClickListener(this));

        //Inflate search menu
        toolbar.inflateMenu(R.menu.search);
        setupSearch(toolbar);

    }

    /**
     * Logs the reset with the text being discarded, then either clears at once or plays a circular
     * reveal in the accent colour first; the reveal's end listener is given this fragment.
     */
    private void resetInput(final View view) {

        //Track number of resets.
        trackEvent(
                "ui",
                "reset_input",
                inputText.getText().toString(), 0);

        //Without the animated state list the input is cleared right away
        if (!FabAnimator.supportsAnimatedStateList()) {
            clearInput();
        } else {
            final int revealColour =
                    ThemeUtils.getColorFromAttr(getActivity(), R.attr.CVTColorAccent);
            revealFromView(view, revealColour,
                    new ConverterAnimationEndListener(this));
        }
    }

    /**
     * Covers the converter area with a solid coloured view in the window overlay, grows it as a
     * circle from the centre of centerView, then fades it out.
     */
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private void revealFromView(View centerView, int color,
                                Animator.AnimatorListener listener) {
        // The overlay belongs to the decor view, so the coloured view is drawn above the whole
        // window without joining the layout.
        final ViewGroupOverlay overlay = (ViewGroupOverlay)
                getActivity().getWindow().getDecorView().getOverlay();

        Rect visibleThemeRect = new Rect();
        converterLayout.getGlobalVisibleRect(visibleThemeRect);

        // The new view's bounds are copied from the converter's visible rectangle; its top is only
        // set on sw600 and sw720 screens, so elsewhere it stays at 0, the window top.
        final View themeView = new View(getActivity());
        themeView.setBottom(visibleThemeRect.bottom);
        themeView.setLeft(visibleThemeRect.left);
        themeView.setRight(visibleThemeRect.right);
        if (isSw600() || isSw720()) {
            themeView.setTop(visibleThemeRect.top);
        }

        //set + attach the background color
        themeView.setBackgroundColor(color);
        overlay.add(themeView);

        //figure out the start point
        int[] itemLocation = new int[2];

        // Centre of the touched view in window coordinates; the x value is made relative to the
        // overlay view's left edge, the y value is not.
        centerView.getLocationInWindow(itemLocation);
        itemLocation[0] += centerView.getWidth() / 2;
        itemLocation[1] += centerView.getHeight() / 2;
        int left = itemLocation[0] - themeView.getLeft();
        int top = itemLocation[1];

        // Squared distances from the centre to the overlay view's top-left and top-right corners,
        // used to find the radius that covers the farther one.
        double xTopLeft = Math.pow(themeView.getLeft() - left, 2.0);
        double xTopRight = Math.pow(themeView.getRight() - left, 2.0);
        double yTopLeft = Math.pow(themeView.getTop() - top, 2.0);

        //get the maximum distance
        float startRadius = (float) Math.max(
                Math.sqrt(xTopLeft + yTopLeft),
                Math.sqrt(xTopRight + yTopLeft));

        // On large screens the radius becomes hypot(width, centreY - overlayTop), because bottom -
        // top + (centreY - bottom) cancels down to centreY - top.
        if (isSw600() || isSw720()) {
            startRadius = (float) Math.hypot(
                    themeView.getRight() - themeView.getLeft(),
                    themeView.getBottom() - themeView.getTop() +
                            (top - themeView.getBottom()));
        }
        // The circle grows from radius 0 at the computed centre; the caller's listener is attached
        // to this reveal only, so it fires when the reveal ends, before the fade.
        Animator animValueAnimator =
                ViewAnimationUtils.createCircularReveal(themeView,
                        left, top, 0, startRadius);

        int animDuration = getResources()
                .getInteger(android.R.integer.config_longAnimTime);
        animValueAnimator.setDuration(animDuration);
        animValueAnimator.addListener(listener);

        ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(themeView, View.ALPHA, 0f);

        int alphaAnimDuration = getResources()
                .getInteger(android.R.integer.config_mediumAnimTime);

        alphaAnimator.setDuration(alphaAnimDuration);

        // The reveal plays first and the fade to alpha 0 follows; the set-level listener is handed
        // the overlay and the coloured view so they can be dealt with when the whole set ends.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animValueAnimator).before(alphaAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new OverlayRemoveListener(this, overlay, themeView));

        animator = animatorSet;
        animator.start();
    }

    private void trackEvent(String category, String action, String label, int value) {
        MyApplication.getInstance().trackEvent(category, action, label, value);
    }

    /**
     * Every vibration goes through shouldVibrate, which also guards against a missing vibrator.
     */
    private void vibrateFor(long millis) {
        if (shouldVibrate()) {
            vibrator.vibrate(millis);
        }
    }

    /**
     * The search field is expanded but unfocused, so the list shows without the keyboard; query
     * changes and closing are handled by listener classes given this fragment.
     */
    private void setupSearch(final Toolbar toolbar) {
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu_search);

        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                searchView.setIconified(false);
                searchView.clearFocus();
                searchView.setOnQueryTextListener(
                        new SearchQueryListener(this, searchView));
                searchView.setOnCloseListener(
                        new SearchCloseListener(this, searchView));
            }
        }
    }

    //Methods for manipulating the input
    private void appendToInput(String next) {
        if (!inputText.isEnabled()) {
            inputText.setEnabled(true);
            inputText.setText("");
        }
        inputText.setText(inputText.getText().toString() + next);
        // Each append refreshes the result without animation and records the pair as a recent
        // calculation.
        refreshDisplay(false);
        logCalculation();
    }

    /**
     * Uses the content ClipboardManager on Honeycomb and later and the older text ClipboardManager
     * below it, then shows a confirmation toast either way.
     */
    private void copyToClipboard(String resultAndUnit) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) getActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip
                    = android.content.ClipData.newPlainText("TheUnitConverter", resultAndUnit);
            clipboard.setPrimaryClip(clip);
        } else {
            // API 10? use deprecated copy method
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(resultAndUnit);
        }
        Toast.makeText(getActivity(), getString(R.string.toast_copied), Toast.LENGTH_SHORT).show();
    }

    private void setFavoriteState(boolean favoriteState) {
        favoriteButton.setSelected(favoriteState);
    }

    //<editor-fold desc="Instance Methods">
    final void filterUnits(String search) {
        // Matching is a case-insensitive substring test on either the unit name or its
        // abbreviation; an empty search restores the full copied list.
        if (search.length() > 0) {
            List filteredList =
                    new ArrayList();
            for (CurrencyInfo element : (List<CurrencyInfo>) copyUnitList()) {
                if (element.getName().toLowerCase().contains(search.toLowerCase())
                        || element.abbr.toLowerCase()
                        .contains(search.toLowerCase())) {
                    filteredList.add(element);
                }
            }
            unitAdapter.setItems(filteredList);
        } else {
            unitAdapter.setItems(copyUnitList());
        }
    }

    /**
     * Hides the fragment's own FAB area and, when the layout has one, its spacer.
     */
    private void hideFabLayout() {
        fabLayout.setVisibility(View.GONE);
        if (fabSpacerLayout != null) {
            fabSpacerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An invisible divider marks the side-by-side layout, so panels move along x; otherwise they
     * stack and move along y.
     */
    private boolean isDividerInvisible() {
        return divider.getVisibility() == View.INVISIBLE;
    }

    /**
     * Sets the first panel's start x with a zero-duration animation, so it jumps into place: with
     * a 1000 px wide layout, a 300 px panel and a 56 px dimension, it goes from 500 to 500 - 300 -
     * 28 = 172.
     */
    private void animateFabPosition() {
        //Places the first panel horizontally when the divider is hidden
        if (isDividerInvisible()) {
            View panel = swapped ? firstPanel : secondPanel;
            int oldPos = panel.getWidth();
            int newPos = converterLayout.getWidth() / 2 - oldPos -
                    (getResources()
                            .getDimensionPixelSize(
                                    R.dimen.add_to_schedule_button_height_no_padding) / 2);

            ObjectAnimator animation = ObjectAnimator
                    .ofFloat(firstPanel, "x", converterLayout.getWidth() / 2, newPos);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(0);
            animation.start();
        }
    }

    /**
     * Moves the two panels past each other over 500 ms, then flips swapped, swaps the from and to
     * ids in the activity and refreshes the result with animation.
     */
    private void animateSwap() {
        ObjectAnimator animator1;
        ObjectAnimator animator2;
        if (isDividerInvisible()) {
            View panel = swapped ? firstPanel : secondPanel;
            int oldPos = panel.getWidth();
            int newPos = converterLayout.getWidth() / 2 - oldPos -
                    (getResources()
                            .getDimensionPixelSize(
                                    R.dimen.add_to_schedule_button_height_no_padding) / 2);
            // The panel picked by swapped moves from its offset position to the layout's centre
            // line.
            animator1 = ObjectAnimator
                    .ofFloat(swapped ? firstPanel : secondPanel, "x", newPos,
                            converterLayout.getWidth() / 2);
        } else {
            View panel = swapped ? firstPanel : secondPanel;

            int oldPos = panel.getHeight();
            // Stacked layout: the offset is half the layout height minus the panel height, so the
            // panel sits just above the centre line.
            int newPos = converterLayout.getHeight() / 2 - oldPos;
            animator1 = ObjectAnimator
                    .ofFloat(swapped ? firstPanel : secondPanel, "y", newPos,
                            converterLayout.getHeight() / 2);

        }

        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.setDuration(500);
        animator1.start();

        if (isDividerInvisible()) {
            View panel = !swapped ? firstPanel : secondPanel;
            int oldPos = panel.getWidth();
            int newPos = converterLayout.getWidth() / 2 - oldPos - (getResources()
                    .getDimensionPixelSize(
                            R.dimen.add_to_schedule_button_height_no_padding) / 2);
            // The other panel makes the opposite move, from the centre line to its offset
            // position, so the two trade places.
            animator2 = ObjectAnimator
                    .ofFloat(!swapped ? firstPanel : secondPanel, "x",
                            converterLayout.getWidth() / 2, newPos);
        } else {
            View panel = !swapped ? firstPanel : secondPanel;

            int oldPos = panel.getHeight();
            int newPos = converterLayout.getHeight() / 2 - oldPos;

            animator2 = ObjectAnimator
                    .ofFloat(!swapped ? firstPanel : secondPanel, "y",
                            converterLayout.getHeight() / 2, newPos);

        }

        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.setDuration(500);
        animator2.start();

        // The flag has to change before swapCurrencies and refreshDisplay, which read the new
        // order.
        swapped = !swapped;
        //swap currencies for activity
        getConverterActivity().swapCurrencies();

        //refresh output
        refreshDisplay(true);

        //Track event whenever units swapped
        trackEvent("ui",
                "swap", "",
                0);
    }

    /**
     * The drawer fragment toggles the key and reports the new state; the drawer is refreshed only
     * when a favorite is added, and the tracked action follows the new state.
     */
    private void toggleFavorite() {
        String key = buildKey(getCategoryId(), getUnit1Id(), getUnit2Id());
        boolean favoriteState =
                getConverterActivity().getNavigationDrawerFragment().toggleFavorite(key);
        setFavoriteState(favoriteState);
        //refresh the navigation drawer
        if (favoriteState) {
            ((ConverterActivity) getActivity()).refreshDrawer();
        }
        //track add event
        if (favoriteState) {
            trackEvent("ui",
                    "fav_create", key, 0);
        } else {
            trackEvent("ui",
                    "fav_delete", key, 0);
        }
    }

    /**
     * With one character left in user input, the input goes back to the disabled default
     * placeholder; longer input loses its last character; a disabled placeholder is left
     * unchanged, though the display still refreshes.
     */
    private void deleteLastDigit() {
        String currentValue = inputText.getText().toString();
        if (currentValue.length() == 1 && inputText.isEnabled()) {
            inputText.setEnabled(false);
            inputText.setText(getDefaultValue());
        } else if (currentValue.length() > 1 && inputText.isEnabled()) {
            inputText.setText(currentValue.substring(0, currentValue.length() - 1));
        }
        refreshDisplay(false);
    }

    /**
     * Puts the input back into the disabled placeholder state, refreshes, then asks the activity
     * to show its interstitial.
     */
    final void clearInput() {
        inputText.setEnabled(false);
        inputText.setText(getDefaultValue());
        refreshDisplay(false);
        getConverterActivity().showInterstitial();
    }

    private int getCategoryId() {
        return getConverterActivity().getCategory();
    }

    private long getUnit1Id() {
        return getConverterActivity().getFromCurrencyId();
    }

    private long getUnit2Id() {
        return getConverterActivity().getToCurrencyId();
    }

    /**
     * Shares the contents of the second result card
     * using Android's Intent.ACTION_SEND
     */
    private void shareResult() {
        // Shares the target unit's display text followed by its abbreviation, or by its name when
        // the abbreviation is empty.
        CurrencyInfo info = findUnitById(getUnit2Id());
        String unitType =
                info.abbr.equals("") ? info.name : info.abbr;
        String shareText = info.display + " " + unitType;

        //Track Sharing
        trackEvent("share",
                getConverterActivity().getCategory() + " " + info.id,
                info.display + " " + unitType, 0);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TITLE,
                getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Copies the same text that shareResult would send, then logs it.
     */
    private void copyResult() {
        CurrencyInfo info = findUnitById(getUnit2Id());
        String unitType =
                info.abbr.equals("") ? info.name : info.abbr;
        String resultAndUnit = info.display + " " + unitType;
        copyToClipboard(resultAndUnit);
        //Track Copying
        trackEvent("copy",
                getConverterActivity().getCategory() + " " + info.id,
                info.display + " " + unitType, 0);
    }

    /**
     * Puts the target unit's numeric result into the input, dropping a trailing ".0" from the
     * double's text form, e.g. 5.0 becomes "5" while 2.5 stays "2.5".
     */
    private void pasteResult() {
        CurrencyInfo info = findUnitById(getUnit2Id());
        String clipboardString = "" + info.result;
        if (clipboardString.endsWith(".0")) {
            clipboardString =
                    clipboardString.substring(0, clipboardString.length() - 2);
        }
        replaceInput(clipboardString);
        //Track Pasting
        trackEvent("paste",
                getConverterActivity().getCategory() + " " + info.id,
                clipboardString, 0);
    }

    /**
     * Stores the padded category code under "cat" in the last-position preferences.
     */
    private void saveLastCategory() {
        MyApplication.getInstance()
                .getLastPositionPrefs().edit()
                .putString("cat",
                        NumberFormatter.padCode(getCategoryId()))
                .commit();
    }

    /**
     * Placeholder value from preferences, "1" when none was stored.
     */
    private String getDefaultValue() {
        return MyApplication.getInstance()
                .getDefaultPrefs().getString("def_value", "1");
    }

    /**
     * Category 90 is the only one given the two extra letter rows; visibility changes only when it
     * differs from what the category needs.
     */
    private void updateHexVisibility() {
        //Only display hex panel if it's hex.
        if (getCategoryId() == 90 && hexRow1.getVisibility() == View.GONE) {
            hexRow1.setVisibility(View.VISIBLE);
            hexRow2.setVisibility(View.VISIBLE);
        } else if (getCategoryId() != 90 && hexRow1.getVisibility() == View.VISIBLE) {
            hexRow1.setVisibility(View.GONE);
            hexRow2.setVisibility(View.GONE);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Public Interface">
    //Public Methods

    public String buildKey(int categoryId, long unitFrom, long unitTo) {
        return NumberFormatter.buildCode(categoryId, unitFrom, unitTo);
    }

    /**
     * The icon animates from the current swapped state before animateSwap flips that state.
     */
    public void animateFabClick(ImageView view) {
        FabAnimator
                .create((AppCompatActivity) getActivity())
                .animateIcon(view, swapped, true);

        animateSwap();
    }

    /**
     * Emptying the text first makes appendToInput replace rather than extend it; a disabled input
     * also gets enabled on the way.
     */
    public void replaceInput(String str) {
        inputText.setText("");
        appendToInput(str);
    }

    /**
     * Nothing happens once the activity is gone or finishing, since every step reads unit ids from
     * it.
     */
    public void refreshDisplay(boolean withAnimation) {
        if (getConverterActivity() == null ||
                getConverterActivity().isFinishing())
            return;

        CurrencyInfo fromInfo = findUnitById(
                getConverterActivity().getFromCurrencyId());

        try {
            // The keypad's multiply and divide signs are mapped to the symbols the evaluator
            // takes; empty input is evaluated as the default value.
            String inputVal =
                    inputText.getText().toString()
                            .replace("×", "*")
                            .replace("÷", "/");

            inputVal = inputVal.equals("") ? getDefaultValue() : inputVal;

            // For category 90 the input is parsed as an integer in the radix stored as the source
            // unit's formula, e.g. radix 16 and "FF" give 255, which is divided by the unit's
            // factor and has its shift added.
            if (getConverterActivity().getCategory() == 90) {
                int hex = Integer.valueOf(inputVal,
                        Integer.valueOf(fromInfo.formula));

                CurrencyInfo.inputValue = hex / fromInfo.factor + fromInfo.shift;
            } else {
                //Get val for calculation
                Evaluator evaluator = new Evaluator();
                double calcVal = (Double) evaluator.evaluate(inputVal);
                CurrencyInfo.inputValue = calcVal / fromInfo.factor + fromInfo.shift;
            }
        } catch (NumberFormatException nfe) {
            trackEvent("error",
                    "read entered val", inputText.getText().toString(), 0);
            CurrencyInfo.inputValue = Double.MIN_VALUE;
        } catch (IllegalArgumentException iae) {
            trackEvent("error",
                    "read entered val", inputText.getText().toString(), 0);
            CurrencyInfo.inputValue = Double.MIN_VALUE;
        }

        //Store values.
        for (CurrencyInfo info : (ArrayList<CurrencyInfo>) units) {
            info.format();
        }

        CurrencyInfo toInfo =
                findUnitById(getConverterActivity().getToCurrencyId());

        //Test to see if you want to change the text
        if (!withAnimation) {
            outputText.setText(toInfo.display +
                    (TextUtils.isEmpty(toInfo.abbr) ? "" : " " + toInfo.abbr));
        } else {
            //Start before val
            double previous = previousValue;

            //Calculated val
            double after = toInfo.result;

            //Create animator for (0,1) tuple.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(500);
            animator.addUpdateListener(new
                                               ConversionValueAnimatorListener(this,
                                                                               previous, after, toInfo));
            animator.addListener(
                    new ConversionTextEndListener(this, toInfo));
            animator.start();
        }

        // Stored right away, not when the animation ends, so a quick second swap animates from the
        // newest result.
        previousValue = toInfo.result;

        //Update favorites whenever the refresh method is called
        refreshFavoriteState();
    }

    /**
     * Each call builds a fresh adapter from copied units, marks the current from or to unit as
     * selected, and keeps the dialog in a field so dismissDialog can close it.
     */
    public void showUnitPicker(boolean isFirst) {
        unitAdapter = new UnitAdapter(getActivity(), copyUnitList());
        unitAdapter.setSelectedId(isFirst ?
                getConverterActivity().getFromCurrencyId() :
                getConverterActivity().getToCurrencyId());

        View rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dlg_category_children, null);

        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_dlg);
        setupToolbar(toolbar);

        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(unitAdapter);
        // The item listener is told which side was opened, so it knows which unit to replace.
        listView.setOnItemClickListener(new SelectionItemClickListener(this, isFirst));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setInverseBackgroundForced(true);

        builder.setView(rootView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Sets the toolbar title to the category name, loads and sorts its units, then picks the unit
     * pair.
     */
    public void loadUnits() {
        getConverterActivity().getSupportActionBar().setTitle(getConverterActivity().findItemById(getCategoryId()).name);

        units = getConverterActivity().getItems(getCategoryId());
        Collections.sort(units);

        // A saved pair is restored for favorite categories or when one was stored for this
        // category; otherwise ids 0 and 1 are used.
        if (Categories.favoriteCategoryIds.contains(getCategoryId()) ||
                MyApplication.getInstance()
                .getLastPositionPrefs()
                .contains(NumberFormatter.padCode(getCategoryId()))) {
            restoreUnitSelection();
        } else {
            getConverterActivity().setCurrencyIds(0L, 1L);
        }

        //Called before UI is populated, call here.
        updateHexVisibility();
    }

    /**
     * Updates the contents of the unit type labels
     * sets first and second category names
     */
    public void updateUnitLabels() {
        String unit1 =
                findUnitById(getConverterActivity().getFromCurrencyId()).getName();
        String unit2 = findUnitById(getConverterActivity().getToCurrencyId()).getName();

        // When the panels are swapped, the labels trade units so each stays beside its panel.
        unit1Text.setText(swapped ? unit1 : unit2);
        unit2Text.setText(swapped ? unit2 : unit1);
        refreshDisplay(false);
    }

    /**
     * Retrieves and activates the last used unit positions for the current category
     *
     * @see #saveUnitSelection()
     */
    public void restoreUnitSelection() {

        // When nothing is stored for the category, the value from NumberFormatter.getCategoryCode
        // is used instead.
        String storedPosition =
                MyApplication.getInstance()
                        .getLastPositionPrefs()
                        .getString(NumberFormatter.padCode(
                                getConverterActivity().getCategory()),
                                NumberFormatter.getCategoryCode(
                                        getConverterActivity().getCategory()));

        // The stored string must be at least eight characters: the first four give the from id and
        // the next four the to id, e.g. "00030007" gives 3 and 7.
        int start = Integer.valueOf(storedPosition.substring(0, 4));
        int end = Integer.valueOf(storedPosition.substring(4, 8));

        getConverterActivity().setCurrencyIds(start, end);

    }

    /**
     * Stores the last used unit positions for the current category
     *
     * @see #restoreUnitSelection()
     */
    public void saveUnitSelection() {
        // Written under the same padded category key that restoreUnitSelection reads.
        MyApplication.getInstance()
                .getLastPositionPrefs().edit()
                .putString(NumberFormatter.padCode(getCategoryId()),
                        NumberFormatter.buildCode(getUnit1Id(), getUnit2Id()))
                .commit();
    }

    /**
     * Reads the favorite state for the current pair from the drawer fragment; refreshDisplay calls
     * this after every recalculation.
     */
    public void refreshFavoriteState() {
        String key = buildKey(getCategoryId(), getUnit1Id(), getUnit2Id());
        setFavoriteState(getConverterActivity().getNavigationDrawerFragment().isFavorite(key));
    }

    /**
     * Adds the current pair to the drawer's recents and logs the input text with it.
     */
    public void logCalculation() {
        String code = buildKey(getCategoryId(), getUnit1Id(), getUnit2Id());
        getConverterActivity().getNavigationDrawerFragment().addRecent(code);
        trackEvent("calc",
                code, inputText.getText().toString(), 0);
    }
    //</editor-fold>

    //<editor-fold desc="Android life cycle methods">
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the activity provides its own FAB, the fragment's FAB area is hidden.
        if (getConverterActivity().hasFabButton()) {
            hideFabLayout();
        }

        // Panel placement runs before units load, then the vibrator is fetched; until then
        // shouldVibrate is false.
        animateFabPosition();
        loadUnits();
        //Vibrator used for resets and button presses.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Tapping a value panel opens the unit picker and returns early, so it does not vibrate.
        switch (v.getId()) {
            case R.id.rlVal1:
                showUnitPicker(true);
                return;
            case R.id.rlVal2:
                showUnitPicker(false);
                return;
        }

        // Action buttons; ids not matched here fall through to the keypad switch.
        switch (v.getId()) {
            case R.id.ivActCopy:
                copyResult();
                break;
            case R.id.ivActPaste:
                pasteResult();
                break;
            case R.id.ivActShare:
                shareResult();
                break;
            case R.id.ivActFavorite:
                toggleFavorite();
                break;
            case R.id.ivActClear:
                resetInput(clearButton);
                break;
            case R.id.fabButton:
                animateFabClick(fabIcon);

                break;
        }

        // Keypad keys append their character; both the letter E key and the exponent key append
        // "E", and the multiply and divide keys append display signs that refreshDisplay maps
        // later.
        switch (v.getId()) {
            case R.id.tvCalcA:
                appendToInput("A");
                break;
            case R.id.tvCalcB:
                appendToInput("B");
                break;
            case R.id.tvCalcC:
                appendToInput("C");
                break;
            case R.id.tvCalcD:
                appendToInput("D");
                break;
            case R.id.tvCalcE:
                appendToInput("E");
                break;
            case R.id.tvCalcF:
                appendToInput("F");
                break;
            case R.id.tvCalc1:
                appendToInput("1");
                break;
            case R.id.tvCalc2:
                appendToInput("2");
                break;
            case R.id.tvCalc3:
                appendToInput("3");
                break;
            case R.id.tvCalc4:
                appendToInput("4");
                break;
            case R.id.tvCalc5:
                appendToInput("5");
                break;
            case R.id.tvCalc6:
                appendToInput("6");
                break;
            case R.id.tvCalc7:
                appendToInput("7");
                break;
            case R.id.tvCalc8:
                appendToInput("8");
                break;
            case R.id.tvCalc9:
                appendToInput("9");
                break;
            case R.id.tvCalcComma:
                appendToInput(".");
                break;
            case R.id.tvCalc0:
                appendToInput("0");
                break;
            case R.id.tvCalcExp:
                appendToInput("E");
                break;
            case R.id.tvCalcDel:
                deleteLastDigit();
                break;
            case R.id.tvCalcPlus:
                appendToInput("+");
                break;
            case R.id.tvCalcMinus:
                appendToInput("-");
                break;
            case R.id.tvCalcMulti:
                appendToInput("×");
                break;
            case R.id.tvCalcDivide:
                appendToInput("÷");
                break;
        }
        // Every click that reaches here, matched or not, asks for a 10 ms vibration.
        vibrateFor(10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up every view by id, then registers this fragment as the click listener for all
        // buttons and keys.
        View rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_fragment_converter, container, false);
        converterLayout = (RelativeLayout) rootView.findViewById(R.id.conv);
        valueLayout1 = (RelativeLayout) rootView.findViewById(R.id.rlVal1);
        valueLayout2 = (RelativeLayout) rootView.findViewById(R.id.rlVal2);
        firstPanel = rootView.findViewById(R.id.v1);
        secondPanel = rootView.findViewById(R.id.v2);
        divider = rootView.findViewById(R.id.vDivider);
        fabButton = (CheckableFrameLayout) rootView.findViewById(R.id.fabButton);
        fabIcon = (ImageView) rootView.findViewById(R.id.fabIcon);
        fabLayout = (RelativeLayout) rootView.findViewById(R.id.rlFab);
        fabSpacerLayout = (RelativeLayout) rootView.findViewById(R.id.rlFabSpacer);
        inputText = (TextView) rootView.findViewById(R.id.tvVal1);
        outputText = (TextView) rootView.findViewById(R.id.tvVal2);
        unit1Text = (TextView) rootView.findViewById(R.id.tvUnit1);
        unit2Text = (TextView) rootView.findViewById(R.id.tvUnit2);
        clearButton = (ImageView) rootView.findViewById(R.id.ivActClear);
        favoriteButton = (ImageView) rootView.findViewById(R.id.ivActFavorite);
        shareButton = (ImageView) rootView.findViewById(R.id.ivActShare);
        copyButton = (ImageView) rootView.findViewById(R.id.ivActCopy);
        pasteButton = (ImageView) rootView.findViewById(R.id.ivActPaste);
        hexRow1 = (LinearLayout) rootView.findViewById(R.id.digitHex1);
        hexRow2 = (LinearLayout) rootView.findViewById(R.id.digitHex2);
        calc0Text = (TextView) rootView.findViewById(R.id.tvCalc0);
        calc1Text = (TextView) rootView.findViewById(R.id.tvCalc1);
        calc2Text = (TextView) rootView.findViewById(R.id.tvCalc2);
        calc3Text = (TextView) rootView.findViewById(R.id.tvCalc3);
        calc4Text = (TextView) rootView.findViewById(R.id.tvCalc4);
        calc5Text = (TextView) rootView.findViewById(R.id.tvCalc5);
        calc6Text = (TextView) rootView.findViewById(R.id.tvCalc6);
        calc7Text = (TextView) rootView.findViewById(R.id.tvCalc7);
        calc8Text = (TextView) rootView.findViewById(R.id.tvCalc8);
        calc9Text = (TextView) rootView.findViewById(R.id.tvCalc9);
        calcDelText = (TextView) rootView.findViewById(R.id.tvCalcDel);
        calcCommaText = (TextView) rootView.findViewById(R.id.tvCalcComma);
        calcExpText = (TextView) rootView.findViewById(R.id.tvCalcExp);
        calcPlusText = (TextView) rootView.findViewById(R.id.tvCalcPlus);
        calcMinusText = (TextView) rootView.findViewById(R.id.tvCalcMinus);
        calcMultiText = (TextView) rootView.findViewById(R.id.tvCalcMulti);
        calcDivideText = (TextView) rootView.findViewById(R.id.tvCalcDivide);
        calcAText = (TextView) rootView.findViewById(R.id.tvCalcA);
        calcBText = (TextView) rootView.findViewById(R.id.tvCalcB);
        calcCText = (TextView) rootView.findViewById(R.id.tvCalcC);
        calcDText = (TextView) rootView.findViewById(R.id.tvCalcD);
        calcEText = (TextView) rootView.findViewById(R.id.tvCalcE);
        calcFText = (TextView) rootView.findViewById(R.id.tvCalcF);

        fabButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
        valueLayout1.setOnClickListener(this);
        valueLayout2.setOnClickListener(this);

        calc0Text.setOnClickListener(this);
        calc1Text.setOnClickListener(this);
        calc2Text.setOnClickListener(this);
        calc3Text.setOnClickListener(this);
        calc4Text.setOnClickListener(this);
        calc5Text.setOnClickListener(this);
        calc6Text.setOnClickListener(this);
        calc7Text.setOnClickListener(this);
        calc8Text.setOnClickListener(this);
        calc9Text.setOnClickListener(this);
        calcDelText.setOnClickListener(this);
        // The delete key also takes a long press, which resets the whole input.
        calcDelText.setOnLongClickListener(this);
        calcCommaText.setOnClickListener(this);
        calcExpText.setOnClickListener(this);
        calcPlusText.setOnClickListener(this);
        calcMinusText.setOnClickListener(this);
        calcMultiText.setOnClickListener(this);
        calcDivideText.setOnClickListener(this);
        calcAText.setOnClickListener(this);
        calcBText.setOnClickListener(this);
        calcCText.setOnClickListener(this);
        calcDText.setOnClickListener(this);
        calcEText.setOnClickListener(this);
        calcFText.setOnClickListener(this);

        // Sets the FAB icon to match the initial swapped state without animating.
        FabAnimator.create((AppCompatActivity) getActivity()).animateIcon(fabIcon, swapped, false);

        // Initial input priority: a value handed over by the activity, then saved state, then the
        // disabled default placeholder.
        String extraValue = getConverterActivity().consumeExtraValue();

        if (!extraValue.equals("")) {
            inputText.setText(extraValue);
        } else if (savedInstanceState != null && savedInstanceState.containsKey("val")) {
            inputText.setText(savedInstanceState.getString("val"));
        } else {
            inputText.setEnabled(false);
            inputText.setText(getDefaultValue());
        }
        return rootView;
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on delete resets the input and consumes the event; other views are not
        // handled.
        switch (v.getId()) {
            case R.id.tvCalcDel:
                resetInput(calcDelText);
                return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only user-entered input is saved; a placeholder is not, so it comes back as the current
        // default.
        if (inputText.isEnabled()) outState.putString("val", inputText.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both the unit pair and the category are saved whenever the fragment stops.
        saveUnitSelection();
        saveLastCategory();
    }
    //</editor-fold>
}
