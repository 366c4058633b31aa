/*
 * Robolectric tests of the splash timing. Each test builds Book_Splash, advances the main looper's
 * clock with wait, and checks which activity was started and when. The first test loads the
 * default ad config and expects home at exactly five seconds. The second turns ads on and expects
 * the app-open step and home only shortly after five seconds.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.time.Duration;

import unnamed.AdConfig;
import unnamed.AdUtils;

/** App start: the splash waits five seconds, then (with ads on, after the app-open step) opens home. */
@RunWith(RobolectricTestRunner.class)
public class BookSplashTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void wait(int millis) {
        // Runs every main-looper task that falls due within the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void adsOff_mainOpensAfterFiveSeconds() {
        AdConfig.load(context);
        Book_Splash splash = Robolectric.buildActivity(Book_Splash.class).setup().get();
        wait(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 4900 plus 100 lands on the 5000 ms mark, so home must start at five seconds and not
        // before.
        wait(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Book_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsOn_countdownThenAppOpenStepThenHome() {
        // A static flag, cleared so that the check at 4900 ms depends on this run only.
        AdUtils.appOpenShown = false;
        AdConfig.load(context, "{\"ad_status\":1,\"app_open_id\":\"app-open-unit\"}");
        Book_Splash splash = Robolectric.buildActivity(Book_Splash.class).setup().get();
        wait(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(AdUtils.appOpenShown);
        // 5100 ms in total: the extra 100 past the countdown covers the app-open step before home
        // starts.
        wait(200);
        assertTrue(AdUtils.appOpenShown);
        assertEquals(Book_MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
