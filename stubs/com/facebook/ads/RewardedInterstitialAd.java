// Stand-in for Meta Audience Network (com.facebook.ads, not served here): a plain ad that never fills.
package com.facebook.ads;

import android.content.Context;

/** A rewarded interstitial that never loads: isAdLoaded() stays false and show() does nothing. */
public class RewardedInterstitialAd implements FullScreenAd {

    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public RewardedInterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialLoadConfigBuilder();
    }

    public void loadAd(RewardedInterstitialLoadAdConfig config) {
        NoFill.report(this, config.listener);
    }

    public boolean isAdLoaded() { return false; }

    public RewardedInterstitialShowConfigBuilder buildShowAdConfig() {
        return new RewardedInterstitialShowConfigBuilder();
    }

    public boolean show(RewardedInterstitialShowAdConfig config) { return false; }

    @Override
    public void destroy() {
    }

    public static class RewardedInterstitialLoadAdConfig {
        final RewardedInterstitialAdListener listener;

        RewardedInterstitialLoadAdConfig(RewardedInterstitialAdListener listener) { this.listener = listener; }
    }

    public static class RewardedInterstitialLoadConfigBuilder {
        private RewardedInterstitialAdListener listener;

        public RewardedInterstitialLoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() { return new RewardedInterstitialLoadAdConfig(listener); }
    }

    public static class RewardedInterstitialShowAdConfig implements FullScreenAd.ShowAdConfig {
    }

    public static class RewardedInterstitialShowConfigBuilder {
        /**
         * The orientation is ignored, and show() always returns false without showing anything,
         * where the SDK shows a loaded ad.
         */
        public RewardedInterstitialShowConfigBuilder withAppOrientation(int orientation) { return this; }

        public RewardedInterstitialShowAdConfig build() { return new RewardedInterstitialShowAdConfig(); }
    }
}
