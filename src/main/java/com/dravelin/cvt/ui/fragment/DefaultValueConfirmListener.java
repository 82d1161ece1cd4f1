/*
 * Saves the text typed into the default value dialog when its OK button is pressed.
 */
package com.dravelin.cvt.ui.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

class DefaultValueConfirmListener implements DialogInterface.OnClickListener {
    private final SettingsFragment settingsFragment;
    private final EditText valueInput;

    DefaultValueConfirmListener(SettingsFragment settingsFragment, EditText valueInput) {
        this.settingsFragment = settingsFragment;
        this.valueInput = valueInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // saveDefaultValue rejects non-numeric text with a toast instead of saving it; the dialog
        // closes either way.
        settingsFragment.saveDefaultValue(valueInput.getText()
                .toString());
        dialog.dismiss();
    }
}
