// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS interstitial.InterstitialAdLoadCallback).
package unnamed;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialLoadCallback {
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
