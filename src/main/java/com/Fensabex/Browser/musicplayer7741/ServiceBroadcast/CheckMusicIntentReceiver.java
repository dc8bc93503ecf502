/*
 * Tracks headset plug changes. Each one updates the shared PlayerConstants.IS_HEADPHONE_PLUGGED
 * flag. An unplug also resets SongService's player to full volume and stores equalizer tune 2
 * through EqualizerTunePrefrences.
 */
package com.Fensabex.Browser.musicplayer7741.ServiceBroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Prefrences.EqualizerTunePrefrences;

public class CheckMusicIntentReceiver extends BroadcastReceiver {
    EqualizerTunePrefrences equalizerTunePrefrences;

    @Override
    public void onReceive(Context context, Intent intent) {
        equalizerTunePrefrences = new EqualizerTunePrefrences(context);
        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            // The "state" extra is 0 for unplugged and 1 for plugged. A missing extra yields -1
            // and falls into the default branch, which only logs.
            int state = intent.getIntExtra("state", -1);
            switch (state) {
                case 0:
                    Log.d("", "unPlugged");
                    PlayerConstants.IS_HEADPHONE_PLUGGED = false;
                    if (SongService.mp != null) {
                        // Both channels are set to 1, full volume, only when a player instance
                        // exists.
                        SongService.mp.setVolume(1, 1);
                    }
                    equalizerTunePrefrences.setEqualizerTune(2);
                    break;
                case 1:
                    Log.d("", "Plugged");
                    PlayerConstants.IS_HEADPHONE_PLUGGED = true;
                    break;
                default:
                    Log.d("", "I have no idea what the headset state is");
            }
        }
    }
}
