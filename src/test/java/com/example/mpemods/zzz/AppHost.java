/*
 * Lets every test class drive the app under Robolectric. launch resolves the manifest's launcher
 * intent, and start builds that activity by class name and runs its full setup. Tests then advance
 * the main looper with run and read the activities the app started with nextIntent or next; both
 * take the intent off the shadow application's list. network changes connectivity, and texts reads
 * the visible words. All state lives in Robolectric's shadows of the current application, so
 * nothing here is kept between calls.
 */
package com.example.mpemods.zzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part under Robolectric, as a device would: starts the launcher activity from the
 * manifest, runs the main looper, and starts each activity that the app asks for.
 */
final class AppHost {

    private AppHost() {
    }

    static Activity launch() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName));
    }

    static Activity start(Intent intent) {
        try {
            // The class is loaded from the intent's component by reflection. An intent with no
            // component throws NullPointerException here, and a class that is not an Activity
            // throws ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the layout is attached
            // and isShown answers as on a device.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the active network: none when state is null. */
    static void network(NetworkInfo.State state) {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The detailed state is the enum constant of the same name; for example, CONNECTED maps to
        // DetailedState.CONNECTED. The network is always reported as available Wi-Fi.
        shadowOf(connectivityManager).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    /** Runs the main looper through the next ms milliseconds of the app's delays. */
    static void run(long ms) {
        // idleFor moves the fake clock on and runs every message due by then. So run(4800)
        // followed by run(200) reaches a 5000 ms delay exactly on the second call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The intent the app last started, or null, taken off the list. */
    static Intent nextIntent() {
        // Each call removes the intent it returns, so two calls in a row see two different starts,
        // and the second is null after a single start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for, or returns null when it asked for none. */
    static Activity next() {
        Intent intent = nextIntent();
        return intent == null ? null : start(intent);
    }

    /** The texts that the activity shows now. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so the list holds only words a user could read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
