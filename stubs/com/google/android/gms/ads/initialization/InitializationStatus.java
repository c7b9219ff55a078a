/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * Every load is answered later on the main looper with an ad; nothing is fetched or shown for real.
 */
package com.google.android.gms.ads.initialization;

/** The outcome of MobileAds.initialize; the app reads nothing from it. */
public interface InitializationStatus {
}
