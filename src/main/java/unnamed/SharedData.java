/*
 * Static slots that pass objects between screens. Each keeps its value until overwritten, so a
 * reader may see a value left from an earlier visit.
 */
package unnamed;

import android.graphics.Bitmap;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hands results back to the editor: the text sticker built by Book_TextStickerActivity and the
 * sticker image downloaded by Book_Sticker_Images_Activity. Also lists the filter strip's
 * thumbnails, one per FilterFactory position.
 */
public class SharedData {
    public static TextSticker sticker;
    public static Bitmap bitmap;

    /**
     * Returns a new list on each call, so callers may change it freely. Its order is the order of
     * FilterFactory positions 0 to 9.
     */
    public static ArrayList<Integer> getFrameIds() {
        return new ArrayList<Integer>(Arrays.asList(R.drawable.book_filter_0, R.drawable.book_filter_1,
                R.drawable.book_filter_2, R.drawable.book_filter_3, R.drawable.book_filter_4, R.drawable.book_filter_5,
                R.drawable.book_filter_6, R.drawable.book_filter_7, R.drawable.book_filter_8, R.drawable.book_filter_9));
    }
}
