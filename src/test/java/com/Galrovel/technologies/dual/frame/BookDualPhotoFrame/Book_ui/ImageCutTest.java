/*
 * Checks the crop screen on its own, with the editor's two static slot photos set to distinct
 * sizes so each result shows which slot was cut. The mode static is set before the activity is
 * built, and the tests show that 1 cuts the first photo and 2 the second. Tests press ratio, shape
 * and rotate buttons, then Done, Cancel or back. They then check the crop rectangle, the result
 * code and which slot photos changed.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cutter (issue 6, job 4) on the editor's slot photos. */
@RunWith(RobolectricTestRunner.class)
public class ImageCutTest {
    private Bitmap first, second;

    @Before
    public void setUp() {
        // 400x200 and 300x600 give each slot sizes no ratio or rotation of the other can produce.
        first = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        second = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        Book_ImageEditorActivity.firstImage = first;
        Book_ImageEditorActivity.secondImage = second;
    }

    private Book_ImageCutActivity open(int mode) {
        // mode must be set before setup builds the cutter.
        Book_ImageEditorActivity.mode = mode;
        return Robolectric.buildActivity(Book_ImageCutActivity.class).setup().get();
    }

    private static String size(RectF r) {
        return Math.round(r.width()) + "x" + Math.round(r.height());
    }

    private static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    @Test
    public void eachRatioAndShapeButtonSetsItsCropFrame() {
        Book_ImageCutActivity cut = open(1);
        int[] buttons = {R.id.button1_1, R.id.button3_4, R.id.button4_3, R.id.button9_16, R.id.button16_9,
                R.id.buttonFree, R.id.buttonCircle, R.id.buttonFitImage, R.id.buttonCustom};
        // On the 400x200 photo the fixed ratios keep the full height of 200: 3:4 gives 150, 4:3
        // gives 266.7 rounded to 267, 9:16 gives 112.5 rounded to 113, and 16:9 gives 355.6
        // rounded to 356. Free and Fit cover the whole photo, and Circle is a 200 square.
        String[] frames = {"200x200", "150x200", "267x200", "113x200", "356x200", "400x200", "200x200", "400x200", "280x200"};
        for (int i = 0; i < buttons.length; i++) {
            cut.findViewById(buttons[i]).performClick();
            RectF frame = cut.cropView.getActualCropRect();
            assertEquals(frames[i], size(frame));
            // Every frame must be centred horizontally on the photo, so its centre x is 200.
            assertEquals(200f - frame.centerX(), 0f, 0.5f); // centred on the 400x200 photo
        }
    }

    @Test
    public void rotateTurnsTheImageAndDoneReturnsTheCropToTheSlotItCameFrom() {
        Book_ImageCutActivity cut = open(2);
        // Rotating right turns the 300x600 photo into 600x300, which Fit frames whole. Two turns
        // left leave it 600x300 again, so 1:1 takes a 300 square.
        cut.findViewById(R.id.buttonRotateRight).performClick();
        cut.findViewById(R.id.buttonFitImage).performClick();
        assertEquals("600x300", size(cut.cropView.getActualCropRect()));
        cut.findViewById(R.id.buttonRotateLeft).performClick();
        cut.findViewById(R.id.buttonRotateLeft).performClick();
        cut.findViewById(R.id.button1_1).performClick();
        cut.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        assertTrue(cut.isFinishing());
        assertEquals("300x300", size(Book_ImageEditorActivity.secondImage));
        // In mode 2, Done writes only secondImage; the first slot keeps the same bitmap object.
        assertSame(first, Book_ImageEditorActivity.firstImage);
    }

    @Test
    public void cancelAndBackReturnWithNoChange() {
        int[] exits = {R.id.buttonCancel, R.id.ic_back};
        for (int exit : exits) {
            Book_ImageCutActivity cut = open(1);
            cut.findViewById(R.id.button16_9).performClick();
            // A ratio is chosen first, so any crop wrongly applied on exit would show in the slot
            // photos.
            cut.findViewById(exit).performClick();
            assertTrue(cut.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(cut).getResultCode());
            assertSame(first, Book_ImageEditorActivity.firstImage);
            assertSame(second, Book_ImageEditorActivity.secondImage);
        }
    }
}
