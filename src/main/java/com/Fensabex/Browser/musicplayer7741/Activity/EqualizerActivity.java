/*
 * Shows the equalizer screen: it loads EqualizerFragment into the main content area and drives the
 * effects through that fragment's static fields and SongService's static bass boost. A toolbar
 * switch turns the effects on or off, saves the choice through EqualizerPrefrence, and shows or
 * hides the fragment's blocker. 200 ms after creation, a posted task reads the saved choice and
 * sets the switch and the effects to match it. Each time the switch is turned on, there is a one
 * in four chance that an interstitial ad is loaded.
 */
package com.Fensabex.Browser.musicplayer7741.Activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.Fensabex.Browser.musicplayer7741.Fragments.EqualizerFragment;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Prefrences.AnglePrefrences;
import com.Fensabex.Browser.musicplayer7741.Prefrences.BassAnglePrefrences;
import com.Fensabex.Browser.musicplayer7741.Prefrences.EqualizerPrefrence;
import com.Fensabex.Browser.musicplayer7741.Prefrences.VirtualizerPrefrence;
import com.Fensabex.Browser.musicplayer7741.R;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class EqualizerActivity extends AppCompatActivity {
    /**
     * Holds the on/off choice that the switch listener writes and the delayed task reads.
     */
    EqualizerPrefrence equalizerPrefrence;
    Handler handler;
    Toolbar toolbar;
    SwitchCompat equalizer_switch;

    AnglePrefrences anglePrefrences;
    BassAnglePrefrences bassAnglePrefrences;
    /**
     * Only this one of the preference helpers is read in the shown code: it supplies the
     * virtualizer knob's progress when the switch is turned on.
     */
    VirtualizerPrefrence virtualizerPrefrence;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_navigation_layout);

        virtualizerPrefrence = new VirtualizerPrefrence(EqualizerActivity.this);
        anglePrefrences = new AnglePrefrences(EqualizerActivity.this);
        bassAnglePrefrences = new BassAnglePrefrences(EqualizerActivity.this);
        equalizerPrefrence = new EqualizerPrefrence(EqualizerActivity.this);
        handler = new Handler();
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        equalizer_switch = (SwitchCompat) findViewById(R.id.equalizer_switch);
        // The switch belongs to the shared layout and is made visible explicitly on this screen.
        equalizer_switch.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        getSupportActionBar().setTitle(getString(R.string.equalizer));
        // replace leaves a single fragment in main_content; commit() only schedules the
        // transaction, which matters for the delayed task below.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_content, EqualizerFragment.newInstance());
        ft.commit();

        equalizer_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Random random = new Random();
                    // nextInt(4) returns 0 to 3, so only x == 2 loads an ad, about one call in
                    // four; for example, x = 1 skips it.
                    int x = random.nextInt(4);
                    Log.e("call_hystory_main", "main activity" + x);
                    if (x == 2) {
                        firsttimeloadad();
                    }

                    // The choice is saved before the effects are touched, so it stays saved even
                    // if the try block below fails.
                    equalizerPrefrence.onEqualizer(isChecked);
                    EqualizerFragment.setBlockerVisibility(View.GONE);
                    try {
                        // Each band from 0 to EQUALIZER_SEEKBAR_COUNT - 1 is set to level 5.
                        for (short i = 0; i < Constant.EQUALIZER_SEEKBAR_COUNT; i++) {
                            EqualizerFragment.equalizer.setBandLevel(i, (short) 5);
                        }
                        int bass = Constant.getBass(EqualizerActivity.this);
                        // A value of -1 skips enabling the boost, but the knob below still gets -1
                        // / 10, which Java integer division makes 0.
                        if (bass != -1) {
                            SongService.mBassBoost.setEnabled(true);
                            SongService.mBassBoost.setStrength((short) bass);
                        }
                        EqualizerFragment.knob_bass.setEnabled(true);
                        // Progress is the stored bass value divided by 10 and truncated; for
                        // example, 523 gives 52.
                        EqualizerFragment.knob_bass.setProgress(Constant.getBass(EqualizerActivity.this) / 10);
                        EqualizerFragment.knob_virtualizer.setEnabled(true);
                        EqualizerFragment.knob_virtualizer.setProgress(virtualizerPrefrence.getVirtualizerProgress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The knobs are disabled and reset to 0 before the blocker is shown again.
                    equalizerPrefrence.onEqualizer(isChecked);
                    EqualizerFragment.knob_bass.setEnabled(false);
                    EqualizerFragment.knob_bass.setProgress(0);
                    EqualizerFragment.knob_virtualizer.setEnabled(false);
                    EqualizerFragment.knob_virtualizer.setProgress(0);
                    EqualizerFragment.setBlockerVisibility(View.VISIBLE);
                    try {
                        // Turning off applies preset 0 and a strength of 52; it does not disable
                        // the bass boost.
                        EqualizerFragment.equalizer.usePreset((short) 0);
                        SongService.mBassBoost.setStrength((short) 52);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // This task is posted after the listener is set. When setChecked changes the switch's
        // state, it fires the listener, which repeats the same steps, including the ad roll. The
        // 200 ms delay lets it run after the scheduled fragment transaction.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (equalizerPrefrence.isEqualizerOn()) {
                    equalizer_switch.setChecked(true);
                    EqualizerFragment.setBlockerVisibility(View.GONE);
                    try {
                        for (short i = 0; i < Constant.EQUALIZER_SEEKBAR_COUNT; i++) {
                            EqualizerFragment.equalizer.setBandLevel(i, (short) 5);
                        }
                        int bass = Constant.getBass(EqualizerActivity.this);
                        if (bass != -1) {
                            SongService.mBassBoost.setEnabled(true);
                            SongService.mBassBoost.setStrength((short) bass);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    equalizer_switch.setChecked(false);
                    EqualizerFragment.setBlockerVisibility(View.VISIBLE);
                    try {
                        EqualizerFragment.equalizer.usePreset((short) 0);
                        SongService.mBassBoost.setStrength((short) 52);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 200);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back icon arrives as android.R.id.home, and the item is still passed on to
        // super.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public static void updateUI(boolean isChangeFromService) {
    }

    InterstitialAd interstitialAds;

    /**
     * Each call creates a new InterstitialAd and replaces the previous reference in
     * interstitialAds.
     */
    public void firsttimeloadad() {
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        // The listener is attached after loadAd, and it shows the ad only when onAdLoaded finds it
        // loaded.
        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

}
