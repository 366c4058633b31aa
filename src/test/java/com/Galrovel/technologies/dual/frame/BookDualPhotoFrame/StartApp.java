/*
 * The README's start command (not a test: surefire's default run leaves it out):
 *   mvn -q test -Dtest=StartApp
 * Robolectric is the host here. This starts the server stand-in on the port that server_url names, registers the
 * media provider stand-in, launches the manifest's launcher activity, runs the main looper past the splash,
 * opens the screen the splash starts, and prints that screen: its activity and its visible texts.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui.Book_Splash;
import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer.start(8080);
        // The finally stops the fixed-port server even if a screen throws, so a later run can bind
        // 8080 again.
        try {
            // Registers MediaProvider under the "media" authority, so the screens' queries to that
            // authority resolve inside Robolectric.
            ProviderInfo info = new ProviderInfo();
            info.authority = "media";
            Robolectric.buildContentProvider(MediaProvider.class).create(info);

            Activity splash = Robolectric.buildActivity(Book_Splash.class).setup().get();
            print(splash);
            // Six seconds of looper clock let the splash's delayed start fire. If it starts
            // nothing, a note is printed and the method returns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                System.out.println("The splash opened no screen.");
                return;
            }
            // The class name comes from the started intent; asSubclass throws if it names
            // something that is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            print(Robolectric.buildActivity(screen, next).setup().get());
        } finally {
            ApiServer.stop();
        }
    }

    private static void print(Activity activity) {
        // "(finishing)" marks a screen that has already called finish by the time it is printed.
        System.out.println("== Screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        // Depth-first walk that skips any view not VISIBLE together with its whole subtree.
        // Non-empty texts of every TextView subclass, buttons and edit fields included, are
        // printed in layout order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
