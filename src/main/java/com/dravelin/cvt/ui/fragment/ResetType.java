package com.dravelin.cvt.ui.fragment;

/**
 * Defines possible reset types of the settings
 */
enum ResetType {
    /**
     * Chooses which store a confirmed reset clears.
     */
    MUSED, FAV, DEF_UNITS
}
