/*
 * Prints each screen's class name and visible texts while the app moves from launch through the
 * gate and the splash. If nothing new starts after a delay, the same screen is printed again.
 */
package com.example.mpemods.zzz;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as a device would and prints each screen in front:
 * mvn test -Dtest=AppStart (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = AppHost.launch();
        // The app's own delays: the 5 s gate, then the 6 s splash.
        for (long delay : new long[] {5000, 6000}) {
            print(screen);
            AppHost.run(delay);
            Activity next = AppHost.next();
            // Keeps the current screen when nothing was started, so print never gets null.
            screen = next != null ? next : screen;
        }
        print(screen);
    }

    private static void print(Activity screen) {
        System.out.println("[" + screen.getClass().getSimpleName() + "] " + String.join(" | ", AppHost.texts(screen)));
    }
}
