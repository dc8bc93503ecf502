/*
 * Keeps one integer mode in the "equalizer_tune" file. setEqualizerTune writes it with a
 * synchronous commit, and getEqualizerTune reads it, yielding 0 when nothing was saved.
 */
package com.Fensabex.Browser.musicplayer7741.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class EqualizerTunePrefrences {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    private static final String MY_PREFERENCES = "equalizer_tune";

    private static final String MODE = "mode";



    public EqualizerTunePrefrences(Context context) {
        sharedPreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Any int is stored as given, with no range check. CheckMusicIntentReceiver writes 2 here
     * whenever the headset is unplugged.
     */
    public void setEqualizerTune(int tune) {
        editor.putInt(MODE, tune);
        editor.commit();
    }

    public int getEqualizerTune() {
        return sharedPreferences.getInt(MODE, 0);
    }

}
