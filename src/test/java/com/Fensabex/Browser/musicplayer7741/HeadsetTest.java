/*
 * Checks that the headphone screen follows the plug state and sets the channel choice: left, right
 * or both. plug() sends a sticky broadcast, so every screen opened afterwards also receives the
 * last plug state. assertChannel reads the saved tune and the volumes of SongService.mp together.
 * The last step counts MusicIntentReceiver registrations to show that destroying a screen removes
 * its own receiver.
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;

import com.Fensabex.Browser.musicplayer7741.Activity.HeadphoneActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Prefrences.EqualizerTunePrefrences;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.MusicIntentReceiver;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HeadsetTest extends HostTest {

    @Test
    public void headphoneScreenFollowsThePlugAndSetsTheChannel() throws Exception {
        addThreeSongs();
        MusicPlayerActivity player = launchAndPlay(0);
        plug(1);

        HeadphoneActivity screen = openScreen();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_headset).getVisibility());
        screen.findViewById(R.id.volLeft).performClick();
        // The left button saves tune 1, with left volume 1 and right volume 0.
        assertChannel(1, 1f, 0f);
        // Moving to the next song must keep the channel, so the new track's volumes are checked
        // again once the service has handled the start.
        player.findViewById(R.id.next).performClick();
        runServices();
        assertChannel(1, 1f, 0f);
        screen.findViewById(R.id.volRight).performClick();
        // The right button saves tune 3 with only the right channel. A newly opened screen then
        // marks that button with the red_border_vol background, read back through the drawable's
        // resource id.
        assertChannel(3, 0f, 1f);
        assertEquals(R.drawable.red_border_vol, shadowOf(openScreen().findViewById(R.id.volRight).getBackground()).getCreatedFromResId());

        // Unplugging hides the channel row on the fragment that is already open. It also goes back
        // to tune 2, with both channels at full volume.
        plug(0);
        assertEquals(View.GONE, HeadphoneActivity.equilizerTunerFragment.getView().findViewById(R.id.ll_headset).getVisibility());
        assertChannel(2, 1f, 1f);
        assertEquals(View.GONE, openScreen().findViewById(R.id.ll_headset).getVisibility());

        ActivityController<HeadphoneActivity> last = Robolectric.buildActivity(HeadphoneActivity.class).setup();
        // The count is taken after setup, so it already includes this screen's receiver, and
        // destroy must remove exactly one.
        int receivers = headsetScreenReceivers();
        last.destroy();
        assertEquals(receivers - 1, headsetScreenReceivers());
    }

    private int headsetScreenReceivers() {
        int count = 0;
        // Only MusicIntentReceiver instances are counted, so receivers of other types for the same
        // action are left out.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_HEADSET_PLUG))) {
            if (receiver instanceof MusicIntentReceiver) count++;
        }
        return count;
    }

    private void plug(int state) {
        // A state of 1 means plugged in and 0 means unplugged, the extra the platform's headset
        // intent carries.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        idle();
    }

    private HeadphoneActivity openScreen() {
        HeadphoneActivity screen = Robolectric.buildActivity(HeadphoneActivity.class).setup().get();
        idle();
        return screen;
    }

    private void assertChannel(int tune, float left, float right) {
        assertEquals(tune, new EqualizerTunePrefrences(app).getEqualizerTune());
        ShadowMediaPlayer shadow = shadowOf(SongService.mp);
        // A delta of 0 requires the exact volume.
        assertEquals(left, shadow.getLeftVolume(), 0f);
        assertEquals(right, shadow.getRightVolume(), 0f);
    }
}
