/*
 * Pairs a category id with its name; toString yields the name.
 */
package com.dravelin.cvt.model;

public class ConverterItem {
    public int id;
    public String name;

    public ConverterItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String toString(){
        return name;
    }
}
