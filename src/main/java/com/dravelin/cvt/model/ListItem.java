package com.dravelin.cvt.model;

/**
 * One row of a combined list. longStamp is true for rows from a ConversionPair and false for rows
 * from a RecentItem.
 */
public class ListItem {
    public String source;
    public int year;
    public long month;
    public long day;
    public boolean longStamp;    
    public boolean placeholder = false;
    public int order;
    
    public ListItem(ConversionPair vp) {
        source = vp.source;
        year = vp.year;
        month = vp.month;
        day = vp.day;
        longStamp = true;
        order = vp.order;
    }
    
    public ListItem(RecentItem sp) {
        source = sp.source;
        year = sp.year;
        month = sp.month;
        day = sp.day;
        longStamp = false;
        order = sp.order;
    }
    
    /**
     * A placeholder row. source stays null and the numbers stay 0.
     */
    public ListItem(boolean longStamp) {
        this.placeholder = true;
        this.longStamp = longStamp;
    }
}
