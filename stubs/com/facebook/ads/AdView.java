// Stand-in for Meta Audience Network (com.facebook.ads, not served here): a plain ad that never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner: an empty RelativeLayout whose load reports no fill. */
public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Never fills: a "No fill" error reaches the listener on a later main-looper turn, while the
     * SDK can load a banner.
     */
    public void loadAd(AdViewLoadConfig config) {
        NoFill.report(this, config.listener);
    }

    @Override
    public void destroy() {
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) { this.listener = listener; }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() { return new AdViewLoadConfig(listener); }
    }
}
