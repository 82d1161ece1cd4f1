/*
 * Reads and writes a SQLite database of unit categories. The "cats" table holds each category's id
 * and its name in one column per language. Each category also has its own table, named "c" plus
 * its id, with abbr, name, _id, factor and shift columns. Every public query first calls open(),
 * which creates the helper and a writable connection once and reuses them until close(). Category
 * names come from the column chosen by the static CurrencyInfo.languageIndex. Rows are mapped to
 * ConversionItem, CurrencyInfo, ConverterItem or Category objects.
 */
package com.dravelin.cvt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravelin.cvt.model.Category;
import com.dravelin.cvt.model.ConversionItem;
import com.dravelin.cvt.model.ConverterItem;
import com.dravelin.cvt.model.CurrencyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Categories {
	/**
	 * Null until open() runs; isOpen() treats null as closed.
	 */
	public SQLiteDatabase database;
	/**
	 * Replaced with a fresh instance by each write method, so values never carry over between
	 * writes.
	 */
	ContentValues values;
	// Categories listed ahead of all others
	public static List favoriteCategoryIds=Arrays.asList(45,89,4,87,10,3,74,79,11,12,22,29,30,42,59,62,67,82,90);
	// Order in which the unit tables are searched
	public static int[] categoryIds={45,89,4,87,10,3,74,79,11,12,22,29,30,42,59,62,67,82,90,
		1,2,5,6,7,8,9,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,
		31,32,33,34,35,36,37,38,39,40,41,43,44,46,47,48,49,
		50,51,52,53,54,55,56,57,58,60,61,63,64,65,66,68,69,70,71,
		72,73,75,76,77,78,80,81,83,84,85,86,88
	};

    /**
     * Empty means open() builds the helper with its one-argument constructor; otherwise this name
     * is passed on.
     */
    String databaseName = "";
    
    /**
     * Created by open() and closed by close(); a later open() builds a new one.
     */
    private DatabaseHelper dbHelper;
    private Context context;

	/**
	 * Nothing is opened here; the first query opens the database.
	 */
	public Categories(Context context) {
		this.context=context;
	}

    public Categories(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

	private boolean isOpen(){
		return database!=null?database.isOpen():false;
	}

	/**
	 * Maps the static languageIndex to the matching name column in "cats"; any index not listed
	 * falls to "nameEN". For example, LNG_DE (5) selects "nameDE".
	 */
	private String getNameColumn() {
		String column= "nameEN";
		switch (CurrencyInfo.languageIndex) {
			case CurrencyInfo.LNG_EN:
			default:
				column="nameEN";
				break;
			case CurrencyInfo.LNG_DE:
				column="nameDE";
				break;
			case CurrencyInfo.LNG_FR:
				column="nameFR";
				break;
			case CurrencyInfo.LNG_CN_T:
				column="nameCNt";
				break;
			case CurrencyInfo.LNG_ES:
				column="nameES";
				break;
			case CurrencyInfo.LNG_PT:
				column="namePT";
				break;
			case CurrencyInfo.LNG_TR:
				column="nameTR";
				break;
			case CurrencyInfo.LNG_CN_E:
				column="nameCNe";
				break;
			case CurrencyInfo.LNG_IT:
				column="nameIT";
				break;
			case CurrencyInfo.LNG_NL:
				column="nameNL";
				break;
			case CurrencyInfo.LNG_GR:
				column="nameGR";
				break;
			case CurrencyInfo.LNG_AE:
				column="nameAE";
				break;
			case CurrencyInfo.LNG_FI:
				column="nameFI";
				break;
			case CurrencyInfo.LNG_PL:
				column="namePL";
				break;
			case CurrencyInfo.LNG_SE:
				column="nameSE";
				break;
			case CurrencyInfo.LNG_DK:
				column="nameDK";
				break;
			case CurrencyInfo.LNG_UA:
				column="nameUA";
				break;
			case CurrencyInfo.LNG_ID:
				column="nameID";
				break;
			case CurrencyInfo.LNG_JA:
				column="nameJA";
				break;
			case CurrencyInfo.LNG_KR:
				column="nameKR";
				break;
			case CurrencyInfo.LNG_RU:
				column="nameRU";
				break;
			case CurrencyInfo.LNG_HU:
				column="nameHU";
				break;
			case CurrencyInfo.LNG_CZ:
				column="nameCZ";
				break;
			case CurrencyInfo.LNG_NO:
				column="nameNO";
				break;
		}
		return column;
	}

	/**
	 * Does nothing if a connection is already open, so every query can call it freely; it returns
	 * this, so calls can be chained after construction.
	 */
	public Categories open() {
		if (!isOpen()) {
			if (databaseName.equals("")) {
				dbHelper = new DatabaseHelper(context);
			}
			else {
				dbHelper = new DatabaseHelper(context, databaseName);
			}
			database = dbHelper.getWritableDatabase();
		}
		return this;
	}
	
	/**
	 * Looks the unit up by _id in table "c"+categoryId (category 12 reads c12) and returns its
	 * name, or "" when no row matches.
	 */
	public String getUnitName(int categoryId, long unitId) {
        open();
		Cursor c=database.query("c"+categoryId,
                new String[]{"abbr","name","_id","factor","shift"}, "_id='"+unitId+"'", null, null, null, null);
        
        String result = "";
        if (c!=null && c.getCount()!= 0) {
			c.moveToFirst();
        	result = c.getString(c.getColumnIndex("name"));
        }
		c.close();
        
        return result;
	}

	/**
	 * Returns the category's name in the current language column, or "" when the id is not in
	 * "cats".
	 */
	public String getCategoryName(long categoryId) {
		String nameColumn=getNameColumn();
        open();
		Cursor c=database.query("cats", new String[]{"_id",nameColumn}, "_id='"+categoryId+"'", null, null, null, null);
        
        String result = "";
        if (c!=null && c.getCount()!= 0) {
			c.moveToFirst();
        	result=c.getString(c.getColumnIndex(nameColumn));
        }
		c.close();
        
        return result;
	}
	
	/**
	 * Lists every unit of one category, sorted case-insensitively by name, with ties ordered by
	 * the exact name; an empty table gives an empty list.
	 */
	public List getUnits(int categoryId) {
        open();
        List units=new ArrayList();
		Cursor c=database.query("c"+categoryId, new String[]{"abbr","name","_id","factor","shift"}, null, null, null, null, "LOWER(name) asc, name asc");
        
        if (c!=null && c.getCount() > 0) {
			c.moveToFirst();
            while(!c.isAfterLast()){
            	ConversionItem ci=new ConversionItem(c.getInt(c.getColumnIndex("_id")), 
            			categoryId, 
            			c.getString(c.getColumnIndex("name")),
            			c.getString(c.getColumnIndex("abbr"))
            			);
            	units.add(ci);
            	c.moveToNext();
            }
        }
		c.close();
		if(c!=null && !c.isClosed()) c.close();
        return units;
	}

	/**
	 * Searches the tables of the given categories and returns those with at least one hit. The
	 * Category objects passed in are reused, and their unit lists are replaced by the matches.
	 * Categories without hits are left untouched and are not returned.
	 */
	public List searchUnits(String search, List categories) {
        open();
		List searchUnits=new ArrayList();
		// Single quotes are removed because the term is spliced into SQL string literals.
		String search1=search.replace("'", "");
		// A one-character term only matches an abbreviation exactly. A longer term matches a name
		// starting with it, a word inside a name after a space, or an exact abbreviation: "met"
		// finds "meter" and "cubic meter".
		String selection=search1.length()==1?"abbr LIKE '"+search1+"'":"name LIKE '"+search1+"%' COLLATE NOCASE OR name LIKE '% "+search1+"%' COLLATE NOCASE OR abbr LIKE '"+search1+"'";
		Cursor c = null;
		for (int i = 0; i < categories.size(); i++) {
			c=database.query("c"+((Category)categories.get(i)).getId(), new String[]{"abbr","name","_id","factor","shift"}, selection, null, null, null, null);
	        if (c!=null && c.getCount() > 0) {
	        	Category cu=(Category)categories.get(i);
	        	// Drops units from any earlier search before the new matches are added.
	        	cu.clearUnits();
	        	c.moveToFirst();
	            while(!c.isAfterLast()){
	            	ConversionItem ci=new ConversionItem(c.getInt(c.getColumnIndex("_id")), 
	            			((Category)categories.get(i)).getId(), 
	            			c.getString(c.getColumnIndex("name")),
	            			c.getString(c.getColumnIndex("abbr"))
	            			);
	            	cu.addUnit(ci);
	            	c.moveToNext();
	            }
	            searchUnits.add(cu);
	        }
			c.close();
		}
		if(c!=null && !c.isClosed()) c.close();
        return searchUnits;
	}

	/**
	 * Sets the factor of one row, chosen by _id, in table c10.
	 */
	public void updateFactor(long unitId, double newFactor) {
		values=new ContentValues();
		values.put("factor", newFactor);
        open();
        database.update("c10", values, "_id='"+unitId+"'", null);
	}

	/**
	 * Appends a row to table c10 with the given name, abbreviation and factor, and a shift of 0.
	 */
	public void insertUnit(String name, String abbr, double newFactor) {
		values=new ContentValues();
		values.put("name", name);
		values.put("abbr", abbr);
		values.put("factor", newFactor);
		values.put("shift", 0);
        open();
        database.insert("c10", null, values);
	}

	/**
	 * Finds an exact match, by name ignoring case or by abbreviation exactly, walking the tables
	 * in categoryIds order. It returns {categoryId, unitId} from the first table with a hit, so a
	 * unit in tables 4 and 1 yields category 4. It returns null when nothing matches.
	 */
	public int[] findUnitLocation(String search) {
        open();
        int[] ids=null;
		String search1=search.replace("'", "");
		String selection="name = '"+search1+"' COLLATE NOCASE OR abbr = '"+search1+"'";
		Cursor c = null;
		for (int i = 0; i < categoryIds.length; i++) {
			c=database.query("c"+categoryIds[i], new String[]{"abbr","name","_id","factor","shift"}, selection, null, null, null, null);
	        if (c!=null && c.getCount() > 0) {
	        	c.moveToFirst();
            	ids=new int[]{categoryIds[i], c.getInt(c.getColumnIndex("_id"))};
	        	c.close();
	            return ids;
	        }
			// Closes each table's cursor before moving on to the next table.
			if(c!=null) c.close();
		}
		if(c!=null) c.close();
        return ids;
	}

	/**
	 * Searches only table c10 and returns 0 when the abbreviation is not found.
	 */
	public long getUnitIdByAbbr(String abbr) {
        open();
        String abbr1=abbr.replace("'", "");
		Cursor c=database.query("c10", new String[]{"abbr","name","_id","factor","shift"}, "abbr='"+abbr1+"'", null, null, null, null);
        
        long result=0L;
        if (c!=null && c.getCount()!= 0) {
			c.moveToFirst();
        	result = c.getLong(c.getColumnIndex("_id"));
        }
		c.close();
        
        return result;
	}

    /**
     * Same lookup as getUnitName, but returns the abbreviation.
     */
    public String getUnitAbbr(int categoryId, long unitId) {
        open();
        Cursor c=database.query("c"+categoryId,
                new String[]{"abbr","name","_id","factor","shift"}, "_id='"+unitId+"'", null, null, null, null);
        
        String result = "";
        if (c!=null && c.getCount()!= 0) {
			c.moveToFirst();
        	result = c.getString(c.getColumnIndex("abbr"));
        }
		c.close();
        
        return result;
    }

    /**
     * Loads every row of the category table in storage order as CurrencyInfo objects ready for
     * format(). The result is null only if the query gives no cursor.
     */
    public ArrayList getUnitValues(long categoryId) {
        open();
        Cursor c=database.query("c"+categoryId,
                	new String[]{"abbr","name","_id","factor","shift","formular"}, null, null, null, null, null);
        ArrayList list = null;
        if (c!=null) {
			c.moveToFirst();
            list = new ArrayList();
            while(!c.isAfterLast()){
                // "x" is the formula value that format() treats as a plain factor and shift
                // conversion.
                String formula = -1==c.getColumnIndex("formular") ? "x" : c.getString(c.getColumnIndex("formular"));
            	CurrencyInfo ci = new CurrencyInfo(
            			c.getLong(c.getColumnIndex("_id")),
            			c.getString(c.getColumnIndex("name")),
            			c.getString(c.getColumnIndex("abbr")),
                        c.getDouble(c.getColumnIndex("factor")),
                        c.getDouble(c.getColumnIndex("shift")),
            			formula
            	);
            	list.add(ci);
            	c.moveToNext();
            }
			c.close();
        }
        return list;
    }

	/**
	 * Closes through the helper only while a connection is open, so calling it twice is harmless.
	 */
	public void close(){
		if(isOpen())
		dbHelper.close();
	}
	
	/**
	 * Lists all categories sorted by their name in the current language, the same ordering as
	 * getUnits.
	 */
	public ArrayList getCategories() {
		String nameColumn=getNameColumn();
        open();
        Cursor c=database.query("cats", new String[]{"_id",nameColumn}, null, null, null, null, "LOWER("+nameColumn+") asc, "+nameColumn+" asc");
        ArrayList list = null;
        if (c!=null) {
			c.moveToFirst();
            list = new ArrayList();
            while(!c.isAfterLast()){
            	ConverterItem ci = new ConverterItem(
            			c.getInt(c.getColumnIndex("_id")),
            			c.getString(c.getColumnIndex(nameColumn))
            			);
            	list.add(ci);
            	c.moveToNext();
            }
			c.close();
        }
        return list;
	}

	/**
	 * Makes two passes over one cursor: ids in favoriteCategoryIds come first, flagged true, then
	 * the rest, flagged false. Each group keeps the name order, not the order of the favorites
	 * list.
	 */
	public ArrayList getCategoriesWithFavorites() {
		String nameColumn=getNameColumn();
        open();
        Cursor c=database.query("cats", new String[]{"_id",nameColumn}, null, null, null, null, "LOWER("+nameColumn+") asc, "+nameColumn+" asc");
        ArrayList list = null;
        if (c!=null) {
			c.moveToFirst();
            list = new ArrayList();
            while(!c.isAfterLast()){
            	// The int column value is boxed to Integer, so it compares equal to the Integer
            	// elements of the favorites list.
            	if(favoriteCategoryIds.contains(c.getInt(c.getColumnIndex("_id")))){
	            	Category ci = new Category(
	            			c.getInt(c.getColumnIndex("_id")),
	            			c.getString(c.getColumnIndex(nameColumn)),
	            			true
	            			);
	            	list.add(ci);
            	}
            	c.moveToNext();
            }
			// Rewinds the cursor so the second pass sees every row again.
			c.moveToFirst();
            while(!c.isAfterLast()){
            	if(!favoriteCategoryIds.contains(c.getInt(c.getColumnIndex("_id")))){
	            	Category ci = new Category(
	            			c.getInt(c.getColumnIndex("_id")),
	            			c.getString(c.getColumnIndex(nameColumn)),
	            			false
	            			);
	            	list.add(ci);
            	}
            	c.moveToNext();
            }
			c.close();
        }
        return list;
	}
}
