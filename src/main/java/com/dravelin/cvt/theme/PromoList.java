/*
 * Holds one fixed promo entry, loaded into PromoManager.promos when the class initializes.
 */
package com.dravelin.cvt.theme;

import java.util.ArrayList;

final class PromoList extends ArrayList<PromoInfo> {

    PromoList() {
        super();
        this.add(new PromoInfo("appoftheday", 1439204340000L, 1439405940000L, 14));
    }
}
