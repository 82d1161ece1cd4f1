package com.dravelin.cvt.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;

import com.dravelin.android.cvt.R;

/**
 * Lists the 19 theme colours (primary or accent palette), the current one marked, and reports
 * the index of the tapped colour. typeViewResId is the title of the dialog, which tells the two
 * palettes apart.
 */
public class ColorPickerDialog implements DialogInterface.OnClickListener {
    private ColorPickerListener listener;
    private int typeViewResId;

    public void show(Activity activity, int selectedIndex, ColorPickerListener listener, boolean isPrimary) {
        this.listener = listener;
        typeViewResId = isPrimary ? R.string.prefs_color_primary_title : R.string.prefs_color_accent_title;
        TypedArray palette = activity.getResources().obtainTypedArray(
                isPrimary ? R.array.palette_primary : R.array.palette_accent);
        Integer[] colors = new Integer[palette.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = palette.getColor(i, 0);
        }
        palette.recycle();
        new AlertDialog.Builder(activity)
                .setTitle(typeViewResId)
                .setAdapter(new ColorSwatchAdapter(activity, colors, selectedIndex), this)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onColorPicked(which, typeViewResId, DialogInterface.BUTTON_POSITIVE);
    }
}
