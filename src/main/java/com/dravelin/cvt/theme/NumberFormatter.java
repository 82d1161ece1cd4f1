/*
 * Provides static helpers for number display and unit-pair codes. format picks one of four lazily
 * built DecimalFormat patterns according to the value's magnitude. padCode and buildCode produce
 * the fixed-width codes that DatabaseCopier builds and PrefsHelper filters as preference keys.
 * getCategoryCode maps a category id to a default eight-digit code, and logMessage routes messages
 * through log with a fixed tag.
 */
package com.dravelin.cvt.theme;

import com.dravelin.android.cvt.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class NumberFormatter {

    /**
     * All five formats are null until initFormats runs; format checks only scientificFormat, so
     * initFormats must always set every one of them together.
     */
    static DecimalFormat scientificFormat;
    static DecimalFormat preciseFormat;
    static DecimalFormat mediumFormat;
    static DecimalFormat shortFormat;
    static DecimalFormat integerFormat;

    /**
     * Drawable ids of 19 category icons, kept in a fixed order.
     */
    public static List categoryIcons = Arrays.asList(
            R.drawable.ic_cat_length,
            R.drawable.ic_cat_weight,
            R.drawable.ic_cat_area,
            R.drawable.ic_cat_volume,
            R.drawable.ic_cat_currency,
            R.drawable.ic_cat_angle,
            R.drawable.ic_cat_temp,
            R.drawable.ic_cat_time,
            R.drawable.ic_cat_current,
            R.drawable.ic_cat_storage,
            R.drawable.ic_cat_energy,
            R.drawable.ic_cat_force,
            R.drawable.ic_cat_frequency,
            R.drawable.ic_cat_illumination,
            R.drawable.ic_cat_power,
            R.drawable.ic_cat_pressure,
            R.drawable.ic_cat_sound,
            R.drawable.ic_cat_velocity,
            R.drawable.ic_cat_numeral);

    public static String format(double input) {
        String displayValue;

        if (scientificFormat == null) {
            initFormats();
        }

        // Values whose magnitude lies outside 1e-6 to 1e12, including zero, use scientific
        // notation; for example, 1.5E13 becomes 15E12, because the ##0 integer part keeps
        // exponents at multiples of three.
        if (!(input <= 1.0E12 && input >= 0.000001 || input >= -1.0E12 && input <= -0.000001)) {
            displayValue = scientificFormat.format(input);

        } else if (input >= 10000 || input <= -10000) {
            displayValue = shortFormat.format(input);
        } else if (input >= 100 || input <= -100) {
            displayValue = mediumFormat.format(input);
        } else {
            displayValue = preciseFormat.format(input);
        }

        return displayValue;
    }

    // default unit pair code for the given category
    public static String getCategoryCode(int categoryId) {
        // Categories without a case fall back to this pair code.
        String code = "00010002";
        // Ids without a case, such as 5, keep the default code; cases 3, 11, 67 and 89 set the
        // same value as the default. Each code has the shape of two four-digit padCode fields.
        switch (categoryId) {
            case 3:
                code = "00010002";
                break;
            case 4:
                code = "00020001";
                break;

            case 10:
                code = "00020001";
                break;
            case 11:
                code = "00010002";
                break;

            case 12:
                code = "00120003";
                break;

            case 22:
                code = "00160001";
                break;

            case 29:
                code = "00010004";
                break;
            case 30:
                code = "00010007";
                break;

            case 42:
                code = "00010010";
                break;
            case 45:
                code = "00010009";
                break;

            case 59:
                code = "00020030";
                break;

            case 62:
                code = "00010005";
                break;

            case 67:
                code = "00010002";
                break;

            case 74:
                code = "00030001";
                break;

            case 79:
                code = "00110001";
                break;

            case 82:
                code = "00170006";
                break;

        case 87:
                code = "00010003";
                break;
            case 89:
                code = "00010002";
                break;
        }

        return code;
    }

    /**
     * Pads to at least four digits without truncating: 7 gives 0007, while 12345 stays 12345.
     */
    public static String padCode(long id) {
        return String.format("%1$04d", id);
    }

    public static String buildCode(long category, long keyOne) {
        return padCode(category) + padCode(keyOne);
    }

    /**
     * Concatenates the padded fields; for example, buildCode(10, 3, 7) gives 001000030007. Codes
     * built with category 10 start with 0010, which is the prefix PrefsHelper.listCodes keeps.
     */
    public static String buildCode(long category, long keyOne, long keyTwo) {
        return padCode(category) + padCode(keyOne) + padCode(keyTwo);
    }

    /**
     * Grouping in threes is turned on for every format except the scientific one.
     */
    private static void initFormats() {
        scientificFormat = new DecimalFormat("##0.####E0");
        preciseFormat = new DecimalFormat("#.######");
        mediumFormat = new DecimalFormat("#.####");
        shortFormat = new DecimalFormat("#.##");
        integerFormat = new DecimalFormat("#");
        preciseFormat.setGroupingUsed(true);
        preciseFormat.setGroupingSize(3);
        preciseFormat.getDecimalFormatSymbols().setGroupingSeparator('.');
        mediumFormat.setGroupingUsed(true);
        mediumFormat.setGroupingSize(3);
        mediumFormat.getDecimalFormatSymbols().setGroupingSeparator('.');
        shortFormat.setGroupingUsed(true);
        shortFormat.setGroupingSize(3);
        shortFormat.getDecimalFormatSymbols().setGroupingSeparator('.');
        integerFormat.setGroupingUsed(true);
        integerFormat.setGroupingSize(3);
        integerFormat.getDecimalFormatSymbols().setGroupingSeparator('.');
    }

    /**
     * Uses the fixed tag Converter for messages logged across the app.
     */
    public static void logMessage(String message) {
        log("Converter", message);
    }

    public static void log(String tag, String message) {}

}
