/*
 * Reacts only to headset plug broadcasts, and only when HeadphoneActivity holds a tuner fragment
 * whose view exists. The intent's "state" extra picks the call: 0 for unplugged, 1 for plugged.
 */
package com.Fensabex.Browser.musicplayer7741.ServiceBroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Fensabex.Browser.musicplayer7741.Activity.HeadphoneActivity;
import com.Fensabex.Browser.musicplayer7741.Fragments.EquilizerTunerFragment;

/**
 * Registered by EquilizerTunerFragment: shows or hides its channel choices as the headset is
 * plugged in or out.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EquilizerTunerFragment screen = HeadphoneActivity.equilizerTunerFragment;
        // Until its view is made, the screen takes the plug state from PlayerConstants.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && screen != null && screen.getView() != null) {
            // A missing extra reads as -1, which matches neither case, so nothing happens.
            switch (intent.getIntExtra("state", -1)) {
                case 0:
                    screen.headsetUnplugged();
                    break;
                case 1:
                    screen.headsetPlugged();
                    break;
            }
        }
    }
}
