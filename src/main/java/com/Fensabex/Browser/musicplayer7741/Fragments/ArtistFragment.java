/*
 * Shows the artist list in a ListView. Tapping a row loads that artist's songs, or the songs for
 * the row's album id when type is ALBUM, and passes them to the hosting MusicPlayerActivity.
 * onCreate reads type from the arguments and fills the shared PlayerConstants.ALBUM_LIST from
 * UtilFunctions.getAllArtists only when it is empty. It then builds albumIdArrayList with one
 * value per artist, looked up by artist name, in list order. A tap records the position in the
 * activity's selectedItemposArtist and the songs in PlayerConstants.SONGS_LIST, and onCreateView
 * later scrolls back to that position. getActivity() is cast to MusicPlayerActivity throughout, so
 * no other host works.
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

public class ArtistFragment extends Fragment {

    /**
     * newInstance sets this, but onCreate overwrites it with PlayerConstants.ALBUM_LIST.
     */
    public ArrayList<Album> artist_details = new ArrayList<>();
    /**
     * Static and separate from AlbumFragment's field; the latest view created by an ArtistFragment
     * replaces it.
     */
    public static ListView Song_listview;
    AlbumDetailAdapter adapter;
    Constant.SONG_LIST type;
    /**
     * Entry i matches artist_details entry i, and the adapter takes both lists together.
     */
    ArrayList<Long> albumIdArrayList = new ArrayList<>();

    /**
     * type is kept in the arguments as well, so a fragment the system recreates keeps it.
     */
    public static ArtistFragment newInstance(ArrayList<Album> artist_details, Constant.SONG_LIST type) {
        ArtistFragment fragment = new ArtistFragment();
        fragment.artist_details = artist_details;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments, which only newInstance sets, so a fragment made another way cannot read
        // type here.
        type = (Constant.SONG_LIST) getArguments().getSerializable("type");

        // Artists are loaded once, and later fragments reuse the shared list while it is
        // non-empty.
        if (PlayerConstants.ALBUM_LIST.size() <= 0)
            PlayerConstants.ALBUM_LIST = UtilFunctions.getAllArtists(getActivity());
        artist_details = PlayerConstants.ALBUM_LIST;
        // Emptied first so that recreating the fragment does not double the list and misalign it
        // with artist_details.
        albumIdArrayList.clear();
        for(int i=0; i < artist_details.size(); i++) {
            String artist_name = artist_details.get(i).getAlbum_artist();
            albumIdArrayList.add(UtilFunctions.getAllArtistAlbumId(getActivity(),artist_name));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_songs, container, false);

        Song_listview = (ListView) rootview.findViewById(R.id.list);

        adapter = new AlbumDetailAdapter(getActivity(), artist_details, type,albumIdArrayList);
        Song_listview.setAdapter(adapter);

        Song_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {

                Album obj = artist_details.get(position);

                ((MusicPlayerActivity) getActivity()).getSongListPosition();

                ((MusicPlayerActivity) getActivity()).selectedItemposArtist = position;

                // Branches the same way as AlbumFragment: ALBUM fetches by album id, anything else
                // by artist name.
                if (type == Constant.SONG_LIST.ALBUM) {
                    ArrayList<Song_Detail> song_details = UtilFunctions.getSongsFromAlbumId(getActivity(), obj.getAlbum_id());
                    PlayerConstants.SONGS_LIST = song_details;
                    ((MusicPlayerActivity) getActivity()).changePagerAdapterForAlbum(song_details, type);
                } else {
                    ArrayList<Song_Detail> song_details = UtilFunctions.getAllSongForArtist(getActivity(), obj.getAlbum_artist());
                    // The songs are published to the shared SONGS_LIST and handed to the activity
                    // together.
                    PlayerConstants.SONGS_LIST = song_details;

                    ((MusicPlayerActivity) getActivity()).changePagerAdapterForAlbum(song_details, type);
                }
            }
        });

        // Scrolls to the artist tapped last; for example, a stored 3 puts row 3 at the top.
        scrollListView(((MusicPlayerActivity) getActivity()).selectedItemposArtist);

        return rootview;
    }

    /**
     * Acts on the static list, so onCreateView must have run first.
     */
    public void scrollListView(final int position){
        Song_listview.setSelection(position);
    }
}
