// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS AdSize: BANNER and LARGE_BANNER).
package unnamed;

public class AdmobAdSize {
    public static final AdmobAdSize HEIGHT_50 = new AdmobAdSize(320, 50);
    public static final AdmobAdSize HEIGHT_100 = new AdmobAdSize(320, 100);

    private final int width, height;

    public AdmobAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
