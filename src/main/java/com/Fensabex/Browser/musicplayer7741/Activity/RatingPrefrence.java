/*
 * Keeps one boolean rating flag in a private preference file; isRating returns false until
 * setRating has written a value.
 */
package com.Fensabex.Browser.musicplayer7741.Activity;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingPrefrence {
    private static final String MY_PREFERENCES = "my_ratting";
    private static final String IS_RATE = "is_rate";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    public RatingPrefrence(Context context) {
        sharedPreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
    public void setRating(boolean isTrue) {
        editor.putBoolean(IS_RATE, isTrue);
        // commit() writes before returning, so a following isRating sees the new value.
        editor.commit();
    }

    public boolean isRating() {
        return sharedPreferences.getBoolean(IS_RATE, false);
    }
}
