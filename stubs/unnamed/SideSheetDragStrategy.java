// Stand-in for material's package-private SheetDelegate (under another name), as RightSideSheetDragHelper extends it.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class SideSheetDragStrategy {

    public abstract int getStartBound();

    public abstract int getMinPosition();

    public abstract int getMaxPosition();

    public abstract <V extends View> int getOffsetFromStart(V child);

    public abstract int getRightMargin(ViewGroup.MarginLayoutParams layoutParams);

    public abstract void updateRightMargin(ViewGroup.MarginLayoutParams layoutParams, int dragLoc, int offsetBound);

    public abstract boolean settleTo(View child, int state, boolean shouldDispatchDraggedEvent);

    public abstract float getOffsetFraction(int draggingLocation);

    public abstract int getTargetState(View child, float xVelocity, float yVelocity);
}
