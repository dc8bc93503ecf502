/*
 * Walks the launcher's four tabs: songs, albums, artists and folders. It opens a group in each and
 * comes back, then checks the search filter, the drawer's entries and the tabs after the activity
 * is recreated. The group tabs are read through static Song_listview fields on their fragments, so
 * each read follows setCurrentItem and idle(). The activity and pager fields are shared with
 * songsTab() and openGroup(), and must be replaced after recreate().
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Fensabex.Browser.musicplayer7741.Activity.EqualizerActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.HeadphoneActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Adapter.SongsFragmentPagerAdapter;
import com.Fensabex.Browser.musicplayer7741.Fragments.AlbumFragment;
import com.Fensabex.Browser.musicplayer7741.Fragments.ArtistFragment;
import com.Fensabex.Browser.musicplayer7741.Fragments.FolderFragment;
import com.Fensabex.Browser.musicplayer7741.Object.Album;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends HostTest {
    MusicPlayerActivity activity;
    ViewPager pager;

    @Test
    public void tabsGroupsSearchAndDrawer() throws Exception {
        addThreeSongs();
        ActivityController<MusicPlayerActivity> controller = Robolectric.buildActivity(MusicPlayerActivity.class).setup();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
        idle();
        // There are three rows for the three songs added.
        assertEquals(3, songsTab().getAdapter().getCount());

        pager.setCurrentItem(1);
        idle();
        // Each album is listed once: Pop holds Bravo and Charlie, and Quiet holds alpha. Opening
        // Pop must show the songs in that order and return to tab 1.
        assertEquals(Arrays.asList("Pop", "Quiet"), rows(AlbumFragment.Song_listview));
        assertEquals(Arrays.asList("Bravo", "Charlie"), openGroup(AlbumFragment.Song_listview, 0, 1));

        pager.setCurrentItem(2);
        idle();
        // The folders tab, first made beside the artists tab, asks for each folder's album art.
        ShadowLog.clear();
        // rows() builds every folder row, which logs under the tag "album id". The logged ids must
        // be exactly the album ids held in ARTIST_LIST.
        rows(FolderFragment.Song_listview);
        Set<String> albumIds = new HashSet<>(), artIds = new HashSet<>();
        for (Album album : PlayerConstants.ARTIST_LIST) albumIds.add(String.valueOf(album.getAlbum_id()));
        for (ShadowLog.LogItem art : ShadowLog.getLogsForTag("album id")) artIds.add(art.msg);
        assertEquals(albumIds, artIds);
        ListView artists = ArtistFragment.Song_listview;
        assertEquals(Arrays.asList("Xan", "Yu"), rows(artists));
        TextView counts = (TextView) artists.getAdapter().getView(0, null, artists).findViewById(R.id.textViewArtist);
        // Xan has one album, Pop, and two songs, Bravo and Charlie.
        assertEquals("1 Albums, 2 Songs", counts.getText().toString());
        // Row 1 is Yu, whose only song shows as "Alpha" though it was added as "alpha".
        assertEquals(Arrays.asList("Alpha"), openGroup(artists, 1, 2));

        pager.setCurrentItem(3);
        idle();
        assertEquals(new HashSet<>(Arrays.asList("Music", "Podcasts")), new HashSet<>(rows(FolderFragment.Song_listview)));
        // The folder order is not fixed, so the Music row is found by name before it is opened.
        int music = rows(FolderFragment.Song_listview).indexOf("Music");
        assertEquals(new HashSet<>(Arrays.asList("Bravo", "Charlie")), new HashSet<>(openGroup(FolderFragment.Song_listview, music, 3)));

        EditText search = (EditText) activity.findViewById(R.id.search);
        // "arl" matches only Charlie, and songsTabAfterFilter waits until the filter has published
        // that single row.
        search.setText("arl");
        assertEquals(Arrays.asList("Charlie"), rows(songsTabAfterFilter(activity, 1)));
        click(songsTab(), 0);
        runServices();
        // Playing from the filtered list makes the search results, the same object, the playing
        // list. SONG_NUMBER 0 therefore points to Charlie.
        assertSame(PlayerConstants.SEARCH_LIST, PlayerConstants.SONGS_LIST);
        assertEquals("Charlie", PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).title);
        // Clearing the text brings back all three rows.
        search.setText("");
        assertEquals(3, songsTabAfterFilter(activity, 3).getAdapter().getCount());

        ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
        // Drawer row 1 opens the equalizer and row 2 the headphone screen. Each started activity
        // is read right after its click, so the two are not mixed up.
        click(drawer, 1);
        assertEquals(EqualizerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(drawer, 2);
        assertEquals(HeadphoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // recreate() returns a new activity, so the pager is looked up again. The songs must still
        // load, with three rows.
        activity = controller.recreate().get();
        assertEquals(3, songsTab().getAdapter().getCount());
        pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        idle();
        assertEquals(Arrays.asList("Pop", "Quiet"), rows(AlbumFragment.Song_listview));
    }

    private ListView songsTab() {
        return songsTab(activity);
    }

    /**
     * Taps a row of a group tab, reads the songs shown, then goes back to the tab.
     */
    private List<String> openGroup(ListView groups, int position, int tab) {
        // The tap replaces the tab pager with the group's song list. Back must restore the
        // SongsFragmentPagerAdapter and the tab the tap came from.
        click(groups, position);
        idle();
        List<String> songs = rows(groupSongs(activity));
        activity.onBackPressed();
        idle();
        assertTrue(pager.getAdapter() instanceof SongsFragmentPagerAdapter);
        assertEquals(tab, pager.getCurrentItem());
        return songs;
    }
}
