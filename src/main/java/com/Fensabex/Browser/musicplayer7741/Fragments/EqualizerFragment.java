/*
 * Each time its view is made, creates a new Equalizer and Virtualizer on the player's audio
 * session, or on session 0 when no player exists. The equalizer, the knobs and the blocker are
 * exposed statically so other screens can reach them. Band bars turn progress into a level offset
 * by the band range's minimum. Both knobs send ten times their progress to the effects, and the
 * bass knob goes through SongService.mBassBoost.
 */
package com.Fensabex.Browser.musicplayer7741.Fragments;

import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Prefrences.EqualizerPrefrence;
import com.Fensabex.Browser.musicplayer7741.Prefrences.VirtualizerPrefrence;
import com.Fensabex.Browser.musicplayer7741.R;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

/**
 * A seek bar for each equalizer band, the bass and virtualizer knobs (0 to 100, the effect gets
 * ten times the knob) and a blocker over them while EqualizerActivity's switch is off. The knobs
 * save their value only while they are enabled.
 */
public class EqualizerFragment extends Fragment {
    /**
     * Static and replaced on every onCreateView, so it always refers to the last view's equalizer.
     */
    public static Equalizer equalizer;
    public static SeekBar knob_bass, knob_virtualizer;
    /**
     * Null until a view has been made; setBlockerVisibility ignores calls before then.
     */
    static View blocker;
    Virtualizer virtualizer;

    public static EqualizerFragment newInstance() {
        return new EqualizerFragment();
    }

    public static void setBlockerVisibility(int visibility) {
        if (blocker != null) {
            blocker.setVisibility(visibility);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        // In the AudioEffect API, session 0 is the global output mix. It is used here only when
        // the service has not created its player.
        int session = SongService.mp != null ? SongService.mp.getAudioSessionId() : 0;
        equalizer = new Equalizer(0, session);
        equalizer.setEnabled(true);
        virtualizer = new Virtualizer(0, session);
        virtualizer.setEnabled(true);

        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];
        LinearLayout bands = (LinearLayout) view.findViewById(R.id.bands);
        // Stops at whichever is smaller: the Constant.EQUALIZER_SEEKBAR_COUNT cap or the device's
        // band count.
        for (short i = 0; i < Constant.EQUALIZER_SEEKBAR_COUNT && i < equalizer.getNumberOfBands(); i++) {
            // A final copy of the loop index, needed for the anonymous listener to capture it.
            final short band = i;
            SeekBar seekBar = new SeekBar(getActivity());
            // Progress starts at 0, so the bar spans the whole range. For a range of -1500 to
            // 1500, the max is 3000, and progress 1500 gives level 0.
            seekBar.setMax(maxLevel - minLevel);
            seekBar.setOnSeekBarChangeListener(new KnobListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(band, (short) (progress + minLevel));
                }
            });
            // A new equalizer starts flat: level 0.
            seekBar.setProgress(-minLevel);
            bands.addView(seekBar);
        }

        boolean isOn = new EqualizerPrefrence(getActivity()).isEqualizerOn();
        final VirtualizerPrefrence virtualizerPrefrence = new VirtualizerPrefrence(getActivity());
        knob_bass = (SeekBar) view.findViewById(R.id.knob_bass);
        knob_bass.setOnSeekBarChangeListener(new KnobListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // mBassBoost is null when the service has never been created or has been
                // destroyed. Progress 50 becomes strength 500, within BassBoost's 0 to 1000 range.
                if (SongService.mBassBoost != null) {
                    SongService.mBassBoost.setStrength((short) (progress * 10));
                }
                // Saving only while enabled keeps the setProgress(0) applied to a disabled knob
                // from overwriting the stored value.
                if (seekBar.isEnabled()) {
                    Constant.setBass(getActivity(), progress * 10);
                }
            }
        });
        knob_virtualizer = (SeekBar) view.findViewById(R.id.knob_virtualizer);
        knob_virtualizer.setOnSeekBarChangeListener(new KnobListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The strength is applied whether or not the knob is enabled. Only saving depends
                // on the enabled state.
                virtualizer.setStrength((short) (progress * 10));
                if (seekBar.isEnabled()) {
                    virtualizerPrefrence.setVirtualizerProgress(progress);
                }
            }
        });
        // Enabled state is set before progress because setProgress fires the listeners. In the
        // other order, an off equalizer would save 0 over the stored values.
        knob_bass.setEnabled(isOn);
        knob_virtualizer.setEnabled(isOn);
        // The stored bass is the strength, ten times the progress, so it is divided back: a stored
        // 500 shows as 50.
        knob_bass.setProgress(isOn ? Constant.getBass(getActivity()) / 10 : 0);
        knob_virtualizer.setProgress(isOn ? virtualizerPrefrence.getVirtualizerProgress() : 0);
        blocker = view.findViewById(R.id.blocker);
        blocker.setVisibility(isOn ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * A base class with empty touch handlers, so each knob only overrides onProgressChanged.
     */
    abstract static class KnobListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
