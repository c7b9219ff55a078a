/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * Every load is answered later on the main looper with an ad; nothing is fetched or shown for real.
 */
package com.google.android.gms.ads;

/** Why an ad could not be shown. The stand-in never fails, so none is made. */
public class AdError {
}
