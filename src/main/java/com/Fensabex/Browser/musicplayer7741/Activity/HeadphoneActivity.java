/*
 * Shows the tuner screen: an EquilizerTunerFragment fills the main content area under a toolbar
 * with a back icon. The fragment is also stored in a static field, so other code can ask it to
 * refresh through updateUI without holding this activity. Each creation rolls a random number and
 * loads an interstitial ad about one time in four.
 */
package com.Fensabex.Browser.musicplayer7741.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.Fensabex.Browser.musicplayer7741.Fragments.EquilizerTunerFragment;
import com.Fensabex.Browser.musicplayer7741.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Screen that hosts EquilizerTunerFragment. The fragment is kept in a static field while the screen
 * lives, so updateUI can reach it without an activity reference.
 */
public class HeadphoneActivity extends AppCompatActivity {
    Toolbar toolbar;
    public static EquilizerTunerFragment equilizerTunerFragment;
    /**
     * This is the instance copy of this screen's own fragment, which onDestroy compares with the
     * static field.
     */
    EquilizerTunerFragment fr;
    InterstitialAd interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_navigation_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        getSupportActionBar().setTitle(getString(R.string.equalizer));
        fr = new EquilizerTunerFragment();
        // Reassigned here and cleared when this screen is destroyed, so it refers to the fragment
        // of the live screen.
        equilizerTunerFragment = fr;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_content, fr);
        ft.commit();
        Random random = new Random();
        // nextInt(4) yields 0 to 3, so only x == 2, about one creation in four, loads an ad.
        int x = random.nextInt(4);
        Log.e("call_hystory_main", "main activity" + x);
        if (x == 2) {
            firsttimeloadad();
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check means that if a newer screen has already stored its own fragment,
        // destroying an older screen leaves that newer fragment in place.
        if (equilizerTunerFragment == fr) {
            equilizerTunerFragment = null;
        }
        super.onDestroy();
    }

    /**
     * Static entry point that does nothing until a fragment has been created. Exceptions from
     * updateUi are printed and not rethrown.
     */
    public static void updateUI(boolean isChangeFromService) {
        try {
            if (equilizerTunerFragment != null) {
                equilizerTunerFragment.updateUi();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon arrives as android.R.id.home, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * A fresh InterstitialAd is created per call, and the listener shows it only once onAdLoaded
     * finds it loaded.
     */
    public void firsttimeloadad() {
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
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
