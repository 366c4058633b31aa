// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here), under the name the app uses (GMS AdError).
package unnamed;

public class AdError2 {
    private final int code;
    private final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
