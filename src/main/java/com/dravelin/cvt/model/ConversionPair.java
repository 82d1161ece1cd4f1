/*
 * Parses a 12-character key into a category id and from and to unit ids. It keeps an order number
 * for sorting pairs in ascending order.
 */
package com.dravelin.cvt.model;

import java.io.Serializable;

public class ConversionPair implements Serializable, Comparable {
    public String source;
    public int categoryId;
    public long fromId;
    public long toId;
	public int order;
    
    // The source holds three fixed-width four-digit fields
    public ConversionPair(String source) {
        this.source = source;
        // "001200030007" gives categoryId 12, fromId 3 and toId 7. A shorter key or one with
        // non-digits throws.
        categoryId = Integer.valueOf(source.substring(0, 4));
        fromId = Long.valueOf(source.substring(4, 8));
        toId = Long.valueOf(source.substring(8, 12));
    }
    
    public ConversionPair(String source, int orderInt) {
        this(source);
        
        order = orderInt;
    }

	/**
	 * Negative when this pair's order is lower, which sorts ascending.
	 */
	public int compareOrder(ConversionPair o) {
        return this.order-o.order;
    }
    
    public int compareTo(Object o) {
        return compareOrder((ConversionPair)o);
    }
}
