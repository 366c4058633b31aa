// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS VideoController).
package unnamed;

public class AdVideoController {
    public void setCallback(Callback callback) {
    }

    public abstract static class Callback {
        public void onVideoEnd() {
        }
    }
}
