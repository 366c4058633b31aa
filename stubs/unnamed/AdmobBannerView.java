// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS AdView).
package unnamed;

import android.content.Context;

public class AdmobBannerView extends AdBanner {
    public AdmobBannerView(Context context) {
        super(context);
    }
}
