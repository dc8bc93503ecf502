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
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends HostTest {
    MusicPlayerActivity activity;
    ViewPager pager;

    @Test
    public void tabsGroupsSearchAndDrawer() throws Exception {
        addThreeSongs();
        activity = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
        idle();
        assertEquals(3, songsTab().getAdapter().getCount());

        pager.setCurrentItem(1);
        idle();
        assertEquals(Arrays.asList("Pop", "Quiet"), rows(AlbumFragment.Song_listview));
        assertEquals(Arrays.asList("Bravo", "Charlie"), openGroup(AlbumFragment.Song_listview, 0, 1));

        pager.setCurrentItem(2);
        idle();
        ListView artists = ArtistFragment.Song_listview;
        assertEquals(Arrays.asList("Xan", "Yu"), rows(artists));
        TextView counts = (TextView) artists.getAdapter().getView(0, null, artists).findViewById(R.id.textViewArtist);
        assertEquals("1 Albums, 2 Songs", counts.getText().toString());
        assertEquals(Arrays.asList("Alpha"), openGroup(artists, 1, 2));

        pager.setCurrentItem(3);
        idle();
        assertEquals(new HashSet<>(Arrays.asList("Music", "Podcasts")), new HashSet<>(rows(FolderFragment.Song_listview)));
        int music = rows(FolderFragment.Song_listview).indexOf("Music");
        assertEquals(new HashSet<>(Arrays.asList("Bravo", "Charlie")), new HashSet<>(openGroup(FolderFragment.Song_listview, music, 3)));

        EditText search = (EditText) activity.findViewById(R.id.search);
        search.setText("arl");
        assertEquals(Arrays.asList("Charlie"), rows(songsTabAfterFilter(1)));
        click(songsTab(), 0);
        runServices();
        assertSame(PlayerConstants.SEARCH_LIST, PlayerConstants.SONGS_LIST);
        assertEquals("Charlie", PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).title);
        search.setText("");
        assertEquals(3, songsTabAfterFilter(3).getAdapter().getCount());

        ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
        click(drawer, 1);
        assertEquals(EqualizerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(drawer, 2);
        assertEquals(HeadphoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private ListView songsTab() {
        return songsTab(activity);
    }

    private ListView songsTabAfterFilter(int rows) throws InterruptedException {
        for (int i = 0; i < 200 && songsTab().getAdapter().getCount() != rows; i++) {
            Thread.sleep(10);
            idle();
        }
        return songsTab();
    }

    /**
     * Taps a row of a group tab, reads the songs shown, then goes back to the tab.
     */
    private List<String> openGroup(ListView groups, int position, int tab) {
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
