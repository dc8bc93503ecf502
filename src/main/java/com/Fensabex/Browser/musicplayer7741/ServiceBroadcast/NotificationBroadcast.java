/*
 * Handles both hardware media-button intents and the custom notification's action intents, driving
 * playback through Controls or SongService.mp directly. It keeps the shared
 * PlayerConstants.SONG_PAUSED and PhonecallReceiver.isPlaySong flags in step and refreshes
 * MusicPlayerActivity and HeadphoneActivity through their static methods. After each track change
 * or play-state change, it rebuilds the notification via CustomNotification. Stopping from the
 * notification shuts down SongService and cancels the notification by its fixed ID.
 */
package com.Fensabex.Browser.musicplayer7741.ServiceBroadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.Fensabex.Browser.musicplayer7741.Activity.HeadphoneActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.PhonecallReceiver;
import com.Fensabex.Browser.musicplayer7741.Object.Controls;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.R;

public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // A new notification helper is built for every broadcast, because each received intent
        // gets its own context.
        CustomNotification customNotification = new CustomNotification(context);
        Log.e("trgdfgggfggdfg", "pause");

        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // Only the key-down half of a press is handled, so one press and release toggles
            // playback once, not twice.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {

                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    // The headset hook and play/pause keys share one toggle. It chooses pause or
                    // play from the current SONG_PAUSED value, so the key never needs to say
                    // which.
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:

                        if (!PlayerConstants.SONG_PAUSED) {
                            Controls.pauseControl(context);
                            try {
                                // A failed UI refresh is caught and logged, so the playback change
                                // still stands when the activity cannot update.
                                MusicPlayerActivity.changeButton();
                            } catch (Exception ex) {
                                Log.e("sgdgdfgdfbg", String.valueOf(ex));
                            }
                            Log.e("try", "pause");
                        } else {
                            Controls.playControl(context);
                            try {
                                MusicPlayerActivity.changeButton();
                            } catch (Exception ex) {
                                Log.e("sgdgdfgdfbg", String.valueOf(ex));
                            }
                            Log.e("try", "play");
                        }
                        break;

                    // Stop is only logged and leaves playback unchanged.
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        Log.e("Stop", "stop");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        Log.d("TAG", "TAG: KEYCODE_MEDIA_NEXT");
                        Controls.nextControl(context);
                        // The notification is rebuilt after the skip so that it shows the newly
                        // selected track.
                        customNotification.GenerateCustomNotification();
                        break;

                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        Log.d("TAG", "TAG: KEYCODE_MEDIA_PREVIOUS");
                        Controls.previousControl(context);
                        customNotification.GenerateCustomNotification();
                        break;
                }
            }
        } else {
            // Every notification action runs inside this try, so a NullPointerException or any
            // other RuntimeException, for example from a null SongService.mp, ends handling
            // silently without notice.
            try {
                if (intent.getAction().equals(CustomNotification.NOTIFY_PLAY)) {
                    Log.e("try1", "play");
                    PhonecallReceiver.isPlaySong = true;
                    // value is always the play string here, so the first branch always runs. It
                    // clears SONG_PAUSED and starts the player directly, bypassing Controls.
                    String value = context.getResources().getString(R.string.play);
                    if (value.equalsIgnoreCase(context.getResources().getString(R.string.play))) {
                        PlayerConstants.SONG_PAUSED = false;
                        Log.e("try1", "false");
                        if (SongService.currentVersionSupportLockScreenControls) {

                        }
                        SongService.mp.start();
                    } else if (value.equalsIgnoreCase(context.getResources().getString(R.string.pause))) {
                        PlayerConstants.SONG_PAUSED = true;
                        Log.e("try1", "true");
                        if (SongService.currentVersionSupportLockScreenControls) {

                        }
                        SongService.mp.pause();
                    }
                    customNotification.GenerateCustomNotification();

                    try {
                        MusicPlayerActivity.changeButton();
                    } catch (Exception ex) {
                        Log.e("sgdgdfgdfbg", String.valueOf(ex));
                    }
                    Log.d("TAG", "TAG Pressed: " + value);

                } else if (intent.getAction().equals(CustomNotification.NOTIFY_PAUSE)) {
                    Log.e("try1", "pause");
                    PhonecallReceiver.isPlaySong = false;
                    // value is always the pause string, so the pause branch is the one taken. Both
                    // flags are set to mark playback as stopped before the player is paused.
                    String value = context.getResources().getString(R.string.pause);
                    if (value.equalsIgnoreCase(context.getResources().getString(R.string.play))) {
                        PlayerConstants.SONG_PAUSED = false;
                        if (SongService.currentVersionSupportLockScreenControls) {

                            Log.e("playing", "play");
                        }
                        SongService.mp.start();
                    } else if (value.equalsIgnoreCase(context.getResources().getString(R.string.pause))) {
                        PhonecallReceiver.isPlaySong = false;
                        PlayerConstants.SONG_PAUSED = true;
                        try {

                            if (SongService.currentVersionSupportLockScreenControls) {

                                Log.e("playing", "pause");
                            }
                        } catch (NullPointerException ex) {

                        }

                        SongService.mp.pause();
                    }
                    customNotification.GenerateCustomNotification();
                    try {
                        MusicPlayerActivity.changeButton();
                    } catch (Exception ex) {
                        Log.e("sgdgdfgdfbg", String.valueOf(ex));
                    }
                    Log.d("TAG", "TAG Pressed: " + value);
                } else if (intent.getAction().equals(CustomNotification.NOTIFY_NEXT)) {

                    Controls.nextControl(context);

                    // The song is read only after nextControl has returned, so it reflects the
                    // SONG_NUMBER that call left behind. An out-of-range index throws and is
                    // swallowed by the outer catch.
                    Song_Detail data = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
                    String songPath = data.path;
                    MusicPlayerActivity.updateUI();
                    HeadphoneActivity.updateUI(true);
                    // "SONG.CHANGE" is sent as a system-wide broadcast, unlike the local one used
                    // for installs. It goes out before the notification rebuild and the playSong
                    // call.
                    Intent sc = new Intent("SONG.CHANGE");
                    context.sendBroadcast(sc);
                    customNotification.GenerateCustomNotification();
                    customNotification.playSong(songPath, data);
                } else if (intent.getAction().equals(CustomNotification.NOTIFY_DELETE)) {
                    try {
                        // The play bar is hidden through the activity's static views. This fails
                        // when they are null, so the exception is caught and printed.
                        MusicPlayerActivity.linearLayoutPlay.setVisibility(View.GONE);
                        MusicPlayerActivity.Play.setVisibility(View.VISIBLE);
                        MusicPlayerActivity.Pause.setVisibility(View.GONE);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Log.e("Stop1", "stop");
                    // Only on API 19 does stopping also set SongService.isclose and repeat the
                    // view reset. Every other version calls changeButton instead.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        Log.e("stopservice", String.valueOf(SongService.isclose));


                        // Stopping the service and cancelling CustomNotification.NOTIFICATION_ID
                        // together remove both playback and its ongoing notification.
                        Intent i = new Intent(context, SongService.class);
                        context.stopService(i);
                        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.cancel(CustomNotification.NOTIFICATION_ID);
                        SongService.isclose=true;
                        try {
                            MusicPlayerActivity.linearLayoutPlay.setVisibility(View.GONE);
                            MusicPlayerActivity.Play.setVisibility(View.VISIBLE);
                            MusicPlayerActivity.Pause.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            Log.e("sgdgdfgdfbg", String.valueOf(ex));
                        }
                    } else {
                        Log.e("stopservice21", "stopservice");
                        Intent i = new Intent(context, SongService.class);
                        context.stopService(i);
                        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.cancel(CustomNotification.NOTIFICATION_ID);
                        try {
                            MusicPlayerActivity.changeButton();
                        } catch (Exception ex) {
                            Log.e("sgdgdfgdfbg", String.valueOf(ex));
                        }
                    }

                } else if (intent.getAction().equals(CustomNotification.NOTIFY_PREVIOUS)) {

                    // The previous-track path mirrors the next-track one: move the index, refresh
                    // both activities, broadcast "SONG.CHANGE", rebuild the notification, then
                    // play the chosen song.
                    Controls.previousControl(context);

                    Song_Detail data = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
                    String songPath = data.path;
                    MusicPlayerActivity.updateUI();
                    HeadphoneActivity.updateUI(true);
                    Intent sc = new Intent("SONG.CHANGE");
                    context.sendBroadcast(sc);
                    customNotification.GenerateCustomNotification();
                    customNotification.playSong(songPath, data);
                }
            } catch (NullPointerException ex) {
            } catch (RuntimeException ex) {
            }
        }
    }


    /**
     * Returns this receiver's fully qualified class name.
     */
    public String ComponentName() {
        return this.getClass().getName();
    }

}
