// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS BaseAdView). A plain FrameLayout whose load reports no fill.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AdBanner extends FrameLayout {
    private AdListener listener;

    public AdBanner(Context context) {
        super(context);
    }

    public void setAdSize(AdmobAdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The failure goes to the listener set by then (the app sets it right after this call). */
    public void loadAd(AdRequest request) {
        LoadAdError.noFillLater(error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
