/*
 * Checks the six-step walkthrough. Tapping connnnnnnn and backkkkkkkk swaps the S1 to S6 fragments
 * in ccAll, sets the title and marks the step indicators; both taps need a network. Also checks
 * the overflow popup's two items and the native ads on the three description pages. assertStep
 * checks the fragment, title and indicator backgrounds together, so a mismatch in any one fails
 * the step.
 */
package com.example.mpemods.zzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.mpemods.R;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 8: the walkthrough's steps, its overflow menu and the description pages. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {

    /**
     * Titles in step order, so TITLES[step - 1] belongs to that step.
     */
    private static final String[] TITLES = {"Description I", "Description II", "Description III", "Download", "Install", "Activation"};
    private static final int[] INDICATORS = {R.id.image_shipping1, R.id.image_shipping2, R.id.image_shipping3,
            R.id.image_shipping4, R.id.image_shipping5, R.id.image_shipping6};

    private AppCompatActivity walkthrough;

    @Before
    public void openWalkthrough() {
        walkthrough = (AppCompatActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SummerActivity.class));
    }

    private void tap(int id) {
        walkthrough.findViewById(id).performClick();
        AppHost.run(0);
    }

    private Fragment page() {
        return walkthrough.getSupportFragmentManager().findFragmentById(R.id.ccAll);
    }

    private void assertStep(int step) {
        // The expected fragment class comes from the step number; for example, step 4 expects
        // S4Fragment.
        assertEquals("S" + step + "Fragment", page().getClass().getSimpleName());
        assertEquals(TITLES[step - 1], ((TextView) walkthrough.findViewById(R.id.tvTitle)).getText().toString());
        for (int i = 0; i < INDICATORS.length; i++) {
            // Indicators up to and including the current step use the primary2 outline and the
            // rest the plain one; for example, step 2 marks the first two.
            int outline = i < step ? R.drawable.shape_round_outline_primary2 : R.drawable.shape_round_outline_primary;
            assertEquals(outline, shadowOf(walkthrough.findViewById(INDICATORS[i]).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void forwardAndBackOverTheSixSteps() {
        assertStep(1);
        for (int step = 2; step <= 6; step++) {
            tap(R.id.connnnnnnn);
            assertStep(step);
        }
        // connnnnnnn on the last step stays on step 6.
        tap(R.id.connnnnnnn);
        assertStep(6);
        for (int step = 5; step >= 1; step--) {
            tap(R.id.backkkkkkkk);
            assertStep(step);
        }
        // backkkkkkkk on steps 2 to 6 stays inside the walkthrough; only on step 1 does it open
        // the splash.
        assertNull(AppHost.nextIntent());
        tap(R.id.backkkkkkkk);
        assertEquals(SummerSplash.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void systemBackOpensSplashFromAnyStep() {
        tap(R.id.connnnnnnn);
        tap(R.id.connnnnnnn);
        // System back skips the steps: from step 3 it opens the splash and finishes the
        // walkthrough.
        walkthrough.onBackPressed();
        assertEquals(SummerSplash.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        assertTrue(walkthrough.isFinishing());
    }

    @Test
    public void offlineTapsToastAndKeepTheStep() {
        // With no network, both taps show a toast, keep step 1 and start nothing.
        AppHost.network(null);
        tap(R.id.connnnnnnn);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertStep(1);
        tap(R.id.backkkkkkkk);
        assertStep(1);
        assertNull(AppHost.nextIntent());
    }

    private ListView openMenu() {
        tap(R.id.ivMore);
        // The popup content is searched for its ListView, since the list may sit inside wrapper
        // layouts.
        return findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView found, or null if there is none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void menuShowsIconsAndOpensStoreOrShare() {
        ListView list = openMenu();
        assertEquals(2, list.getAdapter().getCount());
        // Item 0's row has an icon view, so the menu shows icons.
        assertNotNull(list.getAdapter().getView(0, null, list).findViewById(androidx.appcompat.R.id.icon));

        // performItemClick with a null view still runs the item listener for that position.
        list.performItemClick(null, 0, 0);
        Intent store = AppHost.nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/developer?id=Example+Developer", store.getDataString());

        list = openMenu();
        list.performItemClick(null, 1, 1);
        Intent chooser = AppHost.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Minecraft Mod", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://play.google.com/store/apps/developer?id=Example+Developer", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuStoreLinkThatNothingOpensToasts() {
        // Unresolved starts now throw, so the store link fails and the app shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openMenu().performItemClick(null, 0, 0);
        assertEquals(walkthrough.getString(R.string.text_minecraft_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void descriptionPageKeepsItsAdWhenTheAppReturns() {
        ActivityController<SummerActivity> controller = Robolectric.buildActivity(SummerActivity.class).setup();
        // A pause-to-resume cycle, as when the user leaves and returns, must not drop the page's
        // ad.
        controller.pause().stop().restart().start().resume();
        TemplateView slot = controller.get().findViewById(R.id.ModsTemplateView);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertNotNull(slot.getNativeAdView());
    }

    @Test
    public void descriptionPagesShowTheirAdAndReleaseItWhenLeft() {
        for (int step = 1; step <= 3; step++) {
            Fragment page = page();
            TemplateView slot = page.requireView().findViewById(R.id.ModsTemplateView);
            assertEquals(View.VISIBLE, slot.getVisibility());
            assertNotNull(slot.getNativeAdView());

            tap(R.id.connnnnnnn);
            // slot still refers to the page that was left, whose ad has been destroyed and whose
            // slot is hidden.
            assertNull(slot.getNativeAdView());
            assertEquals(View.GONE, slot.getVisibility());
        }
    }
}
