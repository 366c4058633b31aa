// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS AdError).
package unnamed;

public class AdError2 {
    private final String message;

    public AdError2(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
