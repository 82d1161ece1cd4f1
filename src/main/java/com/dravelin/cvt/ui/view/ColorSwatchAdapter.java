/*
 * Each palette colour gets a row from item_color whose root view is itself the TextView, painted
 * in that colour. Only the row at selectedIndex gets the color_current text, in whichever of black
 * or white the brightness test picks.
 */
package com.dravelin.cvt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravelin.android.cvt.R;

/**
 * One row of solid colour per palette entry; the selected one carries a check mark in black or
 * white, whichever reads better on it.
 */
class ColorSwatchAdapter extends ArrayAdapter<Integer> {
    private final int selectedIndex;

    ColorSwatchAdapter(Context context, Integer[] colors, int selectedIndex) {
        super(context, R.layout.item_color, colors);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_color, parent, false);
        }
        int color = getItem(position);
        TextView swatch = (TextView) view;
        swatch.setBackgroundColor(color);
        // An index outside the palette, such as -1, leaves every row blank.
        swatch.setText(position == selectedIndex ? getContext().getString(R.string.color_current) : "");
        // Weighted brightness from 0 to 255. Yellow (255,255,0) gives (76245+149685)/1000 = 225,
        // which is over 150, so the text is black; blue (0,0,255) gives 29070/1000 = 29, so the
        // text is white.
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        swatch.setTextColor(brightness > 150 ? Color.BLACK : Color.WHITE);
        return view;
    }
}
