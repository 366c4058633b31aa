// Stand-in for Meta Audience Network (com.facebook.ads, not served here): a plain ad that never fills.
package com.facebook.ads;

public interface FullScreenAd extends Ad {
    interface ShowAdConfig {
    }
}
