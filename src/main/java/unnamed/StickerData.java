/*
 * Both lists are fixed-size and shared by every caller: add and remove throw, and set changes them
 * for the whole app.
 */
package unnamed;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import java.util.Arrays;
import java.util.List;

/**
 * The fixed choices of the text sticker screen: its fonts and its background drawables. Entry 0 of
 * the backgrounds is the default sticker background.
 */
public class StickerData {
    /**
     * FontAdapter loads this one font file from assets/fontfile.
     */
    private static final List<FontItem> fonts = Arrays.asList(new FontItem("a.ttf"));
    private static final List<Integer> backgrounds = Arrays.asList(
            R.drawable.mrg_vector_stickerbg, R.drawable.sticker_bg_yellow, R.drawable.sticker_bg_blue);

    public static List<FontItem> getFonts() {
        return fonts;
    }

    public static List<Integer> getBackgrounds() {
        return backgrounds;
    }
}
