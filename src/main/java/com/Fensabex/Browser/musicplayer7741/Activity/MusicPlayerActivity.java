/*
 * Builds the main screen: a ViewPager that shows either the four library tabs or one group's
 * songs, a search field that filters the songs tab, a drawer that opens the equalizer and
 * headphone screens, and a player bar. The library is read once in onCreate into song_details, and
 * showLibrary hands that list to every new set of tabs. The player bar's views are static, so the
 * service and Controls can refresh it through updateUI and changeButton without holding the
 * activity. Those views are assigned in setUpPlayerBar, and changeButton does nothing before then.
 * A headset receiver is registered in onCreate and removed in onDestroy.
 */
package com.Fensabex.Browser.musicplayer7741.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Fensabex.Browser.musicplayer7741.Adapter.DrawerAdapter;
import com.Fensabex.Browser.musicplayer7741.Adapter.SongsFragmentPagerAdapter;
import com.Fensabex.Browser.musicplayer7741.Adapter.SongsPagerAdapter;
import com.Fensabex.Browser.musicplayer7741.Fragments.SongsFragment;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Object.Controls;
import com.Fensabex.Browser.musicplayer7741.Object.DrawerItems;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.Object.UtilFunctions;
import com.Fensabex.Browser.musicplayer7741.R;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.AdsService;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.CheckMusicIntentReceiver;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

import java.util.ArrayList;

/**
 * The launcher: the songs, albums, artists and folders tabs, a group's songs, the search field,
 * the drawer and the player bar.
 */
public class MusicPlayerActivity extends AppCompatActivity {
    /**
     * Static so that updateUI and changeButton can reach the bar from outside the activity; each
     * onCreate overwrites them with the newest activity's views.
     */
    public static LinearLayout linearLayoutPlay;
    public static View Play, Pause;
    static TextView textSongName, textArtist;

    /**
     * Every song read at launch. The songs tab reads this field directly, and when nothing is
     * playing the bar points PlayerConstants.SONGS_LIST at it.
     */
    public ArrayList<Song_Detail> song_details = new ArrayList<>();
    public int selectedItemposAlbum, selectedItemposArtist, selectedItemposFolder;
    /**
     * The tab that was showing when getSongListPosition was last called; onBackPressed returns to
     * it. It is 0 until first set.
     */
    int songListPosition;
    ViewPager viewPager;
    SongsFragmentPagerAdapter pagerAdapter;
    DrawerLayout drawerLayout;
    DrawerAdapter drawerAdapter;
    CheckMusicIntentReceiver headsetReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Loaded before showLibrary and setUpPlayerBar, since both use this list.
        song_details = UtilFunctions.getAllSong(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        showLibrary();

        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The songs tab is brought up first, so the fragment filtered is the one shown.
                if (viewPager.getAdapter() != pagerAdapter) {
                    showLibrary();
                }
                // The filter acts on the adapter that SongsFragment sets in onCreateView.
                // Android's Filter runs asynchronously, so the rows change after this method
                // returns.
                viewPager.setCurrentItem(0);
                ((SongsFragment) pagerAdapter.getFragmentAt(0)).adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // setUpPlayerBar must run after song_details is loaded, because it may make that list the
        // playing list.
        setUpDrawer();
        setUpPlayerBar();

        // Each activity instance registers its own receiver. onDestroy unregisters exactly this
        // object.
        headsetReceiver = new CheckMusicIntentReceiver();
        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // Runs on every create. If the service is already running, the platform only delivers
        // another onStartCommand.
        startService(new Intent(this, AdsService.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(headsetReceiver);
        super.onDestroy();
    }

    /**
     * The four tabs, each made anew.
     */
    void showLibrary() {
        // Builds a fresh adapter and fragments on each call, including after back from a group and
        // when typing while a group is shown. The adapter takes the lists held in PlayerConstants
        // at the moment of the call.
        pagerAdapter = new SongsFragmentPagerAdapter(getSupportFragmentManager(), this, song_details,
                PlayerConstants.ARTIST_LIST, PlayerConstants.ALBUM_LIST, PlayerConstants.FOLDER_LIST);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Drawer indices 0, 1 and 2 are library, equalizer and headphone, and library starts selected.
     * Tapping library only closes the drawer, because this screen is the library.
     */
    private void setUpDrawer() {
        ArrayList<DrawerItems> items = new ArrayList<>();
        items.add(new DrawerItems(0, getString(R.string.library), android.R.drawable.ic_menu_agenda));
        items.add(new DrawerItems(1, getString(R.string.equalizer), android.R.drawable.ic_menu_manage));
        items.add(new DrawerItems(2, getString(R.string.headphone), android.R.drawable.ic_lock_silent_mode_off));
        drawerAdapter = new DrawerAdapter(this);
        drawerAdapter.doRefresh(items);
        drawerAdapter.setSelectedIndex(0);
        ListView drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DrawerItems item = drawerAdapter.getItem(position);
                // The selection follows the item's own index rather than the row position; the two
                // agree only because the list is built in index order.
                drawerAdapter.setSelectedIndex(item.getIndex());
                drawerLayout.closeDrawers();
                if (item.getIndex() == 1) {
                    startActivity(new Intent(MusicPlayerActivity.this, EqualizerActivity.class));
                } else if (item.getIndex() == 2) {
                    startActivity(new Intent(MusicPlayerActivity.this, HeadphoneActivity.class));
                }
            }
        });
    }

    /**
     * Assigns the static bar views and wires every button to Controls. The shuffle toggle reads
     * and writes the static SongService.shuffle, so its state outlives this activity for as long
     * as the process lives.
     */
    private void setUpPlayerBar() {
        linearLayoutPlay = (LinearLayout) findViewById(R.id.linearLayoutPlay);
        Play = findViewById(R.id.play);
        Pause = findViewById(R.id.pause);
        textSongName = (TextView) findViewById(R.id.textNowPlaying);
        textArtist = (TextView) findViewById(R.id.textNowArtist);
        Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controls.playControl(MusicPlayerActivity.this);
            }
        });
        Pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controls.pauseControl(MusicPlayerActivity.this);
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controls.nextControl(MusicPlayerActivity.this);
            }
        });
        findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controls.previousControl(MusicPlayerActivity.this);
            }
        });
        ToggleButton shuffle = (ToggleButton) findViewById(R.id.shuffle);
        // The checked state is set before the listener is attached, so this initial value fires no
        // callback.
        shuffle.setChecked(SongService.shuffle);
        shuffle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SongService.shuffle = isChecked;
            }
        });
        if (SongService.mp == null) {
            // Nothing plays yet: the bar offers the song restored from "position".
            PlayerConstants.SONGS_LIST = song_details;
        }
        // updateUI shows the bar only when SONG_NUMBER is inside SONGS_LIST. With an empty library
        // the lookup throws and is caught, and the bar's visibility stays unchanged.
        updateUI();
        changeButton();
    }

    /**
     * Remembers the tab that was showing, for back.
     */
    public int getSongListPosition() {
        // Reading the current tab also stores it for onBackPressed. Calling this before
        // changePagerAdapterForAlbum is what lets back return to the same tab.
        songListPosition = viewPager.getCurrentItem();
        return songListPosition;
    }

    /**
     * Shows one album's, artist's or folder's songs in place of the four tabs.
     */
    public void changePagerAdapterForAlbum(ArrayList<Song_Detail> songs, Constant.SONG_LIST type) {
        // Swapping in a SongsPagerAdapter makes onBackPressed restore the tabs, and makes the
        // search watcher see an adapter other than pagerAdapter, so it rebuilds the tabs as well.
        viewPager.setAdapter(new SongsPagerAdapter(getSupportFragmentManager(), this, songs));
    }

    @Override
    public void onBackPressed() {
        // Back from a group's songs rebuilds the tabs and returns to the saved tab. Back from the
        // tabs uses the default behaviour.
        if (viewPager.getAdapter() instanceof SongsPagerAdapter) {
            showLibrary();
            viewPager.setCurrentItem(songListPosition);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the bar with the song at SONG_NUMBER.
     */
    public static void updateUI() {
        // An empty list, a SONG_NUMBER past its end, or a call before setUpPlayerBar (null views)
        // throws here. The exception is printed and the bar stays as it was.
        try {
            Song_Detail data = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
            textSongName.setText(data.title);
            textArtist.setText(data.artist);
            linearLayoutPlay.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pause while a song plays, Play while it is paused.
     */
    public static void changeButton() {
        // Play is null until setUpPlayerBar has run, and Pause is assigned alongside it, so
        // checking Play covers both. For example, SONG_PAUSED true shows Play and hides Pause.
        if (Play != null) {
            Play.setVisibility(PlayerConstants.SONG_PAUSED ? View.VISIBLE : View.GONE);
            Pause.setVisibility(PlayerConstants.SONG_PAUSED ? View.GONE : View.VISIBLE);
        }
    }
}
