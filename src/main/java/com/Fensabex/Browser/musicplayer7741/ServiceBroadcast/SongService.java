/*
 * Creates one MediaPlayer and one BassBoost on its session in onCreate and publishes both
 * statically for Controls, CustomNotification and EqualizerFragment; both are null before onCreate
 * and after onDestroy. Each onStartCommand plays the chosen song through
 * CustomNotification.playSong. A finished song moves on through Controls.nextControl, which starts
 * the service again. Media buttons are routed to NotificationBroadcast while the service lives.
 */
package com.Fensabex.Browser.musicplayer7741.ServiceBroadcast;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.os.IBinder;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.PhonecallReceiver;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Object.Controls;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.Object.UtilFunctions;
import com.Fensabex.Browser.musicplayer7741.Prefrences.EqualizerPrefrence;

import java.util.Random;

/**
 * Owns the player. Every start plays PlayerConstants.SONGS_LIST at SONG_NUMBER from its start.
 */
public class SongService extends Service {
    public static MediaPlayer mp;
    public static BassBoost mBassBoost;
    public static boolean shuffle = false;
    /**
     * One shared generator, used by Controls.nextControl for shuffle.
     */
    public static Random rand = new Random();
    public static boolean currentVersionSupportLockScreenControls = false;
    public static boolean isclose = false;
    AudioManager audioManager;
    ComponentName mediaButtonReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mp = new MediaPlayer();
        // A finished song runs nextControl, which calls startService, then onStartCommand, then
        // playSong. With an empty list, nextControl returns and playback stops.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Controls.nextControl(SongService.this);
            }
        });
        // Attached to this player's session. It stays disabled unless the check below enables it.
        mBassBoost = new BassBoost(0, mp.getAudioSessionId());
        int bass = Constant.getBass(this);
        // The equalizer switch must be on and a bass value stored; a stored value of -1 leaves
        // bass boost off.
        if (new EqualizerPrefrence(this).isEqualizerOn() && bass != -1) {
            mBassBoost.setEnabled(true);
            mBassBoost.setStrength((short) bass);
        }
        currentVersionSupportLockScreenControls = UtilFunctions.currentVersionSupportLockScreenControls();
        isclose = false;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaButtonReceiver = new ComponentName(this, NotificationBroadcast.class);
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clamps a stale number: if the list shrank to three songs while the number was 5, index 0
        // plays.
        if (PlayerConstants.SONG_NUMBER >= PlayerConstants.SONGS_LIST.size()) {
            PlayerConstants.SONG_NUMBER = 0;
        }
        // With an empty list nothing plays, and the service keeps running.
        if (PlayerConstants.SONGS_LIST.size() > 0) {
            Song_Detail data = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
            new CustomNotification(this).playSong(data.path, data);
        }
        // If the system kills the service, it is not restarted until the next startService.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        // The player is released, then cleared, so later callers see null; playControl then starts
        // the service again.
        mp.release();
        mp = null;
        mBassBoost.release();
        mBassBoost = null;
        // Marks playback as stopped so the bar shows Play.
        PlayerConstants.SONG_PAUSED = true;
        PhonecallReceiver.isPlaySong = false;
        MusicPlayerActivity.changeButton();
        super.onDestroy();
    }
}
