/*
 * Applies a promo code typed into the dialog when its OK button is pressed: a matching promo sets
 * and stores the user state, and the activity is told to update.
 */
package com.dravelin.cvt.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.theme.PrefsHelper;
import com.dravelin.cvt.theme.PromoInfo;
import com.dravelin.cvt.theme.PromoManager;

class PromoOkListener implements DialogInterface.OnClickListener {
    final ConverterActivity activity;
    final EditText codeInput;

    PromoOkListener(ConverterActivity c, EditText et){
        activity = c;
        codeInput = et;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        PromoInfo pi = PromoManager.findPromo(codeInput.getText().toString()
                , activity, false);
        // An unknown code (null promo) changes nothing; the only effect is hiding the keyboard
        // below.
        if(pi!=null){
            // promo code worked
            activity.userState = pi.getUserState();
            PrefsHelper.setLastCategory(activity, activity.userState);
            // Only states 14 and 17 show a congratulation toast; any other promo state is still
            // stored and applied, without a message.
            if(activity.userState == 14){
                Toast.makeText(activity,
                        activity.getString(R.string.toast_promo_congrats_pro),
                        Toast.LENGTH_SHORT).show();
            } else if(activity.userState == 17){
                Toast.makeText(activity,
                        activity.getString(R.string.toast_promo_congrats_adfree),
                        Toast.LENGTH_SHORT).show();
            }
            activity.onPromoUpdated();
        }
        // Runs for matching and non-matching codes alike, so the keyboard is dismissed after every
        // OK press.
        activity.hideKeyboard(codeInput);
    }
}
