package com.Fensabex.Browser.musicplayer7741.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class EqualizerTunePrefrences {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    private static final String MY_PREFERENCES = "equalizer_tune";
    private static final int MODE_PRIVATE = 0;

    private static final String is_x = "mode";



    public EqualizerTunePrefrences(Context context) {
        sharedPreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setEqualizerTune(int x) {
        editor.putInt(is_x, x);
        editor.commit();
    }

    public int getEqualizerTune() {
        return sharedPreferences.getInt(is_x, 0);
    }

}
