// Stand-in for com.xiaopo.flying.sticker.TextSticker (StickerView library, not served), with the member names
// Book_TextStickerActivity uses: a text laid out over a background drawable.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends StickerModel {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable background;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;
    private int width = 1, height = 1;
    private final int padding;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(32 * density);
        paint.setColor(Color.BLACK);
        padding = (int) (12 * density);
    }

    public TextSticker setStickerBackground(Drawable drawable) {
        background = drawable;
        return this;
    }

    public Drawable getStickerBackground() {
        return background;
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return paint.getColor();
    }

    /** Lays the text out; the sticker's size follows the text plus padding. */
    public TextSticker build() {
        int textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, Math.max(1, textWidth), alignment, 1f, 0f, false);
        // The size comes from the text here; the library's sticker takes its size from the
        // background drawable and fits the text into it.
        width = Math.max(1, textWidth) + 2 * padding;
        height = layout.getHeight() + 2 * padding;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) build();
        canvas.save();
        canvas.concat(matrix);
        // With no background nothing is drawn behind the text; the library falls back to a
        // transparent drawable.
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        if (layout == null) build();
        return width;
    }

    @Override
    public int getHeight() {
        if (layout == null) build();
        return height;
    }
}
