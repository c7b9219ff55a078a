/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * Every load is answered later on the main looper with an ad; nothing is fetched or shown for real.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Told what becomes of a full-screen ad once show() is called. */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }
}
