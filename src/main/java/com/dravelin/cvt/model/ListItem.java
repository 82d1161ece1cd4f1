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
    
    public ListItem(ConversionPair pair) {
        source = pair.source;
        categoryId = pair.categoryId;
        fromId = pair.fromId;
        toId = pair.toId;
        favorite = true;
        order = pair.order;
    }
    
    public ListItem(RecentItem item) {
        source = item.source;
        categoryId = item.categoryId;
        fromId = item.fromId;
        toId = item.toId;
        favorite = false;
        order = item.order;
    }
    
    /**
     * A placeholder row. source stays null and the numbers stay 0.
     */
    public ListItem(boolean favorite) {
        this.placeholder = true;
        this.favorite = favorite;
    }
}
