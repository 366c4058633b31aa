// Stand-in for material's package-private SheetUtils (under another name), as RightSideSheetDragHelper calls it.
package unnamed;

public final class MotionUtils {

    private MotionUtils() {
    }

    /** True when a swipe is more horizontal than vertical. */
    public static boolean isSameDirection(float xVelocity, float yVelocity) {
        return Math.abs(xVelocity) > Math.abs(yVelocity);
    }
}
