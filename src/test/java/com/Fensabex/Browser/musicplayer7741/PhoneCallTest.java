/*
 * Checks that incoming and outgoing calls pause the song, and that the end of a call resumes it
 * only when the call was what paused it. call() sets the state on ShadowTelephonyManager and also
 * broadcasts the state change. A broadcast goes out before the listener is read, and the listener
 * is kept to show at the end that it was never replaced. assertPlaying checks the player, the
 * static flag, the pause button and the notification together.
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallTest extends HostTest {
    MusicPlayerActivity activity;
    ShadowTelephonyManager phone;

    @Test
    public void callsPauseAndResumeOnlyWhatThePhonePaused() throws Exception {
        addThreeSongs();
        activity = launchAndPlay(0);
        phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle();
        PhoneStateListener listener = phone.getListener();

        // Ringing pauses the song, and idle afterwards resumes it.
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertPlaying(false);
        call(TelephonyManager.CALL_STATE_IDLE, null);
        assertPlaying(true);

        // An outgoing call, OFFHOOK with no ringing first, pauses and resumes in the same way.
        call(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertPlaying(false);
        call(TelephonyManager.CALL_STATE_IDLE, null);
        assertPlaying(true);

        // A pause by the user before the call must survive it, so idle after the call leaves the
        // song paused.
        activity.findViewById(R.id.pause).performClick();
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        call(TelephonyManager.CALL_STATE_IDLE, null);
        assertPlaying(false);

        activity.findViewById(R.id.play).performClick();
        // With the song playing, a ringing state with an empty number leaves it playing. The same
        // listener object is still registered after all the broadcasts.
        call(TelephonyManager.CALL_STATE_RINGING, "");
        assertPlaying(true);
        assertSame(listener, phone.getListener());
    }

    /**
     * The phone's new state, told to the listeners and broadcast as the system does.
     */
    private void call(int state, String number) {
        // ShadowTelephonyManager passes the new state to the registered listener, and the
        // broadcast then reaches the app's receivers.
        phone.setCallState(state, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle();
    }

    private void assertPlaying(boolean playing) {
        assertEquals(playing, SongService.mp.isPlaying());
        assertEquals(!playing, PlayerConstants.SONG_PAUSED);
        assertEquals(playing ? View.VISIBLE : View.GONE, activity.findViewById(R.id.pause).getVisibility());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(playing ? "Pause" : "Play", shadowOf(notifications).getNotification(1111).actions[1].title.toString());
    }
}
