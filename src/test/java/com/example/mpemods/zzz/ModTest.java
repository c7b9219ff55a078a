/*
 * Drives the walkthrough to a chosen step and checks the download and install item dialogs, the
 * intent that opens the mod file, the activation page and the review link. Progress lives in
 * static flags on S4Fragment and S5Fragment that outlive any activity. So each test first resets
 * them, and some tests preset them to start past earlier steps. runItemDialog follows one dialog's
 * fixed timing: a progress bar, then after 2 s the action button and an ad, then the tap. Each
 * test then steps time to see the interstitial, the mark and the confirmation.
 */
package com.example.mpemods.zzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.example.mpemods.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** Jobs 9 to 12: downloads, installs, opening the mod and activation. */
@RunWith(RobolectricTestRunner.class)
public class ModTest {

    private static final String PACKAGE = "com.example.mpemods";

    private SummerActivity walkthrough;

    @Before
    public void resetProgress() throws Exception {
        // These statics persist across tests in the same process; without the reset, an item
        // marked in one test would show as done in the next.
        S4Fragment.down1 = S4Fragment.down2 = S4Fragment.down3 = false;
        S5Fragment.inst1 = S5Fragment.inst2 = S5Fragment.inst3 = false;
        // FileProvider keeps its roots for the process; each test here gets a new data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Starts a new walkthrough and taps connnnnnnn step - 1 times. For example, goTo(5) taps four
     * times and lands on the install page; this needs the default connected network.
     */
    private void goTo(int step) {
        walkthrough = (SummerActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SummerActivity.class));
        for (int i = 1; i < step; i++) {
            tap(R.id.connnnnnnn);
        }
    }

    private void tap(int id) {
        walkthrough.findViewById(id).performClick();
        // Running the looper at once lets the fragment change or dialog from the tap settle before
        // the next check.
        AppHost.run(0);
    }

    private boolean checked(int id) {
        return ((CheckBox) walkthrough.findViewById(id)).isChecked();
    }

    /** Taps an item's button, waits for the dialog's button and taps it; returns the dialog. */
    private Dialog runItemDialog(int button, String word) {
        tap(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView btnDia = dialog.findViewById(R.id.btnDia);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mProgressBar).getVisibility());
        assertEquals(View.GONE, btnDia.getVisibility());
        // 2000 ms is the dialog's wait; before it only the progress bar shows.
        AppHost.run(2000);
        assertEquals(View.VISIBLE, btnDia.getVisibility());
        assertEquals(word, btnDia.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ModsTemplateView).getVisibility());
        btnDia.performClick();
        return dialog;
    }

    private void assertConfirmed(int title, int message) {
        ShadowAlertDialog confirm = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(walkthrough.getString(title), confirm.getTitle().toString());
        assertEquals(walkthrough.getString(message), confirm.getMessage().toString());
    }

    @Test
    public void downloadShowsInterstitialThenMarksItsItemAndKeepsIt() {
        goTo(4);
        InterstitialAd interstitial = SummerActivity.mInterstitialAd;
        assertNotNull(interstitial);
        Dialog dialog = runItemDialog(R.id.btnDown1, "DOWNLOAD");
        // The interstitial closes first, then the item is marked a second later.
        AppHost.run(900);
        assertFalse(S4Fragment.down1);
        // The mark is not in place at 900 ms but is by 1500 ms after the tap, so it lands between
        // those times.
        AppHost.run(600);
        assertTrue(S4Fragment.down1);
        assertTrue(checked(R.id.chDown1));
        assertFalse(dialog.isShowing());
        // The used interstitial has been replaced by a newly loaded one.
        assertNotSame(interstitial, SummerActivity.mInterstitialAd);
        assertConfirmed(R.string.text_downloaded_ok, R.string.text_downloaded_was_ok);

        // Going forward and back builds the download page again, and its checkboxes must come back
        // from the static flags.
        tap(R.id.connnnnnnn);
        tap(R.id.backkkkkkkk);
        assertTrue(checked(R.id.chDown1));
        assertFalse(checked(R.id.chDown2));
    }

    @Test
    public void installAfterDownloadMarksItsItem() {
        // Only item 1 is downloaded, so installing item 1 is allowed.
        S4Fragment.down1 = true;
        goTo(5);
        runItemDialog(R.id.btnInstall1, "INSTALL");
        AppHost.run(1500);
        assertTrue(S5Fragment.inst1);
        assertTrue(checked(R.id.chInstall1));
        assertConfirmed(R.string.text_install_ok, R.string.text_installation_was_ok);
    }

    @Test
    public void installBeforeDownloadToastsAndMarksNothing() {
        S4Fragment.down1 = true;
        goTo(5);
        // Item 3 has no download, so the tap only shows a toast, with no dialog and no mark.
        tap(R.id.btnInstall3);
        assertEquals("Download 3 required, go back to Download", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(S5Fragment.inst3);
        assertFalse(checked(R.id.chInstall3));
    }

    @Test
    public void withoutInterstitialDownloadAndInstallEachMarkOnce() {
        goTo(4);
        // With no interstitial, the mark follows the dialog's button within 1000 ms, and a new
        // interstitial is still loaded.
        SummerActivity.mInterstitialAd = null;
        runItemDialog(R.id.btnDown2, "DOWNLOAD");
        AppHost.run(1000);
        assertTrue(S4Fragment.down2);
        assertNotNull(SummerActivity.mInterstitialAd);

        tap(R.id.connnnnnnn);
        SummerActivity.mInterstitialAd = null;
        runItemDialog(R.id.btnInstall2, "INSTALL");
        AppHost.run(1000);
        assertTrue(S5Fragment.inst2);
        // Each action shows one confirmation, so two AlertDialogs are counted across the download
        // and the install.
        long confirms = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
        assertEquals(2, confirms);
    }

    @Test
    public void openHandsTheModFileToItsViewer() throws Exception {
        S5Fragment.inst1 = S5Fragment.inst2 = S5Fragment.inst3 = true;
        goTo(5);
        // A copy left from an earlier open, with the cache cleared since.
        Files.write(new File(walkthrough.getFilesDir(), "mmod.mcaddon").toPath(), new byte[] {1, 2, 3});
        tap(R.id.btnOpen);
        Intent open = AppHost.nextIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The URI is made of the authority (package plus .provider), the path manual and the asset
        // name with the mcaddon type.
        assertEquals("content://" + PACKAGE + ".provider/manual/mmod.mcaddon", open.getDataString());
        assertEquals("application/mcaddon", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream asset = walkthrough.getAssets().open("mmod.mcaddon")) {
            File copy = new File(walkthrough.getCacheDir(), "manual/mmod.mcaddon");
            // Compares byte counts: the copy must hold the whole asset.
            assertEquals(asset.available(), copy.length());
        }
    }

    @Test
    public void openNeedsAllInstallsAndAViewer() {
        S5Fragment.inst1 = S5Fragment.inst2 = true;
        goTo(5);
        // With two of three installs done, open is refused with a toast and nothing starts.
        tap(R.id.btnOpen);
        assertEquals("Install Mod first", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextIntent());

        S5Fragment.inst3 = true;
        // Back and then Next build the page again, so it reads the new inst3 flag.
        tap(R.id.backkkkkkkk);
        tap(R.id.connnnnnnn);
        // From here, starting an intent that no activity resolves throws. The app must catch that
        // and show its "not installed" toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.btnOpen);
        assertEquals(walkthrough.getString(R.string.text_minecraft_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activationShowsItsAdAndReviewOpensTheStore() {
        goTo(6);
        TemplateView slot = walkthrough.findViewById(R.id.ModsTemplateView);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertNotNull(slot.getNativeAdView());
        tap(R.id.btnReview);
        // Without checkActivities, Robolectric starts unresolved intents, so the market link is
        // taken first.
        assertEquals("market://details?id=" + PACKAGE, AppHost.nextIntent().getDataString());
    }

    @Test
    public void reviewFallsBackToTheWebListing() {
        String web = "http://play.google.com/store/apps/details?id=" + PACKAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web listing resolves, and unresolved starts throw, so the market link fails and
        // the web address is started instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        goTo(6);
        tap(R.id.btnReview);
        assertEquals(web, AppHost.nextIntent().getDataString());
    }
}
