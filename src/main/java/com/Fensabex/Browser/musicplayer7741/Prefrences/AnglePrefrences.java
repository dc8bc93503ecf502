/*
 * Stores and reads back a pair of floats, x and y, in the private "set_angle" preferences file.
 * setAngle writes both values under fixed keys in one synchronous commit. Each getter returns 0
 * for a key that has never been written.
 */
package com.Fensabex.Browser.musicplayer7741.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class AnglePrefrences {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    private static final String MY_PREFERENCES = "set_angle";

    private static final String is_x = "is_x";
    private static final String is_y = "is_y";

    public AnglePrefrences(Context context) {
        sharedPreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        // One editor is created per instance and reused by every setAngle call.
        editor = sharedPreferences.edit();
    }

    public void setAngle(float x,float y) {
        editor.putFloat(is_x,x);
        editor.putFloat(is_y,y);
        editor.commit();
    }

    public float getAngleX() {
        return sharedPreferences.getFloat(is_x, 0);
    }

    public float getAngleY() {
        return sharedPreferences.getFloat(is_y, 0);
    }
}
