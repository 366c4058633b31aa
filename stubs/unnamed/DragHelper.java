// Stand-in for androidx ViewDragHelper under its obfuscated method names: passes the calls to a real ViewDragHelper.
package unnamed;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class DragHelper {
    private final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** smoothSlideViewTo */
    public boolean H(View child, int finalLeft, int finalTop) {
        return helper.smoothSlideViewTo(child, finalLeft, finalTop);
    }

    /** settleCapturedViewAt */
    public boolean F(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }
}
