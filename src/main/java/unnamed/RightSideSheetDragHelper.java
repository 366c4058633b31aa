/*
 * Supplies the right-edge geometry and release rules for a side sheet's drag handling, reading
 * sizes, margins and thresholds from the shared SideSheetBehavior. Positions are the sheet's left
 * x coordinate: the parent width means fully hidden, and parent width minus child width and inner
 * margin means expanded. getTargetState picks the resting state on release, and settleTo drives
 * ViewDragHelper toward that state's offset.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;


/** Provides right side sheet variant of the drag helper for {@link SideSheetBehavior}. */
public final class RightSideSheetDragHelper extends SideSheetDragStrategy {
  @NonNull public final SideSheetBehavior<? extends View> sideSheet;

  /** Constructor for {@link SideSheetDragStrategy} for right positioned side sheet. */
  public RightSideSheetDragHelper(@NonNull SideSheetBehavior<? extends View> sideSheet) {
    this.sideSheet = sideSheet;
  }

  @Override
  public int getStartBound() {
    return 0;
  }

  @Override
  public int getMinPosition() {
    // Example: parent 1080, child 300 and inner margin 16 give 764. A child wider than the parent
    // clamps to 0.
    return Math.max(0, getMaxPosition() - sideSheet.getChildWidth() - sideSheet.getInnerMargin());
  }

  @Override
  public int getMaxPosition() {
    return sideSheet.getParentWidth();
  }

  @Override
  public <V extends View> int getOffsetFromStart(@NonNull V child) {
    return child.getLeft() - sideSheet.getInnerMargin();
  }

  @Override
  public int getRightMargin(@NonNull ViewGroup.MarginLayoutParams layoutParams) {
    return layoutParams.rightMargin;
  }

  @Override
  public void updateRightMargin(
      @NonNull ViewGroup.MarginLayoutParams layoutParams, int dragLoc, int offsetBound) {
    int sheetRightSide = sideSheet.getParentWidth();
    if (dragLoc <= sheetRightSide) {
      // A drag location past the parent's right edge leaves the margin unchanged. For example,
      // width 1080 and dragLoc 1000 give rightMargin 80.
      layoutParams.rightMargin = sheetRightSide - dragLoc;
    }
  }

  @Override
  public boolean settleTo(@NonNull View child, int state, boolean shouldDispatchDraggedEvent) {
    int targetLeft = sideSheet.getOuterEdgeOffsetForState(state);
    ViewDragHelper viewDragHelper = sideSheet.getViewDragHelper();
    // Returns false without moving when there is no ViewDragHelper. settleCapturedViewAt is used
    // when shouldDispatchDraggedEvent is set, otherwise smoothSlideViewTo; both keep the current
    // top.
    return viewDragHelper != null
        && (!shouldDispatchDraggedEvent
            ? viewDragHelper.smoothSlideViewTo(child, targetLeft, child.getTop())
            : viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop()));
  }

  @Override
  public float getOffsetFraction(int draggingLocation) {
    float maxPosition = getMaxPosition();
    // Gives 1 at the expanded position and 0 at the hidden one. With min 764 and max 1080, a drag
    // at 922 gives (1080-922)/316 = 0.5.
    return (maxPosition - draggingLocation) / (maxPosition - getMinPosition());
  }

  /** Picks between the expanded and hidden state once the sheet is released. */
  @Override
  public int getTargetState(@NonNull View child, float xVelocity, float yVelocity) {
    int targetState;
    // A leftward fling (negative x velocity) always expands, before any threshold check.
    if (xVelocity < 0) {
      targetState = SideSheetBehavior.STATE_EXPANDED;
    } else if (isReleaseThresholdReached(child, xVelocity)) {
      if (isFlungOut(xVelocity, yVelocity) || isPastHalfway(child)) {
        targetState = SideSheetBehavior.STATE_HIDDEN;
      } else {
        targetState = SideSheetBehavior.STATE_EXPANDED;
      }
    } else if (xVelocity != 0.f && MotionUtils.isSameDirection(xVelocity, yVelocity)) {
      targetState = SideSheetBehavior.STATE_HIDDEN;
    } else {
      // With no decisive velocity, the nearer bound wins. For example, left 900 with bounds 764
      // and 1080 is 136 from expanded and 180 from hidden, so the sheet expands.
      int currentLeft = child.getLeft();
      if (Math.abs(currentLeft - getMinPosition()) < Math.abs(currentLeft - getMaxPosition())) {
        targetState = SideSheetBehavior.STATE_EXPANDED;
      } else {
        targetState = SideSheetBehavior.STATE_HIDDEN;
      }
    }
    return targetState;
  }

  public final boolean isPastHalfway(@NonNull View child) {
    return child.getLeft() > (getMaxPosition() - getMinPosition()) / 2;
  }

  public final boolean isFlungOut(float xVelocity, float yVelocity) {
    return MotionUtils.isSameDirection(xVelocity, yVelocity)
        && xVelocity > sideSheet.getSignificantVelocityThreshold();
  }

  public boolean isReleaseThresholdReached(@NonNull View child, float xVelocity) {
    // Projects the right edge by velocity times hide friction and compares its absolute value with
    // the hide threshold.
    return Math.abs(
            child.getRight()
                + xVelocity
                * sideSheet.getHideFriction())
        > this.sideSheet.getHideThreshold();
  }
}
