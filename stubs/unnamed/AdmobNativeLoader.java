// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS AdLoader). A load reports no fill to its listener.
package unnamed;

import android.content.Context;

public class AdmobNativeLoader {
    private final AdmobBannerListener listener;

    AdmobNativeLoader(AdmobBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.noFillLater(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    public void loadAdManagerAd(AdManagerAdRequest request) {
        loadAd(request);
    }

    public static class Builder {
        private AdmobBannerListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(AdInterstitial.AdManagerNativeAdLoadedListener loadedListener) { return this; }

        public Builder withNativeAdOptions(NativeLoaderOptions options) { return this; }

        public Builder withAdListener(AdmobBannerListener listener) {
            this.listener = listener;
            return this;
        }

        public AdmobNativeLoader build() { return new AdmobNativeLoader(listener); }
    }
}
