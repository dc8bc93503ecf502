/*
 * Creates a SongsFragment without arguments, so type stays null. A tap then plays from the given
 * song_details rather than from PlayerConstants.SEARCH_LIST.
 */
package com.Fensabex.Browser.musicplayer7741.Fragments;

import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;

import java.util.ArrayList;

/**
 * One album's, artist's or folder's songs; a tap plays from that list.
 */
public class AlbumSongsFragment extends SongsFragment {

    public static AlbumSongsFragment newInstance(ArrayList<Song_Detail> song_details) {
        AlbumSongsFragment fragment = new AlbumSongsFragment();
        fragment.song_details = song_details;
        return fragment;
    }
}
