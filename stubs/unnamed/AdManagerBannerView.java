// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS admanager.AdManagerAdView).
package unnamed;

import android.content.Context;

public class AdManagerBannerView extends AdBanner {
    public AdManagerBannerView(Context context) {
        super(context);
    }
}
