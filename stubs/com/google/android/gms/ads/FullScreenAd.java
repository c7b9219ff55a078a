/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * Every load is answered later on the main looper with an ad; nothing is fetched or shown for real.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What the interstitial and the app-open ad share: show() reports the ad shown, then dismissed,
 * each on a later turn of the main looper, as if the user closed it at once.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        // With no callback set, this returns and does nothing, whereas the real ad would still be
        // shown.
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(callback::onAdShowedFullScreenContent);
        handler.post(callback::onAdDismissedFullScreenContent);
    }
}
