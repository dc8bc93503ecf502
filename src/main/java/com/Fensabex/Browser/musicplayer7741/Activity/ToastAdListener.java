/*
 * Shows a short toast with the error code whenever an ad fails to load; all other ad events keep
 * AdListener's default empty handlers.
 */
package com.Fensabex.Browser.musicplayer7741.Activity;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * An AdListener that tells the user when an ad failed to load.
 */
public class ToastAdListener extends AdListener {
    private Context context;

    public ToastAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(context, "Ad failed to load: " + errorCode, Toast.LENGTH_SHORT).show();
    }
}
