// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS LoadAdError).
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError2 {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Runs a "no fill" report on a later turn of the main looper, never inside the load call. */
    static void noFillLater(final NoFillReceiver receiver) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onNoFill(new LoadAdError(3, "No fill."));
            }
        });
    }

    interface NoFillReceiver {
        void onNoFill(LoadAdError error);
    }
}
