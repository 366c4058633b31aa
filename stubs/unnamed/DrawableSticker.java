// Stand-in for com.xiaopo.flying.sticker.DrawableSticker (StickerView library, not served): a Drawable as a sticker.
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends StickerModel {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // Unlike the StickerView library, which returns the drawable's intrinsic width as is, even
        // -1, this stub returns at least 1; getHeight does the same.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }
}
