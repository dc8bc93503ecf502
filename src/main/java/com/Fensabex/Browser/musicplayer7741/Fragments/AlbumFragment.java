/*
 * Shows the album list in a ListView. Tapping a row loads that album's songs, or the row's artist
 * songs when type is not ALBUM, and hands them to the hosting MusicPlayerActivity. onCreate fills
 * the shared PlayerConstants.ARTIST_LIST from UtilFunctions.getAllAlbums only when it is empty. It
 * then builds albumIdArrayList with one entry per album in the same order, which the adapter reads
 * by row. A tap stores the position in the activity's selectedItemposAlbum and the songs in
 * PlayerConstants.SONGS_LIST, and onCreateView scrolls back to that stored position. The host must
 * be a MusicPlayerActivity, because getActivity() is cast to it.
 */
package com.Fensabex.Browser.musicplayer7741.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Adapter.AlbumDetailAdapter;
import com.Fensabex.Browser.musicplayer7741.Object.Album;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.UtilFunctions;
import com.Fensabex.Browser.musicplayer7741.R;

import java.util.ArrayList;

public class AlbumFragment extends Fragment {

    /**
     * newInstance sets this, but onCreate replaces it with the shared list, so the list given to
     * newInstance is not the one shown.
     */
    public ArrayList<Album> album_details = new ArrayList<>();
    /**
     * Static, so the last AlbumFragment to create its view owns it, and scrollListView on any
     * instance moves that list.
     */
    public static ListView Song_listview;
    AlbumDetailAdapter adapter;
    Constant.SONG_LIST type;
    /**
     * Index i holds the value computed for album_details entry i.
     */
    ArrayList<Long> albumIdArrayList = new ArrayList<>();

    /**
     * type is kept in the arguments as well, so a fragment the system recreates keeps it.
     */
    public static AlbumFragment newInstance(ArrayList<Album> album_details, Constant.SONG_LIST type) {
        AlbumFragment fragment = new AlbumFragment();
        fragment.album_details = album_details;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading type back from the arguments only works for fragments made through newInstance,
        // the only place arguments are set.
        type = (Constant.SONG_LIST) getArguments().getSerializable("type");
        // Albums are loaded once and reused by later fragments while the shared list stays
        // non-empty.
        if (PlayerConstants.ARTIST_LIST.size() <= 0)
            PlayerConstants.ARTIST_LIST = UtilFunctions.getAllAlbums(getActivity());

        album_details = PlayerConstants.ARTIST_LIST;
        // Cleared so that a repeated onCreate does not append a second set and shift indexes
        // against album_details.
        albumIdArrayList.clear();
        for(int i=0; i < album_details.size(); i++) {
            int album_id = album_details.get(i).getAlbum_id();
            albumIdArrayList.add(UtilFunctions.getSongsAlbumAlbumId(getActivity(),album_id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_songs, container, false);

        Song_listview = (ListView) rootview.findViewById(R.id.list);

        adapter = new AlbumDetailAdapter(getActivity(), album_details, type,albumIdArrayList);
        Song_listview.setAdapter(adapter);

        Song_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {

                Album obj = album_details.get(position);
                ((MusicPlayerActivity) getActivity()).getSongListPosition();
                ((MusicPlayerActivity) getActivity()).selectedItemposAlbum = position;

                // ALBUM loads songs by album id; any other type loads them by the tapped row's
                // artist name.
                if(type == Constant.SONG_LIST.ALBUM){
                    ArrayList<Song_Detail> song_details = UtilFunctions.getSongsFromAlbumId(getActivity(), obj.getAlbum_id());
                    // The songs go into the shared list and are also passed to
                    // changePagerAdapterForAlbum.
                    PlayerConstants.SONGS_LIST = song_details;

                    ((MusicPlayerActivity) getActivity()).changePagerAdapterForAlbum(song_details, type);
                } else {
                    ArrayList<Song_Detail> song_details = UtilFunctions.getAllSongForArtist(getActivity(), obj.getAlbum_artist());
                    PlayerConstants.SONGS_LIST = song_details;

                    ((MusicPlayerActivity) getActivity()).changePagerAdapterForAlbum(song_details, type);
                }

            }
        });

        // Restores the last tapped row; for example, a stored 5 puts row 5 at the top of the list.
        scrollListView(((MusicPlayerActivity) getActivity()).selectedItemposAlbum);

        return rootview;
    }

    /**
     * Acts on the static Song_listview, so onCreateView must have run first.
     */
    public void scrollListView(final int position){
        Song_listview.setSelection(position);
    }
}
