/*
 * Holds a category's id, name and favorite flag together with a list of ConversionItem units.
 * Categories.searchUnits fills this list through clearUnits and addUnit. The copy constructor
 * copies each unit, so the copy's list can change without touching the source.
 */
package com.dravelin.cvt.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Category implements Cloneable {
	public int id;
	public String name;
	private List units;
	private boolean favorite;

	public Category(int id, String name, boolean favorite) {
		super();
		this.id = id;
		this.name=name;
		this.favorite=favorite;
		units=new ArrayList();
	}

	/**
	 * Copies the source's units one by one with ConversionItem's copy constructor.
	 */
	public Category(Category category) {
		this(category.getId(), category.getName(), category.favorite);
		units=new ArrayList();
		List sourceUnits = category.getUnits();
		for (Iterator it = sourceUnits.iterator(); it.hasNext();) {
			ConversionItem ci = (ConversionItem) it.next();
			units.add(new ConversionItem(ci));
		}
	}

	/**
	 * Assigns a new list instead of emptying the old one, so a list obtained earlier from getUnits
	 * keeps its entries.
	 */
	public void clearUnits(){
		units=new ArrayList();
	}

	public void addUnit(ConversionItem unit) {
		units.add(unit);
	}

	public void addUnits(List units) {
		this.units.addAll(units);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the internal list itself; changes to it change this category.
	 */
	public List getUnits() {
		return units;
	}

	public String toString() {
		return name;
	}
}
