/*
 * Times the splash screen's hand-off on a paused main looper: nothing is started at 1400 ms, and
 * by 1500 ms the next screen is started, chosen by the is_login flag. The third test shows the
 * timer does not fire while the screen is stopped, and that coming back starts the next screen
 * once and finishes the splash.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    private Intent launch(boolean loggedIn) {
        // is_login is written before the activity is built because the destination is chosen from
        // it; commit makes the write synchronous.
        RuntimeEnvironment.getApplication().getSharedPreferences("fieldone", Context.MODE_PRIVATE)
                .edit().putBoolean("is_login", loggedIn).commit();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The two idles bracket the delay between 1400 and 1500 ms, so moving the delay outside
        // that window fails here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(loading).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(loading).getNextStartedActivity();
    }

    @Test
    public void opensHomeWhenLoggedInAfterTheDelay() {
        assertEquals(HomeActivity.class.getName(), launch(true).getComponent().getClassName());
    }

    @Test
    public void opensLoginOtherwise() {
        assertEquals(LoginActivity.class.getName(), launch(false).getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheDelayLaunchesNothingUntilTheReturnThenTheSplashCloses() {
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        loading.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(loading.get()).getNextStartedActivity());

        // No is_login is stored in this test, so the return leads to Login; the second read checks
        // it was started only once.
        loading.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginActivity.class.getName(), shadowOf(loading.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(loading.get()).getNextStartedActivity());
        assertTrue(loading.get().isFinishing());
    }
}
