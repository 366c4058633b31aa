// Stand-in for Meta Audience Network (com.facebook.ads, not served here): a plain ad that never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad that never loads; its texts are empty and registering views does nothing. */
public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        NoFill.report(this, config.listener);
    }

    public boolean isAdLoaded() { return false; }

    /**
     * Fixed empty texts here, and registerViewForInteraction below tracks no clicks or
     * impressions, unlike the SDK.
     */
    public String getAdvertiserName() { return ""; }

    public String getAdBodyText() { return ""; }

    public String getAdSocialContext() { return ""; }

    public boolean hasCallToAction() { return false; }

    public String getAdCallToAction() { return ""; }

    public String getSponsoredTranslation() { return ""; }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) { this.listener = listener; }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() { return new NativeLoadAdConfig(listener); }
    }
}
