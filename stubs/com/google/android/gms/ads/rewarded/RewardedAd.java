// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): its RewardedAd. A load reports no fill.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import android.app.Activity;
import android.content.Context;

public abstract class RewardedAd {
    /**
     * Always fails with "No fill." later on the main looper; onAdLoaded never runs.
     */
    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        LoadAdError.noFillLater(error -> {
            if (callback != null) callback.onAdFailedToLoad(error);
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
