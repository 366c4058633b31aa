// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): its RewardItem.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
