// Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView, not served on Maven Central):
// an ImageView that keeps a crop frame for the chosen mode (square, the ratios, free, circle, fit image,
// custom ratio), rotates the image by 90 degrees and returns the cropped bitmap. The frame is the largest
// centred rectangle of the mode's ratio; a drag moves it inside the image.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Keeps the frame in bitmap pixels and maps it through the image matrix to draw it; setting a
 * bitmap, mode or ratio recentres it, and only FREE mode resizes, by dragging a corner, while
 * other modes can only move, unlike SimpleCropView, whose handles resize the frame in every mode.
 */
public class CropImageView extends ImageView {

    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);
        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Bitmap source;
    private CropMode mode = CropMode.FREE;
    private int customX = 1, customY = 1;
    /** The crop frame in the source bitmap's pixels. */
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    /** While a FREE frame is resized: the corner being dragged (0..3), else -1. */
    private int corner = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        resetFrame();
    }

    public CropMode getCropMode() {
        return mode;
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customX = ratioX;
        customY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
    }

    /** The crop frame in the image's pixels. */
    public RectF getActualCropRect() {
        return new RectF(frame);
    }

    /** Width over height of the frame for the current mode; 0 for the whole image. */
    private float ratio() {
        switch (mode) {
            case SQUARE:
            case CIRCLE:
                return 1f;
            case RATIO_4_3:
                return 4f / 3;
            case RATIO_3_4:
                return 3f / 4;
            case RATIO_16_9:
                return 16f / 9;
            case RATIO_9_16:
                return 9f / 16;
            case CUSTOM:
                return (float) customX / customY;
            default:
                return 0f;
        }
    }

    private void resetFrame() {
        if (source == null) {
            frame.setEmpty();
        } else {
            float w = source.getWidth(), h = source.getHeight(), r = ratio();
            float fw = w, fh = h;
            if (r > 0) {
                if (w / h > r) fw = h * r;
                else fh = w / r;
            }
            frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        invalidate();
    }

    /** The source cut to the frame; a circle mode leaves the corners transparent. */
    public Bitmap getCroppedBitmap() {
        if (source == null) return null;
        int x = Math.round(frame.left), y = Math.round(frame.top);
        // Rounded and clamped to the bitmap with at least one pixel: left 99.6 and width 300.4 on
        // a 400-wide bitmap give x 100 and width min(300, 300) = 300.
        int w = Math.max(1, Math.min(Math.round(frame.width()), source.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(frame.height()), source.getHeight() - y));
        Bitmap cropped = Bitmap.createBitmap(source, x, y, w, h);
        if (mode != CropMode.CIRCLE) return cropped;
        Bitmap round = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, w, h), p);
        return round;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) return;
        RectF shown = new RectF(frame);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (mode == CropMode.CIRCLE) canvas.drawOval(shown, framePaint);
        else canvas.drawRect(shown, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (source == null) return false;
        float[] pt = {ev.getX() - getPaddingLeft(), ev.getY() - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(pt);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            corner = -1;
            // The corner hit radius is 24 dp in bitmap pixels: at density 2 and an image scale of
            // 0.5, 48 / 0.5 = 96 pixels.
            float slop = 24 * getResources().getDisplayMetrics().density / Math.max(1e-3f, getImageMatrix().mapRadius(1));
            for (int i = 0; mode == CropMode.FREE && i < 4; i++) {
                float cx = i % 2 == 0 ? frame.left : frame.right, cy = i < 2 ? frame.top : frame.bottom;
                if (Math.abs(pt[0] - cx) < slop && Math.abs(pt[1] - cy) < slop) corner = i;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && corner >= 0) {
            float x = Math.max(0, Math.min(source.getWidth(), pt[0])), y = Math.max(0, Math.min(source.getHeight(), pt[1]));
            if (corner % 2 == 0) frame.left = Math.min(x, frame.right - 1); else frame.right = Math.max(x, frame.left + 1);
            if (corner < 2) frame.top = Math.min(y, frame.bottom - 1); else frame.bottom = Math.max(y, frame.top + 1);
            invalidate();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, pt[0] - lastX));
            float dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, pt[1] - lastY));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = pt[0];
        lastY = pt[1];
        return true;
    }
}
