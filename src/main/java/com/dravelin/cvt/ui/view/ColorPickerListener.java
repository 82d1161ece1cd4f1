package com.dravelin.cvt.ui.view;

/**
 * Told the index of the colour picked in a ColorPickerDialog.
 */
public interface ColorPickerListener {
    void onColorPicked(int color, int typeViewResId, int whichButton);
}
