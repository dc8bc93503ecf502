/*
 * Feeds a four-page tab pager with song, album, artist and folder fragments built from the lists
 * passed to the constructor. getItem creates a new fragment for a page. instantiateItem records
 * whatever fragment the base class returns, whether new or restored from saved state, so
 * getFragmentAt can return the live fragment of a tab. Tab titles come from the songs_tab_titles
 * string array, which needs at least four entries.
 */
package com.Fensabex.Browser.musicplayer7741.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.Fensabex.Browser.musicplayer7741.Fragments.AlbumFragment;
import com.Fensabex.Browser.musicplayer7741.Fragments.ArtistFragment;
import com.Fensabex.Browser.musicplayer7741.Fragments.FolderFragment;
import com.Fensabex.Browser.musicplayer7741.Fragments.SongsFragment;
import com.Fensabex.Browser.musicplayer7741.Object.Album;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.R;

import java.util.ArrayList;

public class SongsFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private String tabTitles[];
    /**
     * Must match the four cases handled in getItem, instantiateItem and getFragmentAt.
     */
    final int PAGE_COUNT = 4;
    public ArrayList<Song_Detail> song_details = new ArrayList<>();
    public ArrayList<Album> album_details = new ArrayList<>();
    public ArrayList<Album> artist_details = new ArrayList<>();
    public ArrayList<String> folder_details = new ArrayList<>();

    private Context context;
    SongsFragment songsFragment;
    AlbumFragment albumFragment;
    ArtistFragment artistFragment;
    FolderFragment folderFragment;
    /**
     * Keeps references to the caller's lists rather than copies, and getItem passes these same
     * lists to the fragments.
     */
    public SongsFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<Song_Detail> arrayList, ArrayList<Album> album, ArrayList<Album> artist, ArrayList<String> folder_lists) {
        super(fm);
        this.context = context;
        tabTitles = context.getResources().getStringArray(R.array.songs_tab_titles);
        this.song_details=arrayList;
        this.album_details=album;
        this.artist_details=artist;
        this.folder_details=folder_lists;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // save the appropriate reference depending on position
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0:
                songsFragment = (SongsFragment) createdFragment;
                break;
            case 1:
                albumFragment=(AlbumFragment) createdFragment;
                break;
            case 2:
                artistFragment=(ArtistFragment) createdFragment;
                break;
            case 3:
                folderFragment=(FolderFragment)createdFragment;
        }
        return createdFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SongsFragment.newInstance(song_details, Constant.SONG_LIST.SONG);
            case 1:
                return AlbumFragment.newInstance(album_details, Constant.SONG_LIST.ALBUM);
            case 2:
                return ArtistFragment.newInstance(artist_details, Constant.SONG_LIST.ARTIST);
            case 3:
                return FolderFragment.newInstance(folder_details, Constant.SONG_LIST.FOLDER);
        }
        // Positions outside 0 to 3 give null; getCount keeps the pager inside that range.
        return null;
    }

    /**
     * Returns null for a tab that has not been instantiated yet, or for a position outside 0 to 3.
     */
    public Fragment getFragmentAt(int position) {
        switch (position) {
            case 0:
                return songsFragment;
            case 1:
                return albumFragment;
            case 2:
                return artistFragment;
            case 3:
                return folderFragment;
        }
        return null;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the title array directly, so an array with fewer entries than the page count
        // throws.
        return tabTitles[position];
    }
}
