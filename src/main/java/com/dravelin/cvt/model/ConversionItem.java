package com.dravelin.cvt.model;

/**
 * One unit of a category, as listed in the categories drawer and its search results.
 */
public class ConversionItem {
	public int id;
	public int categoryId;
	public String name;
	public String abbr;

	public ConversionItem(int id, int categoryId, String name, String abbr) {
		this.id = id;
		this.categoryId = categoryId;
		this.name = name;
		this.abbr = abbr;
	}

	public ConversionItem(ConversionItem item) {
		this(item.id, item.categoryId, item.name, item.abbr);
	}

	public int getId() {
		return id;
	}

	public int getCategoryId() {
		return categoryId;
	}
}
