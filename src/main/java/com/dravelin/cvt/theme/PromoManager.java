/*
 * Looks up a promo code in the static list and returns it only if it matches and is active. For
 * unknown or expired codes it shows a toast, unless ignoreToast is set.
 */
package com.dravelin.cvt.theme;

import android.content.Context;
import android.widget.Toast;

import com.dravelin.android.cvt.R;

import java.util.List;

public class PromoManager {

    static List<PromoInfo> promos = new PromoList();

    public static PromoInfo findPromo(String promocode, Context context, boolean ignoreToast) {
        PromoInfo promo = null;

        // Null or empty input returns null without a toast; otherwise the first matching promo
        // wins.
        if (promocode != null && !promocode.equals("")) {
            for (PromoInfo p : PromoManager.promos) {
                if (p.matches(promocode)) {
                    promo = p;
                    break;
                }
            }
            if (promo == null) {
                if (!ignoreToast) {
                    Toast.makeText(context, context.getString(R.string.toast_promo_not_valid), Toast.LENGTH_SHORT).show();
                }
            } else if (!promo.isActive()) {
                if (!ignoreToast) {
                    Toast.makeText(context, context.getString(R.string.toast_promo_expired), Toast.LENGTH_SHORT).show();
                }
                promo = null;
            }
        }

        return promo;
    }
}
