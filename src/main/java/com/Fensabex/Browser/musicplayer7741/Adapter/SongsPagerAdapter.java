/*
 * Supplies a one-page pager holding an AlbumSongsFragment for the given song list, titled with the
 * first entry of the songs_tab_titles array.
 */
package com.Fensabex.Browser.musicplayer7741.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.Fensabex.Browser.musicplayer7741.Fragments.AlbumSongsFragment;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.R;

import java.util.ArrayList;

public class SongsPagerAdapter extends FragmentStatePagerAdapter {
    private String tabTitles[];
    final int PAGE_COUNT = 1;
    public ArrayList<Song_Detail> song_details = new ArrayList<>();

    private Context context;

    /**
     * Stores the caller's list, which getItem passes on to the fragment.
     */
    public SongsPagerAdapter(FragmentManager fm, Context context, ArrayList<Song_Detail> arrayList) {
        super(fm);
        this.context = context;
        tabTitles = context.getResources().getStringArray(R.array.songs_tab_titles);
        this.song_details=arrayList;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return AlbumSongsFragment.newInstance(song_details);
        }
        // Only position 0 exists, and a getCount of 1 keeps the pager from asking for any other.
        return null;
    }



    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
