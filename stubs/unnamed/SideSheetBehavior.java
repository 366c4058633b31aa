// Stand-in for material's SideSheetBehavior (com.google.android.material.sidesheet) with the obfuscated
// accessors RightSideSheetDragHelper calls; the real ones are package-private.
package unnamed;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    int childWidth;
    int innerMargin;
    int parentWidth;
    DragHelper viewDragHelper;
    int significantVelocityThreshold = 500;
    float hideFriction = 0.1f;
    float hideThreshold = 0.5f;

    /** Width of the sheet. */
    public int W() {
        return childWidth;
    }

    /** Margin between the sheet and the inner edge of its parent. */
    public int c0() {
        return innerMargin;
    }

    /** Width of the parent. */
    public int e0() {
        return parentWidth;
    }

    /** Left offset of the sheet for a state: fully shown when expanded, past the right edge otherwise. */
    public int d0(int state) {
        return state == STATE_EXPANDED ? Math.max(0, parentWidth - childWidth - innerMargin) : parentWidth;
    }

    public DragHelper g0() {
        return viewDragHelper;
    }

    public int f0() {
        return significantVelocityThreshold;
    }

    public float a0() {
        return hideFriction;
    }

    public float b0() {
        return hideThreshold;
    }
}
