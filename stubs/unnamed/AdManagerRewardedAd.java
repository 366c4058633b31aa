// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS rewarded.RewardedAd). A load reports no fill.
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class AdManagerRewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, final AdManagerRewardedLoadCallback callback) {
        LoadAdError.noFillLater(error -> {
            if (callback != null) callback.onAdFailedToLoad(error);
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
