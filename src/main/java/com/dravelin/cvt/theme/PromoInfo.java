package com.dravelin.cvt.theme;

/**
 * A promo code, the period in which it can be redeemed (epoch milliseconds) and the user state it
 * grants.
 */
public class PromoInfo {

    private final String code;
    private final long start;
    private final long end;
    private final int userState;

    public PromoInfo(String code, long start, long end, int userState) {
        this.code = code;
        this.start = start;
        this.end = end;
        this.userState = userState;
    }

    public boolean matches(String promocode) {
        return code.equals(promocode.trim());
    }

    /**
     * True while the current time lies between start and end.
     */
    public boolean isActive() {
        long now = System.currentTimeMillis();
        return now >= start && now <= end;
    }

    public int getUserState() {
        return userState;
    }
}
