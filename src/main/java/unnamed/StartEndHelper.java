/*
 * Keeps resolved left and right values for a layout that may be right-to-left, using
 * Integer.MIN_VALUE to mark an unset value. setDefaults records fallbacks and clears the override
 * flag. setOverrides stores start and end overrides and maps them onto left/right for the current
 * direction, and setRtl remaps them when the direction flips. getStart and getEnd read the
 * resolved values back by direction.
 */
package unnamed;

/**
 * Resolves start/end values to left/right values depending on the layout direction, falling back
 * to the default left/right values where no override is set.
 */
public class StartEndHelper {

    public int left = 0;
    public int right = 0;

    /**
     * leftOverride holds the start override and rightOverride the end override, whatever the
     * direction.
     */
    public int leftOverride = Integer.MIN_VALUE;
    public int rightOverride = Integer.MIN_VALUE;

    public int defaultLeft = 0;
    public int defaultRight = 0;

    public boolean isRtl = false;
    public boolean hasOverride = false;

    public int getStart() {
      return isRtl ? right : left;
    }

    public int getLeft() {
      return left;
    }

    public int getRight() {
      return right;
    }

    public int getEnd() {
      return isRtl ? left : right;
    }

    public void setDefaults(int defaultLeft, int defaultRight) {
      hasOverride = false;
      if (defaultLeft != Integer.MIN_VALUE) {
        this.defaultLeft = defaultLeft;
        left = defaultLeft;
      }
      if (defaultRight != Integer.MIN_VALUE) {
        this.defaultRight = defaultRight;
        right = defaultRight;
      }
    }

    public void setRtl(boolean isRtl) {
      // An unchanged direction returns early, so left and right are not recomputed.
      if (isRtl == this.isRtl) {
        return;
      }
      this.isRtl = isRtl;
      if (hasOverride) {
        if (isRtl) {
          // Example: defaults 8/16 and LTR overrides of start 4 with end unset. Flipping to RTL
          // gives left 8 and right 4, so getStart still returns 4.
          left = rightOverride != Integer.MIN_VALUE ? rightOverride : defaultLeft;
          right = leftOverride != Integer.MIN_VALUE ? leftOverride : defaultRight;
        } else {
          left = leftOverride != Integer.MIN_VALUE ? leftOverride : defaultLeft;
          right = rightOverride != Integer.MIN_VALUE ? rightOverride : defaultRight;
        }
      } else {
        this.left = this.defaultLeft;
        this.right = this.defaultRight;
      }
    }

    public void setOverrides(int startOverride, int endOverride) {
      leftOverride = startOverride;
      rightOverride = endOverride;
      hasOverride = true;
      if (isRtl) {
        if (endOverride != Integer.MIN_VALUE) {
          left = endOverride;
        }
        if (startOverride != Integer.MIN_VALUE) {
          right = startOverride;
        }
      } else {
        if (startOverride != Integer.MIN_VALUE) {
          left = startOverride;
        }
        if (endOverride != Integer.MIN_VALUE) {
          right = endOverride;
        }
      }
    }
  }
