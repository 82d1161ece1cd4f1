/*
 * Parses the same 12-digit key layout as ConversionPair, but into int ids. It sorts by order
 * descending, so the item with the highest order comes first.
 */
package com.dravelin.cvt.model;

import java.io.Serializable;

public class RecentItem implements Serializable, Comparable {
	public String source;
	public int categoryId;
	public int fromId;
	public int toId;
	public int order;
	public static int counter=0;

	public RecentItem(String source) {
		this.source = source;
		categoryId = Integer.valueOf(source.substring(0, 4));
		fromId = Integer.valueOf(source.substring(4, 8));
		toId = Integer.valueOf(source.substring(8, 12));
	}

	public RecentItem(String source, int orderInt) {
		this(source);

		order = orderInt;
	}

	// Descending by order
	public int compareOrder(RecentItem o) {
		return o.order - this.order;
	}

	public int compareTo(Object o) {
		return compareOrder((RecentItem) o);
	}
}
