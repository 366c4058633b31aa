package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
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

import java.time.Duration;
import java.util.concurrent.Callable;

import server.ApiServer;
import unnamed.AdConfig;
import unnamed.AppConfig;
import unnamed.SharedData;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerScreensTest {

    @Before
    public void setUp() throws Exception {
        AdConfig.load(RuntimeEnvironment.getApplication(), "{}");
        AppConfig.serverUrl = "http://127.0.0.1:" + ApiServer.start(0) + "/";
        SharedData.sticker = null;
        SharedData.bitmap = null;
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** Runs the main looper (and its clock) until the server's answers have come back and cond holds. */
    private static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 200 && !cond.call(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(cond.call());
    }

    private static View item(Activity a, int listId, int position) {
        return ((RecyclerView) a.findViewById(listId)).getChildAt(position);
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Book_TextStickerActivity textScreen(String text) {
        Book_TextStickerActivity a = Robolectric.buildActivity(Book_TextStickerActivity.class).setup().get();
        a.editText.setText(text);
        return a;
    }

    @Test
    public void categoryThenStickerDownloadsItForTheEditor() throws Exception {
        final Book_Sticker_Category_Activity cat = Robolectric.buildActivity(Book_Sticker_Category_Activity.class).setup().get();
        final RecyclerView grid = cat.findViewById(R.id.recycleview);
        // page 1 holds both categories; at the grid's end page 2 is asked for: empty, the end
        waitFor(() -> cat.endReached && grid.getChildCount() == 2);
        assertEquals(2, cat.categories.size());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.INVISIBLE, cat.progressBar.getVisibility());

        tap(grid.getChildAt(0));
        Intent next = shadowOf(cat).getNextStartedActivity();
        assertEquals(Book_Sticker_Images_Activity.class.getName(), next.getComponent().getClassName());
        String catId = cat.categories.get(0).getId();
        assertEquals(catId, next.getStringExtra("catid"));
        assertTrue(cat.isFinishing());

        final Book_Sticker_Images_Activity img = Robolectric.buildActivity(Book_Sticker_Images_Activity.class, next).setup().get();
        waitFor(() -> img.endReached);
        assertEquals(3, img.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, img.recyclerView.getVisibility());
        assertEquals(View.GONE, img.loadingBar.getVisibility());

        View first = img.recyclerView.getChildAt(0);
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        img.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        img.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();

        assertEquals(img.images.get(0).getImageUrl(), Book_Sticker_Images_Activity.selectedImageUrl);
        assertNotNull(SharedData.bitmap);
        assertTrue(SharedData.bitmap.getWidth() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(img).getResultCode());
        assertTrue(img.isFinishing());
    }

    @Test
    public void serverErrorShowsTheEmptyViewAndAToast() throws Exception {
        ApiServer.stop();
        final Book_Sticker_Category_Activity cat = Robolectric.buildActivity(Book_Sticker_Category_Activity.class).setup().get();
        waitFor(() -> cat.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cat.findViewById(R.id.recycleview).getVisibility());
        assertEquals(cat.getString(R.string.err_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textStickerTakesFontColourAndBackground() {
        Book_TextStickerActivity a = textScreen("Hello");
        tap(item(a, R.id.recyclerViewFont, 0));
        tap(item(a, R.id.recyclerViewColor, 2));
        tap(item(a, R.id.recyclerViewBG, 1));
        assertNotNull(a.selectedTypeface);
        assertSame(a.selectedTypeface, a.editText.getTypeface());
        assertEquals(Color.RED, a.editText.getCurrentTextColor());
        assertEquals(0xFFFFEB3B, ((GradientDrawable) a.editText.getBackground()).getColor().getDefaultColor());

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
            ShadowToast.reset();
            tap(item(a, list, 0));
            assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        }
        assertNull(a.selectedTypeface);
        assertEquals(0, a.selectedColor);
        assertEquals(0, a.backgroundIndex);

        tap(a.findViewById(R.id.action_done));
        assertNull(SharedData.sticker);
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstBackgroundIsTheDefaultStickerBackground() {
        Book_TextStickerActivity a = textScreen("Hi");
        tap(item(a, R.id.recyclerViewBG, 2));
        tap(item(a, R.id.recyclerViewBG, 0));
        assertEquals(0, a.backgroundIndex);
        assertTrue(a.editText.getBackground() instanceof VectorDrawable);

        tap(a.findViewById(R.id.action_done));
        Drawable bg = SharedData.sticker.getStickerBackground();
        assertTrue(bg instanceof VectorDrawable);
        assertEquals(Color.BLACK, SharedData.sticker.getTextColor());
        assertTrue(bg.getIntrinsicWidth() > 0);
    }
}
