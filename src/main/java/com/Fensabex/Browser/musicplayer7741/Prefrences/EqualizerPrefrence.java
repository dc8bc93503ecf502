/*
 * Persists one on/off flag under "is_equalizer" in the shared "my_preferences" file. onEqualizer
 * writes it with a blocking commit, and isEqualizerOn reads it.
 */
package com.Fensabex.Browser.musicplayer7741.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class EqualizerPrefrence {
    private static final String IS_EQUALIZER = "is_equalizer";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    private static final String MY_PREFERENCES = "my_preferences";

    public EqualizerPrefrence(Context context) {
        sharedPreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void onEqualizer(boolean isOn) {
        editor.putBoolean(IS_EQUALIZER, isOn);
        editor.commit();
    }

    /**
     * Returns false until onEqualizer has been called at least once, so a fresh install starts
     * with the flag off.
     */
    public boolean isEqualizerOn() {
        return sharedPreferences.getBoolean(IS_EQUALIZER, false);
    }

}
