/*
 * Keeps at most one app-open ad for the whole process. onCreate starts the first load, and the two
 * fields stop a second load while one is pending or an ad is held. showAdIfAvailable uses the held
 * ad up. It calls the listener either at once (no ad) or from the full-screen callback, clears the
 * field and asks loadAd for the next ad. A failed load only clears the loading flag, so nothing is
 * retried until the next showAdIfAvailable call.
 */
package com.example.mpemods.zzz;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.example.mpemods.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Application named in the manifest. It keeps one app-open ad loaded from the start, which
 * SummerSplashCheck shows before moving on to SummerSplash.
 */
public class MyApplication extends Application {

    /**
     * Null until a load succeeds, and null again once the ad has been dismissed or has failed to
     * show.
     */
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd;

    /**
     * Told once the app-open ad is done: dismissed, failed to show, or there was none to show.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAd();
    }

    private void loadAd() {
        // Returns while a load is pending or an ad is held, so repeated calls never request twice.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        // The ad unit id is read from the string resource add_splaaa.
        AppOpenAd.load(this, getString(R.string.add_splaaa), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoadingAd = false;
            }
        });
    }

    /**
     * Shows the loaded app-open ad over the activity and tells the listener once it is dismissed
     * or fails to show; with no ad loaded the listener is told at once. Then the next ad loads.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        if (appOpenAd == null) {
            onShowAdCompleteListener.onShowAdComplete();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before loadAd so that its guard lets the next load through; the same
                // order is used on a failed show.
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd();
            }
        });
        // Completion comes later through the callback set above. Callers must move on only from
        // their listener, not after this returns.
        appOpenAd.show(activity);
    }
}
