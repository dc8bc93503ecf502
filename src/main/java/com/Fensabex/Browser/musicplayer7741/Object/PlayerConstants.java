/*
 * Every field is a plain static shared by reference. Assigning a list here makes all readers use
 * that very list object, and later changes to it are seen everywhere.
 */
package com.Fensabex.Browser.musicplayer7741.Object;

import java.util.ArrayList;

/**
 * Playback state shared by the screens, the service and the receivers.
 */
public class PlayerConstants {
    /**
     * The list that plays; SONG_NUMBER indexes it.
     */
    public static ArrayList<Song_Detail> SONGS_LIST = new ArrayList<>();
    /**
     * The rows the songs tab shows, filtered by the search field.
     */
    public static ArrayList<Song_Detail> SEARCH_LIST = new ArrayList<>();
    /**
     * Must index SONGS_LIST. SongService resets it to 0 when it has run past the end.
     */
    public static int SONG_NUMBER = 0;
    /**
     * True until CustomNotification.playSong starts a song; SongService.onDestroy sets it back.
     */
    public static boolean SONG_PAUSED = true;
    public static boolean IS_HEADPHONE_PLUGGED = false;
    /**
     * Set when playback was started by an intent, so the saved position is not restored.
     */
    public static boolean isIntent = false;
    /**
     * AlbumFragment keeps the albums here and ArtistFragment the artists in ALBUM_LIST.
     */
    public static ArrayList<Album> ARTIST_LIST = new ArrayList<>();
    public static ArrayList<Album> ALBUM_LIST = new ArrayList<>();
    public static ArrayList<String> FOLDER_LIST = new ArrayList<>();
}
