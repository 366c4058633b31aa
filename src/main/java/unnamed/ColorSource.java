/*
 * A fixed list of nine colour ints indexed from 0; get throws ArrayIndexOutOfBoundsException
 * outside 0 to size() minus 1.
 */
package unnamed;

import android.graphics.Color;

/**
 * The text colour palette of the text sticker screen.
 */
public class ColorSource {
    public final int[] colors = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, Color.BLUE, 0xFF9C27B0, Color.GRAY};

    public int size() {
        return colors.length;
    }

    public int get(int position) {
        return colors[position];
    }
}
