/*
 * Drives the photo editor screen under Robolectric against a local ApiServer started before each
 * test. It covers frame strip paging and view counts, picking and cutting photos into two slots,
 * filters, brightness, touch selection and dragging, text and sticker results, and saving. The
 * helpers work the way a user would: openEditor builds the activity and waits for its frame list,
 * addPhoto answers the gallery pick and runs the cutter, and tap and tapRow send raw touch events
 * and then idle the main looper so posted work runs. The editor keeps its photos and frame list in
 * static fields, so setUp resets them before each test.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerApiTest.startServer;
import static unnamed.ServerApiTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import server.ApiServer;
import unnamed.ImageItem;
import unnamed.SharedData;
import unnamed.SharedFrameHolder;
import unnamed.TextSticker;

/** The photo editor (issue 6) through its own screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Two empty strings are the plain setup every ordinary test uses; the dialog tests in
        // FrameScreensTest pass other pairs.
        startServer("", "");
        // Category 3 is the one whose frames, 121 to 126, the strip tests below expect.
        SharedFrameHolder.categoryId = "3";
        // The editor's photos, frame list, shared sticker and shared bitmap are static, so values
        // left by an earlier test would otherwise leak in. Clearing quoteItems also means the wait
        // in openEditor sees only this test's load.
        Book_ImageEditorActivity.firstImage = null;
        Book_ImageEditorActivity.secondImage = null;
        Book_ImageEditorActivity.quoteItems.clear();
        SharedData.sticker = null;
        SharedData.bitmap = null;
    }

    @After
    public void tearDown() {
        // Paired with startServer in setUp so each test begins with its own server.
        ApiServer.stop();
    }

    private Book_ImageEditorActivity openEditor(Intent intent) {
        // setup() runs the activity through create, start and resume before it is returned.
        Book_ImageEditorActivity ed = Robolectric.buildActivity(Book_ImageEditorActivity.class, intent).setup().get();
        // The wait returns once the first page of frames has arrived in the static list, which
        // only means something because setUp emptied it.
        waitFor(() -> Book_ImageEditorActivity.quoteItems.size() > 0);
        return ed;
    }

    private static Request frameRequest(Book_ImageEditorActivity ed) {
        // A new Glide target on the same view reads the request Glide tagged onto that view. This
        // finds the editor's current frame load without holding its target, and gives null before
        // any load starts.
        return new DrawableImageViewTarget(ed.frameImage).getRequest();
    }

    /** Waits until the frame view has finished loading the frame at this url. */
    private static void waitForFrame(Book_ImageEditorActivity ed, String url) {
        // The comma after the url stops a url that is a prefix of another from matching.
        // isComplete waits for the load to finish, not just to start.
        waitFor(() -> frameRequest(ed) != null && frameRequest(ed).toString().contains("model=" + url + ",")
                && frameRequest(ed).isComplete());
    }

    private static void tap(View v, float x, float y) {
        // Down and up at the same point 20 ms apart read as a tap rather than a drag. Idling the
        // main looper afterwards runs any click or handler the view posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the row at this position of a strip the way a finger does (the filter strip listens to touches). */
    private static View tapRow(RecyclerView list, int position) {
        // Scrolling and idling first let the strip lay the row out, because
        // findViewHolderForAdapterPosition returns null for a row that is not attached.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, so these sums give the row's centre in the
        // coordinates the list's touch handling receives.
        tap(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        return row;
    }

    /** Add photo: answers the gallery with the image, then Done in the cutter after one crop button. */
    private Book_ImageCutActivity addPhoto(Book_ImageEditorActivity ed, String image, int cropButton) {
        // The add button must start a gallery pick for images. The answer points at one of the
        // server's image files under ApiServer.DIR.
        ed.addPhotoButton.performClick();
        ShadowActivity shadow = shadowOf(ed);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(ApiServer.DIR, "images/" + image))));
        // After the pick, the editor starts the cutter for a result with request code 123. The
        // cutter is built from that same intent, so it sees exactly what the editor passed.
        ShadowActivity.IntentForResult cut = shadow.getNextStartedActivityForResult();
        assertEquals(123, cut.requestCode);
        Book_ImageCutActivity cutter = Robolectric.buildActivity(Book_ImageCutActivity.class, cut.intent).setup().get();
        cutter.findViewById(cropButton).performClick();
        cutter.findViewById(R.id.buttonDone).performClick();
        assertTrue(cutter.isFinishing());
        // The cutter's own result code goes back to the editor with no data, since the cutter
        // writes its crop into the editor's static photo fields.
        shadow.receiveResult(cut.intent, shadowOf(cutter).getResultCode(), null);
        return cutter;
    }

    private static Bitmap shown(ImageView slot) {
        // Fails with a ClassCastException if the slot holds some other drawable, and with a
        // NullPointerException if it holds none.
        return ((BitmapDrawable) slot.getDrawable()).getBitmap();
    }

    private static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    @Test
    public void theFrameTappedInTheGridOpensInTheEditor() {
        Book_All_Frame_Images_Activity grid = Robolectric.buildActivity(Book_All_Frame_Images_Activity.class,
                new Intent(app, Book_All_Frame_Images_Activity.class).putExtra("catid", "3")).setup().get();
        // Each check scrolls down again, so the grid keeps asking for pages until isEnd marks the
        // last one; only then does item 5 exist.
        waitFor(() -> {
            grid.recyclerView.scrollBy(0, 2000);
            return grid.isEnd;
        });
        ImageItem frame = grid.imageList.get(5); // on the server's second page
        grid.recyclerView.scrollToPosition(5);
        shadowOf(getMainLooper()).idle();
        grid.recyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        // The editor is opened with exactly the intent the grid started.
        Book_ImageEditorActivity ed = openEditor(shadowOf(grid).getNextStartedActivity());
        waitForFrame(ed, frame.getImageUrl());
        assertTrue(ed.frameImage.getDrawable() instanceof BitmapDrawable);
        // The editor's own strip lists category 3 in the same order as the grid, so its sixth
        // entry is the tapped frame.
        assertEquals(frame.getId(), Book_ImageEditorActivity.quoteItems.get(5).getId());
    }

    @Test
    public void theFrameStripListsTheCategoryPageByPageAndATapSwapsTheFrameAndCountsAView() {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        ed.frameButton.performClick();
        assertEquals(View.VISIBLE, ed.frameLayout.getVisibility());
        // Scrolling sideways pages the strip until a load fails past the last page. The six ids
        // then show every page appended once, in order.
        waitFor(() -> {
            ed.quoteRecycler.scrollBy(2000, 0);
            return ed.quoteLoadFailed;
        });
        StringBuilder ids = new StringBuilder();
        for (ImageItem item : Book_ImageEditorActivity.quoteItems) ids.append(item.getId()).append(' ');
        assertEquals("121 122 123 124 125 126 ", ids.toString());
        assertEquals(6, ed.quoteRecycler.getAdapter().getItemCount());

        ImageItem frame = Book_ImageEditorActivity.quoteItems.get(1);
        int views = Integer.parseInt(frame.getViewCount());
        ed.quoteRecycler.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        ed.quoteRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitForFrame(ed, frame.getImageUrl());
        // The tap must report a view for this frame, raising its viewCount by exactly one.
        waitFor(() -> Integer.parseInt(frame.getViewCount()) == views + 1);
        assertEquals(frame.getId(), SharedFrameHolder.current);

        // A second editor appends to the same static list. Once it has asked past page one, every
        // id must still be unique, so reopening does not duplicate frames.
        Book_ImageEditorActivity again = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        waitFor(() -> again.quotePage > 1);
        Set<String> unique = new HashSet<>();
        for (ImageItem item : Book_ImageEditorActivity.quoteItems) assertTrue(unique.add(item.getId()));
    }

    @Test
    public void addPhotoPicksFromTheGalleryCutsItAndPutsItInTheFirstSlot() {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        // The test images are 240 px wide: 16:9 keeps the full width, and 240 × 9 / 16 gives 135.
        addPhoto(ed, "frame_side_blue.png", R.id.button16_9);
        assertEquals("240x135", size(Book_ImageEditorActivity.firstImage));
        // assertSame checks that the slot shows the very bitmap stored in firstImage.
        assertSame(Book_ImageEditorActivity.firstImage, shown(ed.firstImageView));
        assertEquals(View.VISIBLE, ed.firstImageView.getVisibility());
        assertNull(ed.secondImageView.getDrawable());
    }

    @Test
    public void photosFillSlotOneThenSlotTwoThenTheSelectedSlotAndOnlyItsOwnPhotoIsCut() {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        ed.addPhotoButton.performClick();
        Intent pick = shadowOf(ed).getNextStartedActivityForResult().intent;
        shadowOf(ed).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick must not start the cutter, and the first slot stays empty.
        assertNull(shadowOf(ed).getNextStartedActivityForResult());
        assertNull(ed.firstImageView.getDrawable());

        // With no slot tapped, the first photo goes to slot one and the next to slot two. 1:1 on
        // the 240 px image gives 240x240.
        addPhoto(ed, "frame_side_blue.png", R.id.button16_9);
        addPhoto(ed, "frame_stack_blue.png", R.id.button1_1);
        assertEquals("240x135", size(shown(ed.firstImageView)));
        assertEquals("240x240", size(shown(ed.secondImageView)));

        // A tap at (10,10) selects slot two, so the next photo replaces only that slot. Slot one
        // keeps its 16:9 crop.
        tap(ed.secondImageView, 10, 10);
        assertFalse(ed.firstSelected);
        // 9:16 on the 240 px image gives 240 × 9 / 16 = 135 wide by 240 high.
        addPhoto(ed, "frame_side_red.png", R.id.button9_16);
        assertEquals("240x135", size(shown(ed.firstImageView)));
        assertEquals("135x240", size(shown(ed.secondImageView)));
        assertSame(Book_ImageEditorActivity.secondImage, shown(ed.secondImageView));

        tap(ed.firstImageView, 10, 10);
        assertTrue(ed.firstSelected);
        // Slot one is selected again, so 4:3 (240 by 180) replaces it while slot two keeps
        // 135x240.
        addPhoto(ed, "frame_side_orange.png", R.id.button4_3);
        assertEquals("240x180", size(shown(ed.firstImageView)));
        assertEquals("135x240", size(shown(ed.secondImageView)));
    }

    @Test
    public void eachFilterPositionGivesItsOwnFilterOnTheSelectedSlot() {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        // With no photo, the filter button only shows a toast and keeps the strip hidden.
        ed.filterButton.performClick();
        assertEquals("Choose at least 2 images.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ed.filterLayout.getVisibility());

        // buttonFitImage keeps the whole 240x240 image, so the filtered size is easy to check.
        addPhoto(ed, "frame_side_blue.png", R.id.buttonFitImage);
        ed.filterButton.performClick();
        assertEquals(View.VISIBLE, ed.filterLayout.getVisibility());
        int count = ed.filterRecycler.getAdapter().getItemCount();
        assertEquals(10, count);
        Set<String> results = new HashSet<>();
        // Every row is tapped, and each must put a new filtered bitmap in slot one. Collecting the
        // colour matrices proves the ten rows give ten different filters.
        for (int i = 0; i < count; i++) {
            tapRow(ed.filterRecycler, i);
            assertNotNull(ed.firstFiltered);
            assertSame(ed.firstFiltered, shown(ed.firstImageView));
            assertEquals("240x240", size(ed.firstFiltered));
            results.add(Arrays.toString(ed.selectedFilter.getColorMatrix().getArray()));
        }
        assertEquals(count, results.size());

        // Slot two has no photo, so a filter tap there gives a toast and leaves secondFiltered
        // null.
        tap(ed.secondImageView, 10, 10);
        tapRow(ed.filterRecycler, 1);
        assertEquals("Fist Select Image", ShadowToast.getTextOfLatestToast());
        assertNull(ed.secondFiltered);
    }

    @Test
    public void theBrightnessBarBrightensAndDarkensTheSelectedPhoto() {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        addPhoto(ed, "frame_side_blue.png", R.id.buttonFitImage);
        ed.brightnessButton.performClick();
        assertEquals(View.VISIBLE, ed.brightnessLayout.getVisibility());
        // Indices 4 and 14 are the red and blue offset terms of Android's 4x5 ColorMatrix array.
        // Progress 200 expects 95 and progress 0 expects -105; both equal progress minus 105.
        ed.brightnessSeek.setProgress(200);
        Bitmap bright = shown(ed.firstImageView);
        // Brightening yields a new bitmap, and firstImage keeps the unbrightened photo.
        assertNotSame(Book_ImageEditorActivity.firstImage, bright);
        assertEquals(95f, ed.colorMatrix[4], 0f);
        ed.brightnessSeek.setProgress(0);
        assertEquals(-105f, ed.colorMatrix[14], 0f);
        assertNotSame(bright, shown(ed.firstImageView));
        assertEquals("240x240", size(shown(ed.firstImageView)));

        // With the empty slot two selected, moving the bar only gives a toast.
        tap(ed.secondImageView, 10, 10);
        ed.brightnessSeek.setProgress(150);
        assertEquals("Fist Select Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapSelectsASlotAndADragMovesThePhotoWithoutSelecting() {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        addPhoto(ed, "frame_side_blue.png", R.id.buttonFitImage);
        // The first two taps check selection both ways; the last tap leaves slot two selected
        // before the drag.
        tap(ed.secondImageView, 10, 10);
        assertFalse(ed.firstSelected);
        tap(ed.firstImageView, 10, 10);
        assertTrue(ed.firstSelected);
        tap(ed.secondImageView, 10, 10);

        float[] before = new float[9], after = new float[9];
        // Copied so the before values cannot follow later changes to the view's matrix.
        new Matrix(ed.firstImageView.getImageMatrix()).getValues(before);
        // Down at (10,10), move to (60,40), up there: the image matrix must shift by exactly 50
        // and 30, and the slot must switch to the MATRIX scale type.
        long t = SystemClock.uptimeMillis();
        ed.firstImageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ed.firstImageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        ed.firstImageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 40, 0));
        shadowOf(getMainLooper()).idle();
        ed.firstImageView.getImageMatrix().getValues(after);
        assertEquals(ImageView.ScaleType.MATRIX, ed.firstImageView.getScaleType());
        assertEquals(50f, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.01f);
        // A drag that ends away from where it started does not count as a tap, so slot two stays
        // selected.
        assertFalse(ed.firstSelected);
    }

    @Test
    public void theTextAndStickerScreensHandBackWhatTheEditorAdds() {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        ed.textButton.performClick();
        ShadowActivity.IntentForResult text = shadowOf(ed).getNextStartedActivityForResult();
        assertEquals(Book_TextStickerActivity.class.getName(), text.intent.getComponent().getClassName());
        SharedData.sticker = new TextSticker(app).setText("Hello").build(); // as the text screen's Done does
        shadowOf(ed).receiveResult(text.intent, Activity.RESULT_OK, null);
        // An OK result adds the sticker and clears SharedData.sticker, so it cannot be added
        // twice.
        assertEquals(1, Book_ImageEditorActivity.stickerView.getStickerCount());
        assertNull(SharedData.sticker);
        // A cancelled text result adds nothing.
        shadowOf(ed).receiveResult(text.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, Book_ImageEditorActivity.stickerView.getStickerCount());

        ed.stickerButton.performClick();
        ShadowActivity.IntentForResult sticker = shadowOf(ed).getNextStartedActivityForResult();
        assertEquals(Book_Sticker_Category_Activity.class.getName(), sticker.intent.getComponent().getClassName());
        // The sticker screen is started for a result with request code 400.
        assertEquals(400, sticker.requestCode);
        SharedData.bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        // Although the result is cancelled, the bitmap left in SharedData.bitmap is still added as
        // a second sticker and then cleared. The shared field decides, not the result code.
        shadowOf(ed).receiveResult(sticker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, Book_ImageEditorActivity.stickerView.getStickerCount());
        assertNull(SharedData.bitmap);
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreenWithItWithOrWithoutWatermark() {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        addPhoto(ed, "frame_side_blue.png", R.id.buttonFitImage);
        // The picture is expected in a folder named after the app, under the public Pictures
        // directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name));
        // svadd saves with the watermark shown and svno saves with it hidden; both run in turn on
        // the same editor.
        int[] clicks = {R.id.svadd, R.id.svno};
        for (int click : clicks) {
            ed.saveButton.performClick();
            // Pressing save locks the sticker view and opens a dialog that previews the picture in
            // rwimg.
            assertTrue(Book_ImageEditorActivity.stickerView.isLocked());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(((ImageView) dialog.findViewById(R.id.rwimg)).getDrawable());
            dialog.findViewById(click).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(click == R.id.svadd ? View.VISIBLE : View.GONE, ed.watermarkLayout.getVisibility());
            // savedPath is the static path of the last save. It must be a non-empty PNG in the
            // album folder.
            File saved = new File(Book_ImageEditorActivity.savedPath);
            assertEquals(dir, saved.getParentFile());
            assertTrue(saved.getName().endsWith(".png"));
            assertTrue(saved.length() > 0);
            Intent share = shadowOf(ed).getNextStartedActivity();
            assertEquals(Book_ShareImageActivity.class.getName(), share.getComponent().getClassName());
            // The share screen is built from the started intent, and its uri must name the file
            // just saved.
            Book_ShareImageActivity screen = Robolectric.buildActivity(Book_ShareImageActivity.class, share).setup().get();
            assertTrue(screen.shareImageUri.toString().endsWith(saved.getName()));
        }
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoShareScreen() throws Exception {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name));
        // Creating the parent first makes sure Pictures exists, so createNewFile can put a plain
        // file at the album's path.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile()); // a file where the album folder goes, so the PNG can't be written
        ed.saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.svno).performClick();
        shadowOf(getMainLooper()).idle();
        // The failed write is reported by toast, and no share screen starts.
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ed).getNextStartedActivity());
    }

    @Test
    public void theCloseIconOfTheSaveDialogSavesNothing() {
        Book_ImageEditorActivity ed = openEditor(new Intent(app, Book_ImageEditorActivity.class));
        // savedPath is static and may still hold an earlier test's path. It is cleared so the
        // check shows that the close icon writes nothing.
        Book_ImageEditorActivity.savedPath = null;
        ed.saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancledialog).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Book_ImageEditorActivity.savedPath);
        assertNull(shadowOf(ed).getNextStartedActivity());
    }
}
