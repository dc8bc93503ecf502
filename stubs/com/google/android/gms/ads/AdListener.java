/*
 * Offers only onAdLoaded and onAdFailedToLoad, both empty, unlike the SDK's AdListener, which also
 * has onAdOpened and onAdClosed.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (the ad service is not rebuilt here).
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
