// Stand-in for the StickerView library's base class com.xiaopo.flying.sticker.Sticker (library not served),
// under the name the app uses. A sticker drawn through its own matrix.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class StickerModel {
    protected final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Matrix getMatrix() {
        return matrix;
    }

    /** The sticker's bounds on the StickerView. */
    public RectF getMappedBound() {
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(r);
        return r;
    }

    public boolean contains(float x, float y) {
        // Axis-aligned box test: a rotated sticker also hits outside its shape, unlike the
        // library.
        return getMappedBound().contains(x, y);
    }
}
