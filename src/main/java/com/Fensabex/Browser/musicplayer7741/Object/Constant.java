/*
 * Holds app-wide preference key names, page indices and tags, mutable static device fields, and a
 * lazily cached SharedPreferences and Editor used by the bass getters and setters. getSharedPref
 * and getEditor cache their result on the first call, so the Context passed first supplies the
 * instance kept for the process. The file name is always MM_secrets.
 */
package com.Fensabex.Browser.musicplayer7741.Object;

import android.content.Context;
import android.content.SharedPreferences;

public class Constant {
    public static final String IS_RATE = "is_rate";
    public static final String PURCHASE_ITEM = "purchase_item";

    public static final String MM_secrets = "secrets";
    public static final String MM_Album = "Album";
    public static final String MM_isBassEnable = "isBassEnable";
    public static final String MM_Bass = "Bass";
    public static final String MM_isVirtulizer = "isvisualizerenable";
    public static final String MM_Virtulizer = "visualizer";
    public static final String MM_secrets_virtualizer = "visualizer";
    /**
     * The page indices run from COVER_PAGE 0 to PULSE_PAGE 4, so PAGE_COUNT 5 matches their
     * number.
     */
    public static final int EQUALIZER_SEEKBAR_COUNT = 5;
    public static final int COVER_PAGE = 0;
    public static final int BAR_PAGE = 1;
    public static final int GD_PAGE = 2;
    public static final int SEA_PAGE = 3;
    public static final int PULSE_PAGE = 4;
    public static final int PAGE_COUNT = 5;
    /**
     * These non-final statics start empty, or with the given default, and can be reassigned
     * anywhere.
     */
    public static String DeviceId = "";
    public static String DeviceToken = "";
    public static String email = "";
    public static String name = "";
    public static String package_name = "";
    public static String track_country = "";
    public static String AdKey = "RemoveAdvertisement";
    public static final String AdRemoved = "adremoved";
    public static final String AddId = "addid";
    public static final String App_Open_FirstTime = "app_open_firsttime";
    public static final int SPLASH_VIEW_ANIMATION_DURATION = 1000;
    public static final int DOUBLE_EXIT_DURATION = 2000;
    public static final String DOUBLE_EXIT_TITLE = "Please click back again to exit";
    /**
     * Cached by getSharedPref and getEditor; both stay null until the first call.
     */
    public static SharedPreferences sp;
    public static SharedPreferences.Editor editor;
    public static final String FIRST = "first";
    public static final String SHARED_PREFS = "ConnectPreferences";
    public static final String GETDATA_COUNT = "getdata_count";
    public static final String DownloadComplete = "downloadcomplete";
    public static final String AUTO_ID = "auto_id";
    public static final String TYPE = "type";
    public static final String POSITON = "position";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String FOLDER = "folder";
    public static final String DESCRIPTION = "description";
    public static final String ICON = "icon";
    public static final String PLAY_LIST = "playlist";
    public static final String STORAGE_ROOT = "/storage/";
    public static final String COVER_PAGE_TAG = "siv";
    public static final String BAR_PAGE_TAG = "vv_bar";
    public static final String GD_PAGE_TAG = "vv_gd";
    public static final String SEA_PAGE_TAG = "vv_sea";


    public static SharedPreferences getSharedPref(Context context) {
        // Reuses the stored instance once it is set, so later context arguments are ignored.
        sp = sp == null ? context.getSharedPreferences(MM_secrets, Context.MODE_PRIVATE) : sp;
        return sp;
    }

    public static SharedPreferences.Editor getEditor(Context con) {
        // One Editor is kept and shared, so a put made by one caller is written by whichever
        // commit runs next.
        editor = editor == null ? getSharedPref(con).edit() : editor;
        return editor;
    }

    public static void setIsBassEnable(Context con, Boolean isBassEnable) {
        getEditor(con).putBoolean(MM_isBassEnable, isBassEnable);
        // commit writes synchronously and returns a success flag, which is ignored here.
        getEditor(con).commit();
    }

    public static boolean getIsBassEnable(Context con) {
        // Returns false until setIsBassEnable has stored a value.
        boolean IsBassEnable = getSharedPref(con).getBoolean(MM_isBassEnable, false);
        return IsBassEnable;
    }

    public static void setBass(Context con, int bass) {
        getEditor(con).putInt(MM_Bass, bass);
        getEditor(con).commit();
    }

    public static int getBass(Context con) {
        // Defaults to 0 when no bass level has been saved.
        return getSharedPref(con).getInt(MM_Bass, 0);
    }

    /**
     * Kinds of song list a screen can show, each carrying an int type code. ARTIST and FOLDER both
     * carry 3, so the code alone does not tell them apart.
     */
    public enum SONG_LIST {
        SONG(1),
        ALBUM(2),
        ARTIST(3),
        FOLDER(3);

        int type;

        private SONG_LIST(int type) {
            this.type = type;
        }
    }
}
