/*
 * Drives the equalizer screen through its switch, its bass knob and its virtualizer knob. It
 * checks that the settings reach the service's bass boost and the preferences, and that they come
 * back when the screen is reopened. open() builds a new activity each time, so the test relies on
 * state kept outside the activity: preferences and the static knobs on EqualizerFragment. The
 * first open comes before any song plays, and the blocker then still covers the controls.
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.Fensabex.Browser.musicplayer7741.Activity.EqualizerActivity;
import com.Fensabex.Browser.musicplayer7741.Fragments.EqualizerFragment;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Prefrences.VirtualizerPrefrence;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest extends HostTest {

    @Test
    public void switchBandsAndKnobsAreAppliedSavedAndRestored() throws Exception {
        addThreeSongs();
        EqualizerActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.blocker).getVisibility());

        // Playing a song starts SongService, which holds the bass boost read below. The screen is
        // then opened again so that it sees the running service.
        launchAndPlay(0);
        screen = open();
        ((SwitchCompat) screen.findViewById(R.id.equalizer_switch)).setChecked(true);
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.blocker).getVisibility());
        LinearLayout bands = (LinearLayout) screen.findViewById(R.id.bands);
        assertEquals(Constant.EQUALIZER_SEEKBAR_COUNT, bands.getChildCount());
        // Progress 60 on the knob is stored and applied as strength 600, ten times the progress.
        EqualizerFragment.knob_bass.setProgress(60);
        assertEquals(600, Constant.getBass(app));
        assertEquals(600, SongService.mBassBoost.getRoundedStrength());
        EqualizerFragment.knob_virtualizer.setProgress(40);
        assertEquals(40, new VirtualizerPrefrence(app).getVirtualizerProgress());

        screen = open();
        SwitchCompat equalizerSwitch = (SwitchCompat) screen.findViewById(R.id.equalizer_switch);
        assertTrue(equalizerSwitch.isChecked());
        assertEquals(60, EqualizerFragment.knob_bass.getProgress());
        assertEquals(40, EqualizerFragment.knob_virtualizer.getProgress());

        // Turning the switch off disables both knobs and shows them at 0. The stored bass stays at
        // 600, so switching off hides the values without erasing them.
        equalizerSwitch.setChecked(false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.blocker).getVisibility());
        assertFalse(EqualizerFragment.knob_bass.isEnabled());
        assertFalse(EqualizerFragment.knob_virtualizer.isEnabled());
        assertEquals(0, EqualizerFragment.knob_bass.getProgress());
        assertEquals(0, EqualizerFragment.knob_virtualizer.getProgress());
        assertEquals(600, Constant.getBass(app));
    }

    private EqualizerActivity open() {
        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        // idleFor moves the main looper's clock forward as well as running queued tasks. Work
        // posted with a delay of up to 200 ms has therefore run before the screen is returned,
        // whereas plain idle() would leave it pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return screen;
    }
}
