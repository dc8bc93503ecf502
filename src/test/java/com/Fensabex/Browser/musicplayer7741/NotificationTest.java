/*
 * Plays a song, then controls it through the notification's action buttons and through
 * media-button broadcasts. After each step it checks that the notification, the current song and
 * the player agree. Notification 1111 is the one read throughout. Its actions[1] is the play/pause
 * button, whose title names the action it will take. Every control is followed by runServices(),
 * so the service intents it sends are handled before the checks.
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends HostTest {
    NotificationManager notifications;

    @Test
    public void notificationButtonsAndMediaKeysControlThePlayer() throws Exception {
        addThreeSongs();
        // Row 1 is Charlie.
        MusicPlayerActivity activity = launchAndPlay(1);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertShows("Charlie", "Xan", "Pause");

        tap("Pause");
        assertFalse(SongService.mp.isPlaying());
        assertShows("Charlie", "Xan", "Play");
        tap("Play");
        assertTrue(SongService.mp.isPlaying());
        assertShows("Charlie", "Xan", "Pause");
        // Next from Charlie goes to alpha, and the new song starts at position 0.
        tap("Next");
        assertShows("alpha", "Yu", "Pause");
        assertEquals(0, SongService.mp.getCurrentPosition());
        tap("Previous");
        assertShows("Charlie", "Xan", "Pause");

        // PLAY_PAUSE and HEADSETHOOK both toggle: the first pauses and the second resumes.
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(SongService.mp.isPlaying());
        assertShows("Charlie", "Xan", "Play");
        key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(SongService.mp.isPlaying());
        assertShows("Charlie", "Xan", "Pause");
        key(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertShows("alpha", "Yu", "Pause");
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertShows("Charlie", "Xan", "Pause");

        // Delete leaves SongService.mp null, removes notification 1111 and hides the launcher's
        // play bar.
        tap("Delete");
        assertNull(SongService.mp);
        assertNull(shadowOf(notifications).getNotification(1111));
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutPlay).getVisibility());
    }

    private void tap(String button) throws Exception {
        // Buttons are matched by title, so a title with no matching button sends nothing, and the
        // assertions that follow catch it.
        for (Notification.Action action : shadowOf(notifications).getNotification(1111).actions) {
            if (action.title.toString().equals(button)) {
                action.actionIntent.send();
            }
        }
        runServices();
    }

    private void key(int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Only an ACTION_DOWN event is sent, with no matching up event.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        app.sendBroadcast(intent);
        runServices();
    }

    private void assertShows(String title, String artist, String playOrPause) {
        Notification notification = shadowOf(notifications).getNotification(1111);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(artist, notification.extras.getString(Notification.EXTRA_TEXT));
        // A playing song shows "Pause" and a paused one shows "Play", and the last line checks
        // this against the player.
        assertEquals(playOrPause, notification.actions[1].title.toString());
        assertEquals(title, PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).title);
        assertEquals(playOrPause.equals("Pause"), SongService.mp.isPlaying());
    }
}
