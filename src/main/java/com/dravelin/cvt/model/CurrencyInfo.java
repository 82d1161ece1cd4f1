/*
 * Describes one unit with its factor, shift and formula. The static fields are shared settings:
 * languageIndex picks the name column that Categories reads, sortMode steers compareTo, and
 * inputValue is the single value every instance formats. format() converts inputValue into this
 * unit and stores the outcome in result and display.
 */
package com.dravelin.cvt.model;

import com.dravelin.cvt.theme.NumberFormatter;

import java.io.Serializable;

public class CurrencyInfo implements Serializable, Comparable {
    public static final int LNG_EN = 7;
    public static final int LNG_DE = 5;
    public static final int LNG_FR = 10;

    public static final int LNG_CN_T = 3;
    public static final int LNG_ES = 8;
    public static final int LNG_PT = 20;
    public static final int LNG_TR = 23;
    
    public static final int LNG_CN_E = 2;
    public static final int LNG_IT = 14;
    public static final int LNG_NL = 17;
    public static final int LNG_GR = 11;
    
    public static final int LNG_AE = 1;
    public static final int LNG_FI = 9;
    public static final int LNG_PL = 19;
    public static final int LNG_SE = 22;
    
    public static final int LNG_DK = 6;
    public static final int LNG_UA = 24;
    public static final int LNG_ID = 13;
    public static final int LNG_JA = 15;
    
    public static final int LNG_KR = 16;
    public static final int LNG_RU = 21;
    public static final int LNG_HU = 12;
    public static final int LNG_CZ = 4;
    
    public static final int LNG_NO = 18;
    
    public static final int SORT_INDEX = 0;
    public static final int SORT_VALUE = 1;
    public static final int SORT_RECENT = 2;


    public final static int DECIMAL = 10;
    public final static int BINARY = 2;
    public final static int OCTAL = 8;
    public final static int HEXADECIMAL = 16;
    
    public static int languageIndex;
    
    public static int sortMode;
    
    public static double inputValue;

    public long id;
    public String name;
    public double factor;
    public String display;
    public String formula;
    public String abbr;
    public double result;
    public double shift = 0;

    public CurrencyInfo(long id, String name, String abbr, double factor, double shift, String formula) {
        this.id = id;
        this.name = name;
        this.abbr = abbr;
        this.factor = factor;
        this.shift = shift;
        this.formula = formula;
    }

    /**
     * Also carries over the computed result and display text, which the main constructor leaves
     * unset.
     */
    public CurrencyInfo(CurrencyInfo currencyInfo) {
        this(currencyInfo.id, currencyInfo.name, currencyInfo.abbr, currencyInfo.factor, currencyInfo.shift, currencyInfo.formula);
        this.result = currencyInfo.result;
        this.display = currencyInfo.display;
    }

    /**
     * SORT_INDEX and unknown modes sort by name ignoring case. SORT_VALUE puts larger factors
     * first. SORT_RECENT sorts by ascending id, with the id difference cast to int.
     */
    public int compareWith(CurrencyInfo o) {
        int result;
        
        switch (sortMode) {
            case SORT_INDEX:
                result = this.getName().compareToIgnoreCase(o.getName());
                break;
                
            case SORT_VALUE:
                result = Double.compare(o.factor, this.factor);
                break;
          
            case SORT_RECENT:
                result = (int)(this.id - o.id);
                break;
                
            default:
                result = this.getName().compareToIgnoreCase(o.getName());
                break;
        }
        
        return result;
    }

    public String format() {
        // An inputValue of exactly Double.MIN_VALUE is shown as "NaN" without converting.
        if (inputValue == Double.MIN_VALUE) {
            display = "NaN";
            return display;
        }
        
        // A formula naming a radix shows the input in that number base
        if (formula != null && !formula.equals("x")) {
            // Radix formulas truncate the input to int: 10.7 with formula "16" displays "a".
            // Negative inputs show their 32-bit two's-complement digits.
            if (formula.equals(BINARY + "")) {
            	display = Integer.toBinaryString((int)inputValue);
	            return display;
            }
            else if (formula.equals(OCTAL + "")) {
            	display = Integer.toOctalString((int)inputValue);
	            return display;
            }
            else if (formula.equals(DECIMAL + "")) {
            	display = new Integer((int)inputValue).toString();
	            return display;
            }
            else if (formula.equals(HEXADECIMAL + "")) {
            	display = Integer.toHexString((int)inputValue);
	            return display;
            }
        }

        // For example, input 100 with shift 32 and factor 0.5 gives (100 - 32) * 0.5 = 34.
        result = (inputValue - shift) * factor;
        // Zero, including negative zero, bypasses the formatter and shows "0".
        if(result==0d){
        	display = "0";
            return display;
        }

        display = NumberFormatter.format(result);
        return display;
    }

    public String getName() {
        return name;
    }

    public int compareTo(Object o) {
        return compareWith((CurrencyInfo)o);
    }
}
