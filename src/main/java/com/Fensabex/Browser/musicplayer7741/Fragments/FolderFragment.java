/*
 * Lists the music folders held in PlayerConstants.FOLDER_LIST. When one is tapped, it loads that
 * folder's audio files into PlayerConstants.SONGS_LIST and hands them to MusicPlayerActivity to
 * show. onCreate builds one album id per folder, index for index with the folder list, and
 * FolderAdapter receives these alongside the names. The host activity must be a
 * MusicPlayerActivity, because the click handler and the scroll restore cast to it.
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
import com.Fensabex.Browser.musicplayer7741.Adapter.FolderAdapter;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.UtilFunctions;
import com.Fensabex.Browser.musicplayer7741.R;

import java.util.ArrayList;

public class FolderFragment extends Fragment {
    /**
     * Static, so it refers to the list of the most recently created view of any instance.
     */
    public static ListView Song_listview;
    public ArrayList<String> folder_details = new ArrayList<>();
    ArrayList<Long> albumIdArrayList = new ArrayList<>();
    FolderAdapter adapter;
    Constant.SONG_LIST type;

    /**
     * onCreate replaces the folder list passed here with PlayerConstants.FOLDER_LIST. Only type is
     * kept, and the click handler passes it on.
     */
    public static FolderFragment newInstance(ArrayList<String> folder_details, Constant.SONG_LIST type) {
        FolderFragment f = new FolderFragment();
        f.folder_details = folder_details;
        f.type = type;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder list always comes from PlayerConstants.FOLDER_LIST, filled from storage
        // first when it is empty.
        if (PlayerConstants.FOLDER_LIST.size() <= 0) {
            UtilFunctions.getSongsDirectoryWise(getActivity());
        }
        folder_details = PlayerConstants.FOLDER_LIST;
        albumIdArrayList.clear();
        // Entry i holds the album id for folder i; three folders, for example, give three ids in
        // the same order.
        for (int i = 0; i < folder_details.size(); i++) {
            String folder_name = folder_details.get(i);
            albumIdArrayList.add(UtilFunctions.getAlbumId(getActivity(), folder_name));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songs, container, false);
        if (PlayerConstants.FOLDER_LIST.size() <= 0) {
            UtilFunctions.getSongsDirectoryWise(getActivity());
        }
        Song_listview = (ListView) view.findViewById(R.id.list);
        folder_details = PlayerConstants.FOLDER_LIST;
        adapter = new FolderAdapter(getActivity(), folder_details, albumIdArrayList);
        Song_listview.setAdapter(adapter);

        Song_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored on the activity before songs are loaded, and
                // scrollListView reads it back when the view is next created.
                String folder_name = folder_details.get(position);
                ((MusicPlayerActivity) getActivity()).getSongListPosition();
                ((MusicPlayerActivity) getActivity()).selectedItemposFolder = position;
                ArrayList<Song_Detail> song_details = UtilFunctions.getAudioFilesFromDirectory(getActivity(), folder_name);
                // Replaces the global song list that other screens, such as updateUi in the tuner,
                // index with SONG_NUMBER. This happens before the activity switches its pager.
                PlayerConstants.SONGS_LIST = song_details;
                ((MusicPlayerActivity) getActivity()).changePagerAdapterForAlbum(song_details, type);
            }
        });
        // Scrolls back to the last tapped folder. On first use this is whatever value the
        // activity's field starts with.
        scrollListView(((MusicPlayerActivity) getActivity()).selectedItemposFolder);
        return view;
    }

    public void scrollListView(int pos ){
        Song_listview.setSelection(pos);
    }
}
