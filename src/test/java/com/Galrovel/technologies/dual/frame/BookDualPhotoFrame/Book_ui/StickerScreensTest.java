/*
 * Exercises the sticker screens under Robolectric against a local ApiServer. The category grid
 * pages to its end and opens the image list for the tapped category. A tapped image is downloaded
 * into SharedData.bitmap before its screen finishes. Server failures show the empty view. The text
 * sticker screen turns the chosen font, colour and background into SharedData.sticker. setUp
 * points AppConfig at a freshly started server and clears the SharedData fields the tests read,
 * and the helpers drive the main looper by hand because the screens' answers only arrive while it
 * runs.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.ApiServer;
import unnamed.AdConfig;
import unnamed.AppConfig;
import unnamed.ImageItem;
import unnamed.SharedData;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerScreensTest {

    @Before
    public void setUp() throws Exception {
        // Loads an empty settings object, so every ad setting is left at whatever AdConfig uses
        // for an absent key.
        AdConfig.load(RuntimeEnvironment.getApplication(), "{}");
        // ApiServer.start(0) binds any free port and returns it; the trailing slash matters
        // because request paths such as "images/" are appended straight to serverUrl.
        AppConfig.serverUrl = "http://127.0.0.1:" + ApiServer.start(0) + "/";
        // These statics outlive a test, so they are cleared here; otherwise a sticker left by an
        // earlier test would break the assertNull in the no-text test.
        SharedData.sticker = null;
        SharedData.bitmap = null;
    }

    /**
     * Extra HTTP server that only slowImageUrl creates; it stays null in the other tests, which is
     * why tearDown checks before stopping it.
     */
    private HttpServer slow;

    @After
    public void tearDown() {
        ApiServer.stop();
        if (slow != null) slow.stop(0);
    }

    /** Runs the main looper (and its clock) until the server's answers have come back and cond holds. */
    private static void waitFor(Callable<Boolean> cond) throws Exception {
        // Each round advances the looper clock by 100 ms so delayed posts run, then sleeps 20 ms
        // of real time so background requests can progress. At most 200 rounds gives about 4 s of
        // real sleep and 20 s of looper time before the final assert fails the test.
        for (int i = 0; i < 200 && !cond.call(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(cond.call());
    }

    /**
     * getChildAt indexes the rows that are laid out, which match adapter positions only while the
     * list is unscrolled, as it is in these tests.
     */
    private static View item(Activity a, int listId, int position) {
        return ((RecyclerView) a.findViewById(listId)).getChildAt(position);
    }

    private static void tap(View v) {
        // The click may post work, so the looper is drained before the caller checks the result.
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Book_TextStickerActivity textScreen(String text) {
        // setup() carries the activity through create, start and resume; the text is set
        // afterwards, so the lists are already built when the taps arrive.
        Book_TextStickerActivity a = Robolectric.buildActivity(Book_TextStickerActivity.class).setup().get();
        a.editText.setText(text);
        return a;
    }

    @Test
    public void categoryThenStickerDownloadsItForTheEditor() throws Exception {
        final Book_Sticker_Category_Activity cat = Robolectric.buildActivity(Book_Sticker_Category_Activity.class).setup().get();
        final RecyclerView grid = cat.findViewById(R.id.recycleview);
        // runOneTask rather than idle, so the loop stops as soon as the adapter is set and before
        // the grid lays out and asks for page 2. When the looper is idle, a 5 ms sleep waits for
        // the background request, up to about 10 s in all.
        for (int i = 0; i < 2000 && grid.getAdapter() == null; i++) { // page 1 only: no layout yet, so no page 2
            if (shadowOf(getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(getMainLooper()).runOneTask();
        }
        // Kept so that, after page 2 arrives, assertSame proves the grid's adapter was extended
        // rather than replaced.
        RecyclerView.Adapter<?> firstPage = grid.getAdapter();
        // page 1 holds both categories; at the grid's end page 2 is asked for: empty, the end
        waitFor(() -> cat.endReached && grid.getChildCount() == 2);
        assertSame(firstPage, grid.getAdapter()); // a later page adds to the shown grid
        assertEquals(2, cat.categories.size());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.INVISIBLE, cat.progressBar.getVisibility());

        // Tapping the first category must start the image screen with that category's id under
        // "catid" and finish the category screen.
        tap(grid.getChildAt(0));
        Intent next = shadowOf(cat).getNextStartedActivity();
        assertEquals(Book_Sticker_Images_Activity.class.getName(), next.getComponent().getClassName());
        String catId = cat.categories.get(0).getId();
        assertEquals(catId, next.getStringExtra("catid"));
        assertTrue(cat.isFinishing());

        // Built from the captured intent, so the image screen reads the same catid extra the
        // category screen sent.
        final Book_Sticker_Images_Activity img = Robolectric.buildActivity(Book_Sticker_Images_Activity.class, next).setup().get();
        waitFor(() -> img.endReached);
        assertEquals(3, img.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, img.recyclerView.getVisibility());
        assertEquals(View.GONE, img.loadingBar.getVisibility());

        // Row 0 is already bound, yet the selected URL asserted below is the replaced one, so the
        // click reads the list entry at tap time.
        img.images.set(0, new ImageItem("s1", slowImageUrl(), "0")); // the network takes half a second
        View first = img.recyclerView.getChildAt(0);
        // The row's centre is taken in the RecyclerView's own coordinates, since getLeft and
        // getTop are relative to the parent. Down and up are sent 50 ms apart as a real tap rather
        // than through performClick.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        img.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        img.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The slow server holds its answer for 500 ms, so after this idle the download is still
        // pending and the screen must still be open.
        shadowOf(getMainLooper()).idle();
        assertFalse(img.isFinishing()); // the screen stays live while the image downloads
        waitFor(img::isFinishing);

        // Once finished, the screen has recorded the tapped URL, decoded a bitmap with a real
        // width and returned RESULT_OK.
        assertEquals(img.images.get(0).getImageUrl(), Book_Sticker_Images_Activity.selectedImageUrl);
        assertNotNull(SharedData.bitmap);
        assertTrue(SharedData.bitmap.getWidth() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(img).getResultCode());
        assertTrue(img.isFinishing());
    }

    /** Serves a sticker image after half a second. */
    private String slowImageUrl() throws Exception {
        // The PNG is read once up front and served for every path, since the context is "/". Port
        // 0 picks a free port and backlog 0 takes the system default.
        byte[] png = Files.readAllBytes(new File(ApiServer.DIR, "images/sticker_circle_green.png").toPath());
        slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                // The handler sleeps on the server's own thread; an interruption is rethrown as
                // IOException because the handler may only throw that checked type.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        slow.start();
        return "http://127.0.0.1:" + slow.getAddress().getPort() + "/sticker.png";
    }

    @Test
    public void stickerImagesServerErrorSaysSoAndTryAgainLoadsThem() throws Exception {
        // Stopping the server before the screen is built makes its first request fail.
        ApiServer.stop();
        final Book_Sticker_Images_Activity img = Robolectric.buildActivity(Book_Sticker_Images_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Book_Sticker_Images_Activity.class).putExtra("catid", "51")).setup().get();
        waitFor(() -> img.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(img.getString(R.string.err_server), img.emptyText.getText().toString());
        // The restart may bind a different port, so serverUrl is set again before the retry button
        // sends its request.
        AppConfig.serverUrl = "http://127.0.0.1:" + ApiServer.start(0) + "/";
        img.emptyButton.performClick();
        waitFor(() -> img.images.size() == 3);
        assertEquals(View.VISIBLE, img.recyclerView.getVisibility());
    }

    @Test
    public void serverErrorShowsTheEmptyViewAndAToast() throws Exception {
        ApiServer.stop();
        // With no server, the category screen hides the grid, shows the empty layout and toasts
        // the same err_server text.
        final Book_Sticker_Category_Activity cat = Robolectric.buildActivity(Book_Sticker_Category_Activity.class).setup().get();
        waitFor(() -> cat.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cat.findViewById(R.id.recycleview).getVisibility());
        assertEquals(cat.getString(R.string.err_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textStickerTakesFontColourAndBackground() {
        // Font 0, colour 2 and background 1 are chosen. Colour 2 must come out as Color.RED, and
        // background 1 as a GradientDrawable filled with 0xFFFFEB3B, both on the edit field and on
        // the finished sticker.
        Book_TextStickerActivity a = textScreen("Hello");
        tap(item(a, R.id.recyclerViewFont, 0));
        tap(item(a, R.id.recyclerViewColor, 2));
        tap(item(a, R.id.recyclerViewBG, 1));
        assertNotNull(a.selectedTypeface);
        assertSame(a.selectedTypeface, a.editText.getTypeface());
        assertEquals(Color.RED, a.editText.getCurrentTextColor());
        assertEquals(0xFFFFEB3B, ((GradientDrawable) a.editText.getBackground()).getColor().getDefaultColor());

        // Done copies the text, colour and background into SharedData.sticker, sets RESULT_OK and
        // finishes.
        tap(a.findViewById(R.id.action_done));
        TextSticker sticker = SharedData.sticker;
        assertEquals("Hello", sticker.getText());
        assertEquals(Color.RED, sticker.getTextColor());
        assertEquals(0xFFFFEB3B, ((GradientDrawable) sticker.getStickerBackground()).getColor().getDefaultColor());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutTextEachChoiceAsksForTextAndDoneGivesNoSticker() {
        Book_TextStickerActivity a = textScreen("");
        int[] lists = {R.id.recyclerViewFont, R.id.recyclerViewColor, R.id.recyclerViewBG};
        for (int list : lists) {
            // Reset for each list, so the toast checked belongs to that list's tap and not to an
            // earlier one.
            ShadowToast.reset();
            tap(item(a, list, 0));
            assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        }
        // With no text, every tap was refused: the typeface stays null, and the colour and
        // background stay 0.
        assertNull(a.selectedTypeface);
        assertEquals(0, a.selectedColor);
        assertEquals(0, a.backgroundIndex);

        // Done with no text still finishes the screen but leaves SharedData.sticker null.
        tap(a.findViewById(R.id.action_done));
        assertNull(SharedData.sticker);
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstBackgroundIsTheDefaultStickerBackground() {
        Book_TextStickerActivity a = textScreen("Hi");
        // Background 2 is chosen first, so returning to index 0 must replace it with the
        // VectorDrawable rather than keep the earlier one.
        tap(item(a, R.id.recyclerViewBG, 2));
        tap(item(a, R.id.recyclerViewBG, 0));
        assertEquals(0, a.backgroundIndex);
        assertTrue(a.editText.getBackground() instanceof VectorDrawable);

        tap(a.findViewById(R.id.action_done));
        Drawable bg = SharedData.sticker.getStickerBackground();
        assertTrue(bg instanceof VectorDrawable);
        // No colour was tapped, so the sticker carries Color.BLACK, and the background has a
        // positive intrinsic size.
        assertEquals(Color.BLACK, SharedData.sticker.getTextColor());
        assertTrue(bg.getIntrinsicWidth() > 0);
    }
}
