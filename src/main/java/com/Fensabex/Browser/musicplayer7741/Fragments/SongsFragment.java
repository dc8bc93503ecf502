/*
 * Shows a list through SongDetailAdapter. A tap sets PlayerConstants.SONGS_LIST and SONG_NUMBER
 * and starts SongService, which plays that entry. The type decides where rows come from: the songs
 * tab takes MusicPlayerActivity.song_details and plays from SEARCH_LIST, which starts here as that
 * same list; other types play from their own song_details.
 */
package com.Fensabex.Browser.musicplayer7741.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Adapter.SongDetailAdapter;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.R;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

import java.util.ArrayList;

/**
 * A list of songs; a tap plays the tapped row from that list. In the songs tab (type SONG) the
 * rows follow the search field, and the list that plays is PlayerConstants.SEARCH_LIST.
 */
public class SongsFragment extends Fragment {
    public ArrayList<Song_Detail> song_details = new ArrayList<>();
    public SongDetailAdapter adapter;
    /**
     * Null unless set from the arguments; AlbumSongsFragment leaves it null.
     */
    Constant.SONG_LIST type;

    public static SongsFragment newInstance(ArrayList<Song_Detail> song_details, Constant.SONG_LIST type) {
        SongsFragment fragment = new SongsFragment();
        fragment.song_details = song_details;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songs, container, false);
        // A songs tab the system recreates takes its type and the activity's songs again.
        if (getArguments() != null) {
            type = (Constant.SONG_LIST) getArguments().getSerializable("type");
        }
        if (type == Constant.SONG_LIST.SONG) {
            // This cast requires the fragment to be hosted by MusicPlayerActivity.
            song_details = ((MusicPlayerActivity) getActivity()).song_details;
        }
        ListView listView = (ListView) view.findViewById(R.id.list);
        // A new adapter for each view. The activity's search watcher reaches it through this
        // field, so it is null until onCreateView has run.
        adapter = new SongDetailAdapter(getActivity(), song_details);
        listView.setAdapter(adapter);
        if (type == Constant.SONG_LIST.SONG) {
            // Until a search publishes its rows, the search list is the whole list.
            PlayerConstants.SEARCH_LIST = song_details;
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts displayed rows, so it is right only when the chosen list holds
                // the same rows in the same order. For example, with a filter showing three songs,
                // tapping the third plays SEARCH_LIST entry 2.
                PlayerConstants.SONGS_LIST = type == Constant.SONG_LIST.SONG ? PlayerConstants.SEARCH_LIST : song_details;
                PlayerConstants.SONG_NUMBER = position;
                // On a running service, this only triggers another onStartCommand, which plays the
                // new song.
                getActivity().startService(new Intent(getActivity(), SongService.class));
            }
        });
        return view;
    }
}
