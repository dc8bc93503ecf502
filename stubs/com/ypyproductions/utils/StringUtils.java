package com.ypyproductions.utils;

/**
 * Small replacement for the string helper library that UtilFunctions calls.
 */
public class StringUtils {

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().length() == 0;
    }
}
