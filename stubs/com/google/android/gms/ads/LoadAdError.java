// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): its LoadAdError.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /**
     * Message only; the SDK's error also has a code and domain.
     */
    public LoadAdError(String message) {
        super(message);
    }

    /** Runs a "no fill" report on a later turn of the main looper, never inside the load call. */
    public static void noFillLater(final NoFillReceiver receiver) {
        new Handler(Looper.getMainLooper()).post(() -> receiver.onNoFill(new LoadAdError("No fill.")));
    }

    public interface NoFillReceiver {
        void onNoFill(LoadAdError error);
    }
}
