/*
 * Checks the splash started directly: a 6 s loading stage, then its Start and More buttons, the
 * text and a native ad. The splash is set up in @Before, so each test counts time from its
 * creation, and 6000 ms reaches the end of the loading stage. Start needs a network and passes
 * through an interstitial before the walkthrough opens.
 */
package com.example.mpemods.zzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;

import com.example.mpemods.R;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 5: the splash, its Start and its More. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Activity splash;

    @Before
    public void openSplash() {
        splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SummerSplash.class));
    }

    private int visibility(int id) {
        return splash.findViewById(id).getVisibility();
    }

    @Test
    public void loadingDotsForSixSecondsThenButtonsAndAd() {
        assertEquals(View.VISIBLE, visibility(R.id.pbDownloading));
        assertEquals(View.GONE, visibility(R.id.btnStart));
        assertEquals(View.GONE, visibility(R.id.btnMore));

        // At 4000 ms the splash is still loading. The next 2000 ms reaches 6 s, where the dots
        // hide and the buttons and ad show.
        AppHost.run(4000);
        assertEquals(View.GONE, visibility(R.id.btnStart));
        AppHost.run(2000);
        assertEquals(View.GONE, visibility(R.id.pbDownloading));
        assertEquals(View.VISIBLE, visibility(R.id.btnStart));
        assertEquals(View.VISIBLE, visibility(R.id.btnMore));
        assertEquals(View.VISIBLE, visibility(R.id.nnbvnc));
        assertEquals(View.VISIBLE, visibility(R.id.ModsTemplateView));
        assertNotNull(((TemplateView) splash.findViewById(R.id.ModsTemplateView)).getNativeAdView());
    }

    @Test
    public void startShowsTheInterstitialThenFreesTheAdAndOpensTheWalkthrough() {
        // Waiting out the 6 s also gives the interstitial time to load, so Start shows it.
        AppHost.run(6000);
        splash.findViewById(R.id.btnStart).performClick();
        // The interstitial loaded during the delay is in front until it is closed.
        assertNull(AppHost.nextIntent());
        assertFalse(splash.isFinishing());
        // After 1000 ms the interstitial has closed. The walkthrough then starts, the splash
        // finishes and its native ad is released.
        AppHost.run(1000);
        assertEquals(SummerActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(((TemplateView) splash.findViewById(R.id.ModsTemplateView)).getNativeAdView());
    }

    @Test
    public void startOfflineToastsButConnectingGoesOn() {
        AppHost.run(6000);
        // With no active network at all, Start only shows a toast.
        AppHost.network(null);
        splash.findViewById(R.id.btnStart).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextIntent());

        // CONNECTING passes the splash's network check, so the tap goes on as if online.
        AppHost.network(NetworkInfo.State.CONNECTING);
        splash.findViewById(R.id.btnStart).performClick();
        AppHost.run(1000);
        assertEquals(SummerActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        AppHost.run(6000);
        splash.findViewById(R.id.btnMore).performClick();
        Intent intent = AppHost.nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/apps/developer?id=Example+Developer", intent.getDataString());
    }
}
