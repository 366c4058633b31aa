// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS admanager.AdManagerAdRequest).
package unnamed;

public class AdManagerAdRequest extends AdRequest {
    public static class Builder {
        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
