/*
 * Reads and writes strings in one private preference file named by Constant.SHARED_PREFS. commit
 * writes before returning. getPosition reads back numbers stored as text, such as the song number
 * CustomNotification saves under "position".
 */
package com.Fensabex.Browser.musicplayer7741.Object;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's shared preferences.
 */
public class Utils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public static void saveToUserDefaults(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Returns "" when nothing is saved under key.
     */
    public static String getFromUserDefaults(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * The saved value as a number, 0 when nothing is saved.
     */
    public static int getPosition(Context context, String key) {
        String value = getFromUserDefaults(context, key);
        // "12" gives 12. Text that is not a number makes parseInt throw NumberFormatException to
        // the caller.
        return value.equals("") ? 0 : Integer.parseInt(value);
    }
}
