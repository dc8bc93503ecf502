/*
 * Saves a single integer progress value under "is_virtualizer" in the "my_virtualizer" preferences
 * file, so it survives restarts. The getter returns 0 when no value has been stored.
 */
package com.Fensabex.Browser.musicplayer7741.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class VirtualizerPrefrence {
    private static final String VIRTUALIZER_PROGRESS = "is_virtualizer";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private static final String MY_PREFERENCES = "my_virtualizer";

    public VirtualizerPrefrence(Context context) {
        sharedPreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
    /**
     * The value is written unchecked and committed synchronously, so it is on disk before this
     * returns.
     */
    public void setVirtualizerProgress(int progress) {
        editor.putInt(VIRTUALIZER_PROGRESS, progress);
        editor.commit();
    }

    public int getVirtualizerProgress() {
        return sharedPreferences.getInt(VIRTUALIZER_PROGRESS, 0);
    }
}
