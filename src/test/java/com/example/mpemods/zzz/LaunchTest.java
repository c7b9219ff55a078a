/*
 * Checks the launch gate, the listener contract of the app-open ad and the exit dialog shown on
 * both the gate and the splash. Each test launches through AppHost and moves time with its run, so
 * the delays are checked to the millisecond.
 */
package com.example.mpemods.zzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;

import com.example.mpemods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 and 2: the launch gate and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void gateOpensSplashAfterFiveSecondsOnline() {
        Activity gate = AppHost.launch();
        assertTrue(gate instanceof SummerSplashCheck);
        assertEquals(View.GONE, gate.findViewById(R.id.btnStart).getVisibility());

        // After 4800 ms nothing has started. The further 200 ms reaches the 5000 ms mark, where
        // the splash starts and the gate finishes.
        AppHost.run(4800);
        assertNull(AppHost.nextIntent());
        AppHost.run(200);
        assertEquals(SummerSplash.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void gateOfflineShowsStartAgainAndRetriesOnTap() {
        Activity gate = AppHost.launch();
        // The network is removed after launch but before the 5 s check. That check then finds
        // none, so it shows Start and the text instead of going on.
        AppHost.network(null);
        AppHost.run(5000);
        assertNull(AppHost.nextIntent());
        assertEquals(View.VISIBLE, gate.findViewById(R.id.btnStart).getVisibility());
        assertEquals(View.VISIBLE, gate.findViewById(R.id.nnbvnc).getVisibility());

        AppHost.network(NetworkInfo.State.CONNECTED);
        // The tap hides Start again and begins a new 5 s wait, which the following run(5000)
        // completes.
        gate.findViewById(R.id.btnStart).performClick();
        assertEquals(View.GONE, gate.findViewById(R.id.btnStart).getVisibility());
        AppHost.run(5000);
        assertEquals(SummerSplash.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void appOpenAdHoldsTheGateUntilDismissed() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        int[] completed = {0};

        // The first ad is still loading: the gate goes on at once.
        application.showAdIfAvailable(activity, () -> completed[0]++);
        assertEquals(1, completed[0]);

        // Once the looper has run, the ad is loaded, so the second call shows it and the listener
        // has not been told yet.
        AppHost.run(0);
        application.showAdIfAvailable(activity, () -> completed[0]++);
        assertEquals(1, completed[0]);
        // The next looper turn ends the ad's display, and the full-screen callback calls the
        // listener exactly once.
        AppHost.run(0);
        assertEquals(2, completed[0]);
    }

    @Test
    public void exitDialogOnGateAndSplashIsNotCancelableAndNoDismissesIt() {
        // The same checks run on the launched gate and on a splash started directly.
        Activity[] screens = {AppHost.launch(), AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SummerSplash.class))};
        for (Activity screen : screens) {
            screen.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ShadowAlertDialog shadow = shadowOf(dialog);
            assertEquals(screen.getString(R.string.text_exit), shadow.getTitle().toString());
            assertEquals(screen.getString(R.string.text_question_exit_app), shadow.getMessage().toString());
            assertEquals(R.drawable.ic_warning, shadow.getIconId());
            assertFalse(shadow.isCancelable());

            // Tapping the negative button, then running the looper, must close the dialog and
            // leave the screen running.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AppHost.run(0);
            assertFalse(dialog.isShowing());
            assertFalse(screen.isFinishing());
        }
    }
}
