// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS rewarded.RewardItem).
package unnamed;

public interface RewardItem {
    int getAmount();

    String getType();
}
