/*
 * Checks three player rules under Robolectric: how getDuration formats milliseconds, how
 * getAllSong filters the songs and picks PlayerConstants.SONG_NUMBER, and how DrawerAdapter marks
 * the chosen drawer item. PlayerConstants is static state, so what one call sets stays for the
 * next.
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Fensabex.Browser.musicplayer7741.Adapter.DrawerAdapter;
import com.Fensabex.Browser.musicplayer7741.Object.DrawerItems;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.Object.UtilFunctions;
import com.Fensabex.Browser.musicplayer7741.Object.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends HostTest {

    @Test
    public void durationsShowHoursOnlyWhenThereAreAny() {
        // 3725000 ms is 3725 s, or 1 h 2 min 5 s, so an hour field appears.
        assertEquals("1:02:05", UtilFunctions.getDuration(3725000));
        // 65000 ms is 1 min 5 s; without hours the minutes are still padded to two digits.
        assertEquals("01:05", UtilFunctions.getDuration(65000));
    }

    @Test
    public void songListKeepsExistingFilesAndRestoresTheSavedSong() throws Exception {
        addThreeSongs();
        // This song's file is deleted right after it is added, and the list below is expected to
        // leave it out.
        addSong("Gone", "Yu", "Quiet", "Music").delete();
        List<String> titles = new ArrayList<>();
        for (Song_Detail song : UtilFunctions.getAllSong(app)) {
            titles.add(song.title);
        }
        // The order matches a case-sensitive sort by title, capitals before lowercase.
        assertEquals(Arrays.asList("Bravo", "Charlie", "alpha"), titles);
        assertEquals(0, PlayerConstants.SONG_NUMBER);

        Utils.saveToUserDefaults(app, "position", "2");
        UtilFunctions.getAllSong(app);
        assertEquals(2, PlayerConstants.SONG_NUMBER);
        // Once isIntent is set, the saved position 2 must no longer override a number set
        // directly.
        PlayerConstants.isIntent = true;
        PlayerConstants.SONG_NUMBER = 1;
        UtilFunctions.getAllSong(app);
        assertEquals(1, PlayerConstants.SONG_NUMBER);
    }

    @Test
    public void drawerHighlightsTheChosenItemOnly() {
        DrawerAdapter adapter = new DrawerAdapter(app);
        adapter.doRefresh(new ArrayList<>(Arrays.asList(new DrawerItems(0, "Library", android.R.drawable.ic_menu_agenda),
                new DrawerItems(5, "Equalizer", android.R.drawable.ic_menu_manage))));
        assertNull(adapter.getSelectedItem());
        // 5 is the item's own number, not its row; the Equalizer item sits at row 1.
        adapter.setSelectedIndex(5);
        assertEquals("Equalizer", adapter.getSelectedItem().getTitle());
        FrameLayout parent = new FrameLayout(app);
        assertEquals(Color.WHITE, ((TextView) adapter.getView(1, null, parent).findViewById(R.id.item_text)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) adapter.getView(0, null, parent).findViewById(R.id.item_text)).getCurrentTextColor());
    }
}
