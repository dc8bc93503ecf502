/*
 * Base for the Robolectric tests. Before each test it points external storage at a new temporary
 * folder and registers MediaStoreProvider. It also resets the app's static fields, so no test sees
 * another's songs, player or flags. Helpers add songs, open the launcher and tap rows, and replay
 * the service intents Robolectric only records. Tests call runServices() after any action that
 * starts or stops SongService, or nothing handles it.
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.Fensabex.Browser.musicplayer7741.Activity.HeadphoneActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.PhonecallReceiver;
import com.Fensabex.Browser.musicplayer7741.Adapter.SongsFragmentPagerAdapter;
import com.Fensabex.Browser.musicplayer7741.Fragments.AlbumSongsFragment;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

import hoststandin.MediaStoreProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's parts for the tests: the media store stand-in with songs as real files under external
 * storage, the player's media info, the system's start of services, and the app's statics reset.
 */
public abstract class HostTest {
    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so files from one test
     * never reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Application app;
    protected File externalStorage;
    /**
     * Set by runServices() the first time SongService starts while SongService.mp is null, and
     * reused for later starts and for destroy.
     */
    protected ServiceController<SongService> songService;

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // "media" is the authority of MediaStore's content URIs, so the app's queries on
        // EXTERNAL_CONTENT_URI reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        externalStorage = new File(folder.getRoot(), "storage/emulated/0");
        externalStorage.mkdirs();
        // Paths built from Environment's external storage directory now resolve inside the
        // temporary folder, where addSong writes its files.
        ShadowEnvironment.setExternalStorageDirectory(externalStorage.toPath());
        // The app keeps its lists, position, flags and views in static fields, which would
        // otherwise carry over from an earlier test in the same run. Each one is reset to an empty
        // or default value.
        PlayerConstants.SONGS_LIST = new ArrayList<>();
        PlayerConstants.SEARCH_LIST = new ArrayList<>();
        PlayerConstants.ALBUM_LIST = new ArrayList<>();
        PlayerConstants.ARTIST_LIST = new ArrayList<>();
        PlayerConstants.FOLDER_LIST = new ArrayList<>();
        PlayerConstants.SONG_NUMBER = 0;
        PlayerConstants.SONG_PAUSED = true;
        PlayerConstants.IS_HEADPHONE_PLUGGED = false;
        PlayerConstants.isIntent = false;
        PhonecallReceiver.isPlaySong = false;
        PhonecallReceiver.PhoneListener = null;
        // A null SongService.mp is what runServices() takes to mean that no service is running
        // yet.
        SongService.mp = null;
        SongService.mBassBoost = null;
        SongService.shuffle = false;
        HeadphoneActivity.equilizerTunerFragment = null;
        MusicPlayerActivity.linearLayoutPlay = null;
        MusicPlayerActivity.Play = null;
        MusicPlayerActivity.Pause = null;
        Constant.sp = null;
        Constant.editor = null;
    }

    /**
     * A real file under external storage, its media store row and the player's media info.
     */
    protected File addSong(String title, String artist, String album, String dir) throws Exception {
        // The file goes into dir under external storage and is named after the title, for example
        // Music/Bravo.mp3.
        File file = new File(externalStorage, dir + "/" + title + ".mp3");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few bytes give the file a non-zero length, which is stored as SIZE below.
            out.write(new byte[]{'I', 'D', '3', 4, 0});
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        // A DURATION of 1000 ms matches the 1000 ms given to ShadowMediaPlayer below, so the list
        // and the player agree on length.
        values.put(MediaStore.Audio.Media.DURATION, 1000);
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // ShadowMediaPlayer needs media info registered for a data source before it can play that
        // source. MediaInfo(1000, 0) gives a 1000 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    /**
     * Bravo (Xan, Pop), alpha (Yu, Quiet) and Charlie (Xan, Pop).
     */
    protected void addThreeSongs() throws Exception {
        // The tests' row numbers follow the songs tab order Bravo, Charlie, alpha. In the playback
        // tests, row 1 plays Charlie, and next goes to alpha, then wraps to Bravo.
        addSong("Bravo", "Xan", "Pop", "Music");
        addSong("alpha", "Yu", "Quiet", "Podcasts");
        addSong("Charlie", "Xan", "Pop", "Music");
    }

    /**
     * The launcher with a tap on a row of its songs tab, the song playing.
     */
    protected MusicPlayerActivity launchAndPlay(int row) {
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        idle();
        // The tap goes through performItemClick, like a user's tap. runServices() then lets the
        // started SongService create its player and play.
        click(songsTab(activity), row);
        runServices();
        return activity;
    }

    /**
     * The list of the launcher's songs tab.
     */
    protected static ListView songsTab(MusicPlayerActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        return (ListView) ((SongsFragmentPagerAdapter) pager.getAdapter()).getFragmentAt(0).getView().findViewById(R.id.list);
    }

    /**
     * The songs tab once the search's filter has published the given number of rows.
     */
    protected static ListView songsTabAfterFilter(MusicPlayerActivity activity, int rows) throws InterruptedException {
        // Android's Filter works on its own thread, so the loop sleeps 10 ms and drains the main
        // looper until the count matches. It gives up after 200 tries, about 2 s, and returns the
        // tab as it is.
        for (int i = 0; i < 200 && songsTab(activity).getAdapter().getCount() != rows; i++) {
            Thread.sleep(10);
            idle();
        }
        return songsTab(activity);
    }

    /**
     * The list of the group's songs that the launcher shows after a tap on an album, artist or folder.
     */
    protected static ListView groupSongs(MusicPlayerActivity activity) {
        // Searches the fragments currently added and returns null when no AlbumSongsFragment is
        // among them.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlbumSongsFragment) {
                return (ListView) fragment.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    protected static void idle() {
        // Runs every task already due on the main looper without moving the clock, so delayed
        // posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the system does with the services the app starts and stops: SongService is created
     * once, told each start, listed as running, and destroyed when stopped.
     */
    protected void runServices() {
        idle();
        Intent intent;
        // Each recorded start of SongService is replayed here, and starts of other services are
        // drained and ignored.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(SongService.class.getName())) {
                // The service is created only while SongService.mp is null. It is then listed as
                // running, so a call to ActivityManager for running services finds it.
                if (SongService.mp == null) {
                    songService = Robolectric.buildService(SongService.class, intent).create();
                    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                    info.service = new ComponentName(app, SongService.class);
                    ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
                    shadowOf(am).setServices(Collections.singletonList(info));
                }
                // Every start, the first or a later one, reaches onStartCommand with the intent
                // that asked for it.
                songService.withIntent(intent).startCommand(0, 0);
            }
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            // A stop intent is ignored while SongService.mp is null, and otherwise it destroys the
            // instance created above.
            if (intent.getComponent().getClassName().equals(SongService.class.getName()) && SongService.mp != null) {
                songService.destroy();
            }
        }
        // Runs whatever the start and destroy calls posted to the main thread before the caller
        // checks the result.
        idle();
    }

    /**
     * The first text of each row as the list's adapter draws it.
     */
    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built anew with a null convertView, so the text is what getView writes,
            // whether or not the list has laid that row out.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.textViewSongName)).getText().toString());
        }
        return rows;
    }

    protected static void click(ListView list, int position) {
        // The row view comes from getView, and the position is passed both as the position and as
        // the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
