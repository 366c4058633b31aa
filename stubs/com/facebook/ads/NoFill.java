// Stand-in for Meta Audience Network (com.facebook.ads, not served here): a plain ad that never fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports "no fill" to a listener on a later turn of the main looper, never inside loadAd. */
final class NoFill {
    private NoFill() {
    }

    static void report(final Ad ad, final AdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, new AdError("No fill")));
    }
}
