/*
 * Empty marker interface that NavigationDrawerFragment's host activity must implement.
 */
package com.dravelin.cvt.ui.fragment;

public interface NavigationCallbacks {
}
