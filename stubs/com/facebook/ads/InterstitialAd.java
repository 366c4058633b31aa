// Stand-in for Meta Audience Network (com.facebook.ads, not served here): a plain ad that never fills.
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads: isAdLoaded() stays false and show() does nothing. */
public class InterstitialAd implements FullScreenAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        NoFill.report(this, config.listener);
    }

    /**
     * Always false, like show(), since no load succeeds; the SDK returns true after a successful
     * load.
     */
    public boolean isAdLoaded() { return false; }

    public boolean show() { return false; }

    @Override
    public void destroy() {
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) { this.listener = listener; }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() { return new InterstitialLoadAdConfig(listener); }
    }

    public static class InterstitialAdShowConfigBuilder {
        public FullScreenAd.ShowAdConfig build() {
            return new FullScreenAd.ShowAdConfig() {
            };
        }
    }
}
