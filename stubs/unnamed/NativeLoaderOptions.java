// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS nativead.NativeAdOptions).
package unnamed;

public class NativeLoaderOptions {
    public static class Builder {
        public Builder setVideoOptions(NativeAdRequestOptions options) { return this; }

        public NativeLoaderOptions build() { return new NativeLoaderOptions(); }
    }
}
