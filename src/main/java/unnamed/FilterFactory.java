/*
 * Builds the ColorMatrix for a filter-strip position and wraps it in an ImageFilter. Each case
 * starts from the identity matrix, so position 0 and any unknown position leave colours unchanged.
 * The combined filters apply a saturation step first and then postConcat a second matrix onto it.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;

/**
 * The filter of each position of the editor's filter strip (SharedData.getFrameIds() gives the
 * thumbnails in the same order): 0 original, 1 grayscale, 2 sepia, 3 invert, 4 contrast, 5 warm,
 * 6 cool, 7 vivid, 8 faded, 9 noir.
 */
public class FilterFactory {

    public static ImageFilter create(Context context, int position) {
        ColorMatrix m = new ColorMatrix();
        switch (position) {
            case 1:
                m.setSaturation(0f);
                break;
            case 2:
                m.setSaturation(0f);
                // Sepia: grey first, then the channels are scaled, so a grey value of 100 becomes
                // red 100, green 89 and blue 71.
                m.postConcat(scale(1f, 0.89f, 0.71f));
                break;
            case 3:
                // Each colour channel becomes 255 minus itself and alpha is untouched: 0 maps to
                // 255 and 200 to 55.
                m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case 4:
                m.set(contrast(1.5f));
                break;
            case 5:
                m.setScale(1.1f, 1f, 0.8f, 1f);
                break;
            case 6:
                m.setScale(0.8f, 1f, 1.15f, 1f);
                break;
            case 7:
                m.setSaturation(1.8f);
                break;
            case 8:
                m.setSaturation(0.6f);
                // Faded: each channel becomes 0.8 times itself plus 40, so black lands on 40 and
                // white on 244.
                m.postConcat(new ColorMatrix(new float[]{0.8f, 0, 0, 0, 40, 0, 0.8f, 0, 0, 40, 0, 0, 0.8f, 0, 40, 0, 0, 0, 1, 0}));
                break;
            case 9:
                m.setSaturation(0f);
                m.postConcat(new ColorMatrix(contrast(1.8f)));
                break;
            default:
                break;
        }
        return new ImageFilter(m);
    }

    private static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(r, g, b, 1f);
        return m;
    }

    /** Scales each colour channel around mid grey. */
    private static float[] contrast(float c) {
        // The offset keeps 128 fixed. For c 1.5, t is -64, so 128 stays 128, 200 becomes 236 and
        // 64 becomes 32.
        float t = 128f * (1f - c);
        return new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0};
    }
}
