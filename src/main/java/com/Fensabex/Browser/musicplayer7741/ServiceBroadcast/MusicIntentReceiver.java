package com.Fensabex.Browser.musicplayer7741.ServiceBroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Fensabex.Browser.musicplayer7741.Activity.HeadphoneActivity;

/**
 * Registered by EquilizerTunerFragment: shows or hides its channel choices as the headset is
 * plugged in or out.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && HeadphoneActivity.equilizerTunerFragment != null) {
            switch (intent.getIntExtra("state", -1)) {
                case 0:
                    HeadphoneActivity.equilizerTunerFragment.headsetUnplugged();
                    break;
                case 1:
                    HeadphoneActivity.equilizerTunerFragment.headsetPlugged();
                    break;
            }
        }
    }
}
