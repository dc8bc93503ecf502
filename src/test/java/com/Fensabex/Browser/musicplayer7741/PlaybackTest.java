/*
 * Drives playback from the launcher's play bar. It covers starting from a row, pause, next and
 * previous with wrap-around, moving on when a track completes, shuffle, and restoring the current
 * song on a new launch. assertPlaying checks that the player is playing and that its data source
 * is the file of the song at SONG_NUMBER.
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends HostTest {
    MusicPlayerActivity activity;

    @Test
    public void tapBarNextPreviousCompletionShuffleAndRestore() throws Exception {
        addThreeSongs();
        // Row 1 is Charlie, in the list order Bravo, Charlie, alpha.
        activity = launchAndPlay(1);
        assertPlaying("Charlie");
        assertEquals("Charlie", ((TextView) activity.findViewById(R.id.textNowPlaying)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutPlay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pause).getVisibility());

        activity.findViewById(R.id.pause).performClick();
        assertFalse(SongService.mp.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pause).getVisibility());

        // Next plays even after a pause. From Charlie it goes to alpha, then wraps from the last
        // row to Bravo at 0, and previous goes back to alpha.
        press(R.id.next);
        assertPlaying("alpha");
        press(R.id.next);
        assertPlaying("Bravo");
        press(R.id.previous);
        assertPlaying("alpha");

        // Each track lasts 1000 ms, so moving the clock 1000 ms completes alpha. runServices()
        // then handles what the completion started, and Bravo plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        runServices();
        assertPlaying("Bravo");

        activity.findViewById(R.id.shuffle).performClick();
        assertTrue(SongService.shuffle);
        press(R.id.next);
        // The shuffled next starts from Bravo at 0, and the test expects it to land on another
        // index.
        assertNotEquals(0, PlayerConstants.SONG_NUMBER);
        assertPlaying(PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).title);

        // SONG_NUMBER and SongService.mp are cleared, so the new launch must find its position
        // itself. It must come back as the saved index, with that song's title in the play bar.
        int saved = PlayerConstants.SONG_NUMBER;
        PlayerConstants.SONG_NUMBER = 0;
        SongService.mp = null;
        MusicPlayerActivity relaunched = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        assertEquals(saved, PlayerConstants.SONG_NUMBER);
        assertEquals(relaunched.song_details.get(saved).title, ((TextView) relaunched.findViewById(R.id.textNowPlaying)).getText().toString());
    }

    private void press(int button) {
        activity.findViewById(button).performClick();
        runServices();
    }

    private void assertPlaying(String title) {
        assertTrue(SongService.mp.isPlaying());
        assertEquals(title, PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).title);
        String path = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).path;
        assertTrue(path.endsWith("/" + title + ".mp3"));
        // Comparing DataSource objects checks that the player was given exactly this path.
        assertEquals(DataSource.toDataSource(path), shadowOf(SongService.mp).getDataSource());
    }
}
