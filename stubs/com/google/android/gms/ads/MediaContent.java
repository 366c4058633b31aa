// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}
