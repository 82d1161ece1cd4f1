package com.dravelin.cvt.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.CurrencyInfo;
import com.dravelin.cvt.theme.NumberFormatter;
import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.ui.activity.CopyConversionDefaultSettingsActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * While running, converts a value with a unit copied to the clipboard (e.g. "10 km") into the
 * default target unit stored for that unit on the default units screen, and shows the result in a
 * notification that opens that screen for the unit. Without pro access it converts once a day,
 * unless the try copy conversion dialog is open.
 */
public class CopyConversionService extends Service implements
        ClipboardManager.OnPrimaryClipChangedListener {

    private static final Pattern VALUE_WITH_UNIT =
            Pattern.compile("\\s*([-+]?[0-9]*\\.?[0-9]+(?:[eE][-+]?[0-9]+)?)\\s*(\\S.*?)\\s*");
    /**
     * Target id the default units screen stores for "don't convert".
     */
    private static final long NO_CONVERSION = 9999L;
    private static final int NOTIFICATION_ID = 1;

    private ClipboardManager clipboard;

    @Override
    public void onCreate() {
        super.onCreate();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        clipboard.removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0)
            return;
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        Matcher m = VALUE_WITH_UNIT.matcher(text);
        if (!m.matches())
            return;
        Categories db = MyApplication.getInstance().getDatabaseHelper();
        int[] location = db.findUnitLocation(m.group(2));
        if (location == null) {
            db.close();
            return;
        }
        String target = MyApplication.getInstance().getDefaultUnitsPrefs()
                .getString(NumberFormatter.buildCode(location[0], location[1]), null);
        // Checked last: outside the try dialog, shouldUpdateCategories uses up the day's conversion.
        if (target == null || Long.parseLong(target) == NO_CONVERSION
                || !(PrefsHelper.hasCatOrder(this) || PrefsHelper.shouldUpdateCategories(this))) {
            db.close();
            return;
        }
        CurrencyInfo from = null;
        CurrencyInfo to = null;
        for (CurrencyInfo info : (ArrayList<CurrencyInfo>) db.getUnitValues(location[0])) {
            if (info.id == location[1])
                from = info;
            if (info.id == Long.parseLong(target))
                to = info;
        }
        db.close();
        if (from == null || to == null)
            return;
        CurrencyInfo.inputValue = Double.valueOf(m.group(1)) / from.factor + from.shift;
        showResult(text.toString().trim(), to.format() + " " + to.abbr, location);
    }

    private void showResult(String copied, String converted, int[] location) {
        Intent intent = new Intent(this, CopyConversionDefaultSettingsActivity.class);
        intent.putExtra("cat", (long) location[0]);
        intent.putExtra("id", (long) location[1]);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_content_copy_grey600_24dp)
                .setContentTitle(copied)
                .setContentText(converted)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NOTIFICATION_ID, builder.build());
    }
}
