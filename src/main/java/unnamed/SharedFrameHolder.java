/*
 * Static fields shared by every screen; they start null or zero and keep whatever was assigned
 * last.
 */
package unnamed;

import android.graphics.Bitmap;

/** Selection state handed between the frame screens and the editor. */
public class SharedFrameHolder {
    /** The frame category whose frames the editor's frame strip lists. */
    public static String categoryId;
    public static Bitmap bitmap;
    public static int sourceCode;
    public static String imageId;
    public static String current;
}
