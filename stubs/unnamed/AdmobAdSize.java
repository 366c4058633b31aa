// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS AdSize: BANNER and LARGE_BANNER).
package unnamed;

public class AdmobAdSize {
    public static final AdmobAdSize HEIGHT_50 = new AdmobAdSize();
    public static final AdmobAdSize HEIGHT_100 = new AdmobAdSize();

    private AdmobAdSize() {
    }
}
