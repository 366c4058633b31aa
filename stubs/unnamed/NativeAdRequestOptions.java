// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS VideoOptions).
package unnamed;

public class NativeAdRequestOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) { return this; }

        public NativeAdRequestOptions build() { return new NativeAdRequestOptions(); }
    }
}
