/*
 * Play and pause act directly on SongService.mp, then pass the new state through setPaused to the
 * shared paused flag, the call receiver's flag, the notification and the player bar. Next and
 * previous only compute a new SONG_NUMBER inside SONGS_LIST and start the service again. All state
 * lives in statics of PlayerConstants and SongService.
 */
package com.Fensabex.Browser.musicplayer7741.Object;

import android.content.Context;
import android.content.Intent;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.PhonecallReceiver;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.CustomNotification;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

/**
 * The player's buttons. A song change only moves SONG_NUMBER and starts SongService, which plays
 * PlayerConstants.SONGS_LIST at that number once the caller has returned.
 */
public class Controls {

    public static void playControl(Context context) {
        if (SongService.mp == null) {
            // Nothing played since launch: the service plays the restored song.
            context.startService(new Intent(context, SongService.class));
            return;
        }
        // Resumes the existing player from where it was paused.
        SongService.mp.start();
        setPaused(context, false);
    }

    public static void pauseControl(Context context) {
        // With no player there is nothing to pause, so the flags are left alone.
        if (SongService.mp != null) {
            SongService.mp.pause();
            setPaused(context, true);
        }
    }

    /**
     * Flags are set before the notification and bar are rebuilt, so both show the new state.
     */
    private static void setPaused(Context context, boolean paused) {
        PlayerConstants.SONG_PAUSED = paused;
        PhonecallReceiver.isPlaySong = !paused;
        new CustomNotification(context).GenerateCustomNotification();
        MusicPlayerActivity.changeButton();
    }

    /**
     * The next song, wrapping to the first; with shuffle on, another song at random.
     */
    public static void nextControl(Context context) {
        int size = PlayerConstants.SONGS_LIST.size();
        // An empty list has nothing to play, and the modulo below would divide by zero.
        if (size == 0) {
            return;
        }
        // The size check keeps the loop below from spinning forever on a one-song list, where only
        // index 0 exists.
        if (SongService.shuffle && size > 1) {
            int newSong = PlayerConstants.SONG_NUMBER;
            // Redraws until the number differs. With two songs at 0, the result is always 1.
            while (newSong == PlayerConstants.SONG_NUMBER) {
                newSong = SongService.rand.nextInt(size);
            }
            PlayerConstants.SONG_NUMBER = newSong;
        } else {
            // Wraps at the end: with five songs, number 4 becomes 0.
            PlayerConstants.SONG_NUMBER = (PlayerConstants.SONG_NUMBER + 1) % size;
        }
        context.startService(new Intent(context, SongService.class));
    }

    /**
     * The previous song, wrapping to the last.
     */
    public static void previousControl(Context context) {
        int size = PlayerConstants.SONGS_LIST.size();
        if (size == 0) {
            return;
        }
        // Wraps at the start: with five songs, number 0 becomes 4. Shuffle does not apply here.
        PlayerConstants.SONG_NUMBER = PlayerConstants.SONG_NUMBER > 0 ? PlayerConstants.SONG_NUMBER - 1 : size - 1;
        context.startService(new Intent(context, SongService.class));
    }
}
