/*
 * Drives ConverterActivity under Robolectric to check four things: the not-allowed dialog on
 * start, the remove-ads dialog that appears as ad impressions build up, the purchase screen that
 * dialog launches, and how owned items change ad-free state. Each test gets its activity from
 * start(), then presses views and dialog buttons through helpers that idle the main looper, so
 * posted work has run before each assertion. Ad and purchase state is read back from PrefsHelper
 * as the impression count and the last-category value. b.reset() runs on both sides of every test.
 */
package com.dravelin.cvt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.a.a.a.b;
import com.dravelin.android.cvt.R;
import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.ui.activity.ConverterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Licence check, ads and the ad-free purchase (jobs 12-14) through ConverterActivity and the
 * licence, ad and billing stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Before
    @After
    public void resetStore() {
        b.reset();
    }

    private static void idle() {
        // idleFor advances the main looper's clock by one second and runs every task due by then,
        // so work posted with a short delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ConverterActivity start() {
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // idle() lets its posted work finish.
        ConverterActivity activity = Robolectric.buildActivity(ConverterActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Long-press on delete resets the input, which asks for an interstitial. */
    private static void clear(ConverterActivity activity) {
        activity.findViewById(R.id.tvCalcDel).performLongClick();
        idle();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** Clears until the fifth impression, which (not before) brings the remove-ads dialog. */
    private static AlertDialog removeAdsDialog(ConverterActivity activity) {
        // The latest dialog is captured first so the helper can prove that no new dialog came up
        // during the earlier clears.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Counting from the current impressions lets one test call this helper repeatedly: from 0
        // the target is 5, and from 5 it is 10.
        int target = PrefsHelper.getAdImpressions() + 5;
        // Stops one short of the target. From 0 it clears until the count reads 4, and the
        // assertSame below shows that no dialog appeared yet.
        while (PrefsHelper.getAdImpressions() < target - 1) {
            clear(activity);
        }
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        // This fifth clear must reach the target count and bring up a new dialog with the
        // remove-ads message.
        clear(activity);
        assertEquals(target, PrefsHelper.getAdImpressions());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        assertEquals(activity.getString(R.string.act_remove_ads_msg),
                shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static Intent startedBuyIntent(ConverterActivity activity) {
        // getNextStartedActivityForResult consumes the recorded start, so this must run right
        // after the button that launched the purchase.
        Intent buy = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("adfree", buy.getStringExtra("sku"));
        return buy;
    }

    @Test
    public void licenceRefusalShowsNotAllowedDialogWhoseButtonsFinish() {
        ConverterActivity activity = start();
        // On a fresh start the latest dialog is the not-allowed one. It must not be cancelable, so
        // only its buttons leave it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.act_not_allowed_msg), shadowOf(dialog).getMessage().toString());
        // The positive button finishes the activity and also opens util_pro_link with ACTION_VIEW.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.util_pro_link), link.getDataString());

        // A second activity checks the negative button, which finishes too but starts nothing.
        activity = start();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unpaidStoreKeepsAdsAndRemoveAdsDialogButtonsDoWhatTheySay() {
        ConverterActivity activity = start();
        // Passing -1 as the default means a missing value would fail this check. With nothing
        // owned the value reads 5.
        assertEquals(5, PrefsHelper.getLastCategory(activity, -1));
        assertFalse(activity.isAdFree());

        AlertDialog dialog = removeAdsDialog(activity);
        // Negative only dismisses the dialog; no activity is started.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This is the second dialog, reached at 10 impressions. Neutral opens the pro link and
        // leaves the activity running.
        click(removeAdsDialog(activity), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(activity.isFinishing());
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.util_pro_link), link.getDataString());

        // Remove ads starts the store's purchase screen; nothing is bought until it answers paid.
        click(removeAdsDialog(activity), DialogInterface.BUTTON_POSITIVE);
        Intent buy = startedBuyIntent(activity);
        // The purchase screen receives the app's package name as payload, which is the value the
        // inventory test treats as this package's.
        assertEquals(activity.getPackageName(), buy.getStringExtra("developerPayload"));
        assertEquals(5, PrefsHelper.getLastCategory(activity, -1));
        // A canceled result with no data must leave the value at 5 and the ads on.
        shadowOf(activity).receiveResult(buy, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(5, PrefsHelper.getLastCategory(activity, -1));
        assertFalse(activity.isAdFree());
        // Three dialogs brought the count to 15. Ads are still showing, so this clear adds one
        // more, giving 16.
        clear(activity);
        assertEquals(16, PrefsHelper.getAdImpressions());
    }

    @Test
    public void paidPurchaseMakesUserAdFree() {
        ConverterActivity activity = start();
        click(removeAdsDialog(activity), DialogInterface.BUTTON_POSITIVE);
        Intent buy = startedBuyIntent(activity);
        // The result data comes from b.paidResult for the same buy intent and is delivered with
        // RESULT_OK.
        shadowOf(activity).receiveResult(buy, Activity.RESULT_OK, b.paidResult(buy));
        idle();
        // A paid result sets the value to 1, makes the activity ad-free and shows the now-ad-free
        // toast.
        assertEquals(1, PrefsHelper.getLastCategory(activity, -1));
        assertTrue(activity.isAdFree());
        assertEquals(activity.getString(R.string.toast_now_adfree), ShadowToast.getTextOfLatestToast());
        // The dialog left the count at 5. While ad-free, a clear adds no impression, so the count
        // stays at 5.
        clear(activity);
        assertEquals(5, PrefsHelper.getAdImpressions());
    }

    @Test
    public void inventorySetsAdFreeOnlyForVerifiedPurchaseAndKeepsGoldState() {
        // The item is owned with this package as payload before start, so the user becomes ad-free
        // with no purchase flow.
        b.setOwned("adfree", RuntimeEnvironment.getApplication().getPackageName());
        ConverterActivity activity = start();
        assertEquals(1, PrefsHelper.getLastCategory(activity, -1));
        assertTrue(activity.isAdFree());
        clear(activity);
        // The count starts at 0, and an ad-free clear adds nothing to it.
        assertEquals(0, PrefsHelper.getAdImpressions());

        // A purchase whose payload is not this package's replaces the ad-free state.
        b.setOwned("adfree", "other.package");
        activity = start();
        // With other.package as payload, the value returns to 5 and ads come back.
        assertEquals(5, PrefsHelper.getLastCategory(activity, -1));
        assertFalse(activity.isAdFree());

        // State 17 is not the store's to give or take.
        PrefsHelper.setLastCategory(activity, 17);
        // Although other.package is still owned, a value of 17 survives start and the activity
        // counts as ad-free.
        activity = start();
        assertEquals(17, PrefsHelper.getLastCategory(activity, -1));
        assertTrue(activity.isAdFree());
    }
}
