// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): its VideoController.
package com.google.android.gms.ads;

public class VideoController {
    /**
     * The callback is dropped, so onVideoEnd never fires.
     */
    public void setCallback(Callback callback) {
    }

    public abstract static class Callback {
        public void onVideoEnd() {
        }
    }
}
