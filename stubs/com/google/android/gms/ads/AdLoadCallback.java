/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * Every load is answered later on the main looper with an ad; nothing is fetched or shown for real.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Told the outcome of one full-screen ad load. */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(@NonNull AdT ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
