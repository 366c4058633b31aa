/*
 * Keeps its own image matrix and writes it to the view after every event, so one instance must
 * serve only one ImageView. A gesture starts from a saved copy of the matrix. Each move rebuilds
 * the matrix from that copy plus the total movement since the gesture began, so small steps are
 * not summed.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Moves (one finger) and zooms (two fingers) the photo inside its ImageView through the view's
 * image matrix. A touch that neither moves past the touch slop nor zooms is a tap: it is passed on
 * as a click, so the view's OnClickListener still runs.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private int mode = NONE;
    private float oldDistance = 1f;
    private boolean moved;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (view.getScaleType() != ImageView.ScaleType.MATRIX) {
                    // Copies the matrix that the current scale type produced, so switching to
                    // MATRIX does not make the photo jump.
                    matrix.set(view.getImageMatrix());
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                }
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = distance(event);
                // Fingers closer than 10 pixels are ignored, so a tiny starting distance cannot
                // blow up the scale ratio.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                    // A zoom never counts as a tap.
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = event.getX() - start.x, dy = event.getY() - start.y;
                    // Once past the slop, moved stays true for the rest of the gesture, even if
                    // the finger returns to its start.
                    if (Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) moved = true;
                    if (moved) {
                        matrix.set(savedMatrix);
                        matrix.postTranslate(dx, dy);
                    }
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    // Example: fingers 100 pixels apart at the second touch and 150 apart now
                    // scale the saved matrix by 1.5 around their starting midpoint.
                    float scale = distance(event) / oldDistance;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == DRAG && !moved) v.performClick();
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a finger lifts from a zoom, mode is NONE, so the remaining finger does not
                // drag until a new gesture starts.
                mode = NONE;
                break;
        }
        view.setImageMatrix(matrix);
        // Consumes every event so the view keeps receiving the whole gesture.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
