// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS rewarded.RewardedAdLoadCallback).
package unnamed;

public abstract class AdManagerRewardedLoadCallback {
    public void onAdLoaded(AdManagerRewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
