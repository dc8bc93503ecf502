/*
 * Builds the playback notification from the shared list and number. In playSong, it takes
 * MediaPlayer through reset, data source, prepare and start, then syncs the shared flags, the
 * saved position and every screen. Each notification button is a broadcast PendingIntent to
 * NotificationBroadcast carrying one NOTIFY_ action, and the action alone tells the buttons apart.
 * An instance holds only a Context, so callers create one wherever needed.
 */
package com.Fensabex.Browser.musicplayer7741.ServiceBroadcast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.Fensabex.Browser.musicplayer7741.Activity.HeadphoneActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.PhonecallReceiver;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.Object.Utils;
import com.Fensabex.Browser.musicplayer7741.Prefrences.EqualizerTunePrefrences;
import com.Fensabex.Browser.musicplayer7741.R;

import java.io.IOException;

/**
 * The playing song's notification, whose buttons reach NotificationBroadcast, and the one place
 * that starts a song on SongService.mp.
 */
public class CustomNotification {
    /**
     * Every post reuses this id, so each notification replaces the previous one.
     */
    public static final int NOTIFICATION_ID = 1111;
    /**
     * Action strings put on the button intents built in action().
     */
    public static final String NOTIFY_PLAY = "com.tutorialsface.audioplayer.play";
    public static final String NOTIFY_PAUSE = "com.tutorialsface.audioplayer.pause";
    public static final String NOTIFY_NEXT = "com.tutorialsface.audioplayer.next";
    public static final String NOTIFY_PREVIOUS = "com.tutorialsface.audioplayer.previous";
    public static final String NOTIFY_DELETE = "com.tutorialsface.audioplayer.delete";
    Context context;

    public CustomNotification(Context context) {
        this.context = context;
    }

    /**
     * Posts notification 1111 for the song at SONG_NUMBER, with Play or Pause after SONG_PAUSED.
     */
    public void GenerateCustomNotification() {
        Song_Detail data;
        try {
            data = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        Intent open = new Intent(context, MusicPlayerActivity.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(data.title)
                .setContentText(data.artist)
                .setOngoing(!PlayerConstants.SONG_PAUSED)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, 0))
                .addAction(android.R.drawable.ic_media_previous, "Previous", action(NOTIFY_PREVIOUS));
        // Offers whichever action toggles the current state.
        if (PlayerConstants.SONG_PAUSED) {
            builder.addAction(android.R.drawable.ic_media_play, context.getString(R.string.play), action(NOTIFY_PLAY));
        } else {
            builder.addAction(android.R.drawable.ic_media_pause, context.getString(R.string.pause), action(NOTIFY_PAUSE));
        }
        builder.addAction(android.R.drawable.ic_media_next, "Next", action(NOTIFY_NEXT))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Delete", action(NOTIFY_DELETE));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    private PendingIntent action(String action) {
        Intent intent = new Intent(action);
        intent.setClass(context, NotificationBroadcast.class);
        // All buttons share request code 0, yet stay distinct PendingIntents because their intents
        // differ in action. FLAG_UPDATE_CURRENT refreshes a matching one in place.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Plays the file from its start, with the saved headset channel while a headset is plugged,
     * saves the song number under "position" and refreshes the notification and the screens.
     */
    public void playSong(String path, Song_Detail data) {
        try {
            // reset returns the player to its idle state, the only state in which setDataSource is
            // allowed. prepare is synchronous, so start follows once the file is ready.
            SongService.mp.reset();
            SongService.mp.setDataSource(path);
            SongService.mp.prepare();
            SongService.mp.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException, nothing after this point runs: the flags, saved position,
            // notification and screens keep their previous state.
            return;
        }
        if (PlayerConstants.IS_HEADPHONE_PLUGGED) {
            int tune = new EqualizerTunePrefrences(context).getEqualizerTune();
            // The saved tune sets the left and right volume: 3 mutes the left, 1 mutes the right,
            // and any other value keeps both at full. For example, tune 1 gives (1, 0).
            SongService.mp.setVolume(tune == 3 ? 0 : 1, tune == 1 ? 0 : 1);
        }
        PlayerConstants.SONG_PAUSED = false;
        PhonecallReceiver.isPlaySong = true;
        // Saved as text; MusicPlayerActivity's restore reads it back through Utils.getPosition.
        Utils.saveToUserDefaults(context, "position", String.valueOf(PlayerConstants.SONG_NUMBER));
        // The flags are updated first, so the notification shows Pause and the bar shows the
        // playing state.
        GenerateCustomNotification();
        MusicPlayerActivity.updateUI();
        MusicPlayerActivity.changeButton();
        HeadphoneActivity.updateUI(true);
    }
}
