// Stand-in for the GPU filter library's offscreen buffer (PixelBuffer, under the name the app uses). The
// library renders with OpenGL, which the host lacks: this draws the renderer's image through its filter's
// ColorMatrix on a Canvas of the given size.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ImageComposer {
    private final int width, height;
    private FilterRenderer renderer;

    public ImageComposer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void apply(FilterRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (renderer == null || renderer.image == null) return out;
        Bitmap src = renderer.image;
        Matrix m = new Matrix();
        m.setScale((float) width / src.getWidth(), (float) height / src.getHeight());
        m.postScale(renderer.flipHorizontal ? -1f : 1f, renderer.flipVertical ? -1f : 1f, width / 2f, height / 2f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (renderer.filter != null) paint.setColorFilter(new ColorMatrixColorFilter(renderer.filter.getColorMatrix()));
        new Canvas(out).drawBitmap(src, m, paint);
        return out;
    }

    public void release() {
        renderer = null;
    }
}
