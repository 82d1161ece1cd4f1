package com.dravelin.cvt.model;

/**
 * One row of a combined list. favorite is true for rows from a ConversionPair and false for rows
 * from a RecentItem.
 */
public class ListItem {
    public String source;
    public int categoryId;
    public long fromId;
    public long toId;
    public boolean favorite;    
    public boolean placeholder = false;
    public int order;
    
    public ListItem(ConversionPair vp) {
        source = vp.source;
        categoryId = vp.categoryId;
        fromId = vp.fromId;
        toId = vp.toId;
        favorite = true;
        order = vp.order;
    }
    
    public ListItem(RecentItem sp) {
        source = sp.source;
        categoryId = sp.categoryId;
        fromId = sp.fromId;
        toId = sp.toId;
        favorite = false;
        order = sp.order;
    }
    
    /**
     * A placeholder row. source stays null and the numbers stay 0.
     */
    public ListItem(boolean favorite) {
        this.placeholder = true;
        this.favorite = favorite;
    }
}
