/*
 * Holds the ad settings as one static JSON object read from an asset file at application start.
 * load(Context) copies the asset into a string and passes it to load(Context, String). That method
 * parses it, builds the custom ad items, and only then replaces both settings and AdUtils.adItems,
 * so a bad file leaves the earlier values in place. Every getter reads the current object with a
 * default, so calls made before loading or for missing keys still return a value; statuses default
 * to 0, which leaves those features off.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The ad settings: read once at start from assets/ad_settings.json. Each getter gives the shipped default
 * ("" for ids and platform lists, valid colours, interval 1) when the file leaves it out.
 * The custom ad items of the same file go to {@link AdUtils#adItems}.
 */
public class AdConfig {

    /**
     * Starts empty, so every getter returns its default until a load succeeds.
     */
    private static JSONObject settings = new JSONObject();

    public static void load(Context context) {
        // try-with-resources closes the asset stream; a missing file or a read error is only
        // logged, and the defaults stay.
        try (InputStream in = context.getAssets().open("ad_settings.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // Decoded as UTF-8, so non-ASCII titles and descriptions in the file keep their
            // characters.
            load(context, out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("#AdConfig", "settings not read: " + e);
        }
    }

    public static void load(Context context, String json) {
        try {
            JSONObject read = new JSONObject(json);
            ArrayList<AdItem> items = new ArrayList<>();
            JSONArray ads = read.optJSONArray("custom_ads");
            // A missing custom_ads array gives an empty list; a missing field in an entry becomes
            // "" through optString.
            for (int i = 0; ads != null && i < ads.length(); i++) {
                // getJSONObject throws if an entry is not an object; the catch then drops the
                // whole parse, not just that entry.
                JSONObject o = ads.getJSONObject(i);
                items.add(new AdItem(o.optString("id"), o.optString("title"), o.optString("description"),
                        o.optString("button_text"), o.optString("banner_url"), o.optString("logo_url"), o.optString("url")));
            }
            // Assigned only after every item is built, so settings and adItems change together or
            // not at all.
            settings = read;
            AdUtils.adItems = items;
        } catch (Exception e) {
            Log.e("#AdConfig", "bad settings: " + e);
        }
    }

    /**
     * optInt returns def when the key is absent or its value is not a number.
     */
    private static int num(String key, int def) { return settings.optInt(key, def); }

    private static String text(String key) { return settings.optString(key, ""); }

    private static String colour(String key, String def) { return settings.optString(key, def); }

    /**
     * Default 0 means a feature is off unless the file sets it; callers such as showAppOpenAd and
     * the category screen test for exactly 1.
     */
    public static int getAdStatus() { return num("ad_status", 0); }
    public static int getCustomAdStatus() { return num("custom_ad_status", 0); }
    public static int getBannerStatus() { return num("banner_status", 0); }
    public static int getTopBannerStatus() { return num("top_banner_status", 0); }
    public static int getGameStatus() { return num("game_status", 0); }
    /**
     * The interval defaults to 1, not 0, so a missing key does not yield a zero interval.
     */
    public static int getInterstitialInterval() { return num("interstitial_interval", 1); }
    public static int getLoadingDialogStatus() { return num("loading_dialog_status", 0); }
    /**
     * Read as a long, 0 when absent.
     */
    public static long getLoadingDialogDelay() { return settings.optLong("loading_dialog_delay", 0); }

    /**
     * Platform lists are returned as raw strings, "" when absent; they are not parsed here.
     */
    public static String getNativePlatforms() { return text("native_platforms"); }
    public static String getBannerPlatforms() { return text("banner_platforms"); }
    public static String getInterstitialPlatforms() { return text("interstitial_platforms"); }
    public static String getRewardPlatforms() { return text("reward_platforms"); }

    /**
     * Ad unit ids are "" when absent; showAppOpenAd, for one, checks for an empty id before
     * loading.
     */
    public static String getFbBannerId() { return text("fb_banner_id"); }
    public static String getFbNativeId() { return text("fb_native_id"); }
    public static String getFbInterstitialId() { return text("fb_interstitial_id"); }
    public static String getFbRewardedId() { return text("fb_rewarded_id"); }
    public static String getAdmobBannerId() { return text("admob_banner_id"); }
    public static String getAdmobBannerId2() { return text("admob_banner_id2"); }
    public static String getAdmobNativeId() { return text("admob_native_id"); }
    public static String getAdmobNativeId2() { return text("admob_native_id2"); }
    public static String getAdmobInterstitialId() { return text("admob_interstitial_id"); }
    public static String getAdmobInterstitialId2() { return text("admob_interstitial_id2"); }
    public static String getAdmobRewardedId() { return text("admob_rewarded_id"); }
    public static String getAdmobRewardedId2() { return text("admob_rewarded_id2"); }
    public static String getAdManagerBannerId() { return text("admanager_banner_id"); }
    public static String getAdManagerBannerId2() { return text("admanager_banner_id2"); }
    public static String getAdManagerNativeId() { return text("admanager_native_id"); }
    public static String getAdManagerNativeId2() { return text("admanager_native_id2"); }
    public static String getAdManagerInterstitialId() { return text("admanager_interstitial_id"); }
    public static String getAdManagerInterstitialId2() { return text("admanager_interstitial_id2"); }
    public static String getAdManagerRewardedId() { return text("admanager_rewarded_id"); }
    public static String getAdManagerRewardedId2() { return text("admanager_rewarded_id2"); }
    public static String getAppOpenId() { return text("app_open_id"); }

    /**
     * Colours fall back to fixed hex strings when the key is absent; a value present in the file
     * is returned without checks.
     */
    public static String getButtonColor() { return colour("button_color", "#1E88E5"); }
    public static String getButtonTextColor() { return colour("button_text_color", "#FFFFFF"); }
    public static String getNativeBackgroundColor() { return colour("native_bg_color", "#F2F2F2"); }
    public static String getNativeTextColor() { return colour("native_text_color", "#212121"); }
    public static String getAdBackgroundColor() { return colour("ad_bg_color", "#FFFFFF"); }

    /**
     * Category id, game links and promo image and link, each "" when absent.
     */
    public static String getDualFrameCategoryId() { return text("dual_frame_category_id"); }
    public static String getGameUrl1() { return text("game_url_1"); }
    public static String getGameUrl2() { return text("game_url_2"); }
    public static String getTopImageUrl() { return text("top_image_url"); }
    public static String getTopUrl() { return text("top_url"); }
}
