package com.Fensabex.Browser.musicplayer7741.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.UtilFunctions;
import com.Fensabex.Browser.musicplayer7741.R;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.CustomNotification;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

/**
 * The first broadcast registers the one call-state listener. Playback is paused when a call rings
 * or goes off-hook, and resumed when the line returns to idle.
 */
public class PhonecallReceiver extends  BroadcastReceiver
{
    Context context;

    /**
     * isPausedByCall records a pause made by this receiver, so idle resumes only music it paused.
     * The static isPlaySong is read as "a song is playing".
     */
    boolean isPausedByCall = false;
    public static boolean isPlaySong = false;
    public static MyPhoneStateListener PhoneListener;
    boolean isServiceRunning;
    CustomNotification customNotification;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        checkCallState(context);
        customNotification = new CustomNotification(context);
    }


    public void checkCallState(Context context){

        TelephonyManager tmgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is an inner class, so it keeps this receiver, its context and its
        // isPausedByCall flag alive for as long as it stays registered. Later broadcasts leave it
        // in place.
        if (PhoneListener == null) {
            PhoneListener = new MyPhoneStateListener();
            tmgr.listen(PhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    public class MyPhoneStateListener extends PhoneStateListener
    {
        private String TAG = "callState";

        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {

                case TelephonyManager.CALL_STATE_IDLE:
                    // The running-service check guards the direct use of SongService.mp below.
                    isServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(),PhonecallReceiver.this.context);
                    // isPausedByCall is cleared before resuming so that a later idle event does not
                    // start playback again.
                    if( isPausedByCall && isPlaySong){
                        isPausedByCall= false;
                        if(isServiceRunning){

                           // Skips start() when the player is already playing.
                           if(!SongService.mp.isPlaying()){
                                SongService.mp.start();
                            }
                            PlayerConstants.SONG_PAUSED = false;

                            customNotification.GenerateCustomNotification();

                            MusicPlayerActivity.changeButton();
                        }
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Off-hook covers outgoing calls as well as answered ones. The !isPausedByCall
                    // check stops a second pause after a ringing pause.
                    isServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(),PhonecallReceiver.this.context);

                    //Pause the music while a call is active
                    if (isPlaySong && !isPausedByCall && isServiceRunning) {

                        String action = PhonecallReceiver.this.context.getResources().getString(
                                R.string.pause);
                        if (action.equalsIgnoreCase(PhonecallReceiver.this.context.getResources().getString(
                                R.string.pause))) {
                            PlayerConstants.SONG_PAUSED = true;
                            SongService.mp.pause();
                            isPausedByCall=true;
                        }
                        //Generate custom notification
                        customNotification.GenerateCustomNotification();
                        MusicPlayerActivity.changeButton();
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    // Ringing with a null or empty number is ignored, so no pause happens until
                    // the call goes off-hook.
                    if (incomingNumber != null && !incomingNumber.equals("")) {
                        isServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(),PhonecallReceiver.this.context);
                        //If user is playing song then only it will perform
                        if (isPlaySong && !isPausedByCall && isServiceRunning) {

                            String action = PhonecallReceiver.this.context.getResources().getString(
                                    R.string.pause);
                            if (action.equalsIgnoreCase(PhonecallReceiver.this.context.getResources().getString(
                                    R.string.pause))) {

                                PlayerConstants.SONG_PAUSED = true;
                                Log.e("try","true");
                                SongService.mp.pause();
                                isPausedByCall=true;
                            } else {
                                PlayerConstants.SONG_PAUSED = true;
                                Log.e("try","true");
                                SongService.mp.pause();
                                isPausedByCall=true;
                            }
                            //Generate custom notification
                            customNotification.GenerateCustomNotification();
                            MusicPlayerActivity.changeButton();
                        }

                    }
            }
        }
    }

}
