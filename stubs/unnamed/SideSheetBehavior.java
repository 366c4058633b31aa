// Stand-in for material's SideSheetBehavior (com.google.android.material.sidesheet) with the
// accessors RightSideSheetDragHelper calls; the real ones are package-private.
package unnamed;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    int childWidth;
    int innerMargin;
    int parentWidth;
    ViewDragHelper viewDragHelper;
    int significantVelocityThreshold = 500;
    float hideFriction = 0.1f;
    float hideThreshold = 0.5f;

    /** Width of the sheet. */
    public int getChildWidth() {
        return childWidth;
    }

    /** Margin between the sheet and the inner edge of its parent. */
    public int getInnerMargin() {
        return innerMargin;
    }

    /** Width of the parent. */
    public int getParentWidth() {
        return parentWidth;
    }

    /** Left offset of the sheet for a state: fully shown when expanded, past the right edge otherwise. */
    public int getOuterEdgeOffsetForState(int state) {
        // Any state but expanded gives the hidden offset here; the library throws for states other
        // than expanded and hidden.
        return state == STATE_EXPANDED ? Math.max(0, parentWidth - childWidth - innerMargin) : parentWidth;
    }

    public ViewDragHelper getViewDragHelper() {
        return viewDragHelper;
    }

    public int getSignificantVelocityThreshold() {
        return significantVelocityThreshold;
    }

    public float getHideFriction() {
        return hideFriction;
    }

    public float getHideThreshold() {
        return hideThreshold;
    }
}
