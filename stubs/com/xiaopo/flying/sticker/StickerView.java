// Stand-in for com.xiaopo.flying.sticker.StickerView (StickerView library, not served on Maven Central):
// a FrameLayout that draws its stickers over its children, adds them, locks and constrains them,
// and moves one by drag.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerModel;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(StickerModel sticker);

        void onStickerClicked(StickerModel sticker);

        void onStickerDeleted(StickerModel sticker);

        void onStickerDragFinished(StickerModel sticker);

        void onStickerZoomFinished(StickerModel sticker);

        void onStickerFlipped(StickerModel sticker);

        void onStickerDoubleTapped(StickerModel sticker);
    }

    private final List<StickerModel> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerModel current;
    private boolean locked, constrained, moved, dragging;
    private float lastX, lastY;
    private OnStickerOperationListener listener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFF2196F3);
    }

    /** Adds the sticker centred on the view, scaled down to fit it, and makes it the current one. */
    public StickerView addSticker(StickerModel sticker) {
        float w = getWidth() > 0 ? getWidth() : sticker.getWidth();
        float h = getHeight() > 0 ? getHeight() : sticker.getHeight();
        float scale = Math.min(1f, Math.min(w / 2 / sticker.getWidth(), h / 2 / sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((w - sticker.getWidth() * scale) / 2, (h - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
        return this;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** A locked view shows no selection border and leaves every touch to its children. */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public boolean isLocked() {
        return locked;
    }

    /** A constrained sticker's centre stays inside the view while it is dragged. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerModel s : stickers) s.draw(canvas);
        if (!locked && current != null) canvas.drawRect(current.getMappedBound(), borderPaint);
    }

    private StickerModel findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (locked) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                StickerModel hit = findSticker(ev.getX(), ev.getY());
                if (hit == null) return super.onTouchEvent(ev);
                current = hit;
                dragging = true;
                moved = false;
                lastX = ev.getX();
                lastY = ev.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return super.onTouchEvent(ev);
                float dx = ev.getX() - lastX, dy = ev.getY() - lastY;
                if (constrained) {
                    RectF b = current.getMappedBound();
                    dx = Math.max(-b.centerX(), Math.min(getWidth() - b.centerX(), dx));
                    dy = Math.max(-b.centerY(), Math.min(getHeight() - b.centerY(), dy));
                }
                current.getMatrix().postTranslate(dx, dy);
                lastX = ev.getX();
                lastY = ev.getY();
                moved = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) return super.onTouchEvent(ev);
                dragging = false;
                if (listener != null) {
                    if (moved) listener.onStickerDragFinished(current);
                    else listener.onStickerClicked(current);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
