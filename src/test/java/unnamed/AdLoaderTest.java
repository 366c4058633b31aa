/*
 * Drives AdLoader through real screens (settings, main and image editor) and checks that
 * navigation always goes on, whether ads are off, shown, failing or skipped by the interval. Each
 * test writes AdConfig from a small JSON fragment via adSettings, opens the settings screen,
 * clicks its items and reads the started intents one by one through nextScreen. resetAdState runs
 * first because AdLoader keeps its counter, cached ads, platform picks and rotation indexes in
 * statics that outlive a test. Rewarded and interstitial ads are hand-made subclasses whose
 * callbacks the test fires itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui.Book_AbousUsActivity;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui.Book_ContactUsActivity;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui.Book_ImageEditorActivity;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui.Book_MainActivity;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui.Book_PrivacyPolicyActivity;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui.Book_SettingActivity;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui.Book_ShareImageActivity;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/** The ad layer through the screens that call it, with the plain ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private static final String URL = "https://example.com/app";
    private static final String OTHER_URL = "https://example.com/other";
    /**
     * One custom ad entry with empty banner_url and logo_url. It has no trailing comma, so it must
     * come last in a fragment, while CUSTOM_ON ends with a comma so it can go first.
     */
    private static final String ITEM = "\"custom_ads\":[{\"id\":\"7\",\"title\":\"Promo title\",\"description\":\"Promo text\","
            + "\"button_text\":\"Install\",\"banner_url\":\"\",\"logo_url\":\"\",\"url\":\"" + URL + "\"}]";
    private static final String CUSTOM_ON = "\"ad_status\":1,\"custom_ad_status\":1,";

    private Book_SettingActivity settings;

    @Before
    public void resetAdState() {
        AdLoader.interstitialCounter = 0;
        AdLoader.customInterstitialEnabled = false;
        AdLoader.fbInterstitialAd = null;
        AdLoader.adManagerInterstitial = null;
        AdLoader.fbRewardedAd = null;
        AdLoader.adManagerRewarded = null;
        AdLoader.fbNativeAd = null;
        AdLoader.adManagerNative = null;
        // The chained assignment clears all four platform picks in one statement.
        AdLoader.bannerPlatform = AdLoader.nativePlatform = AdLoader.interstitialPlatform = AdLoader.rewardPlatform = null;
        AdLoader.bannerIndex = AdLoader.nativeIndex = AdLoader.smallNativeIndex = 0;
    }

    private static void adSettings(String json) {
        // Fragments are wrapped in braces here, so callers pass bare "key":value pairs.
        AdConfig.load(RuntimeEnvironment.getApplication(), "{" + json + "}");
    }

    private Book_SettingActivity openSettings() {
        settings = Robolectric.buildActivity(Book_SettingActivity.class).setup().get();
        return settings;
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
    }

    private String nextScreen() {
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Explicit intents give their class name and URL intents give their data string; null
        // means nothing more was started. Each call consumes one started intent, so two calls read
        // two starts.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adsOffAsShipped_screensGoOnAtOnceAndSlotsHide() {
        // Loads the settings without a JSON argument. The ad slot is then GONE, and showRewarded
        // runs the save callback straight away, with no looper idle needed.
        AdConfig.load(RuntimeEnvironment.getApplication());
        openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.rlay_ad).getVisibility());
        click(R.id.iv_privacy_policy);
        assertEquals(Book_PrivacyPolicyActivity.class.getName(), nextScreen());
        boolean[] saved = {false};
        AdLoader.showRewarded(settings, () -> saved[0] = true);
        assertTrue(saved[0]);
    }

    @Test
    public void customInterstitial_showsItem_closeAndButtonGoOn_buttonOpensItsUrl() {
        adSettings(CUSTOM_ON + "\"interstitial_platforms\":\"4\"," + ITEM);
        openSettings();
        click(R.id.iv_privacy_policy); // no custom ad is ready before the first call
        assertEquals(Book_PrivacyPolicyActivity.class.getName(), nextScreen());

        // The second click shows the dialog and holds navigation back until the dialog is closed.
        click(R.id.iv_contact_us);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(nextScreen());
        assertEquals("Promo title", text(dialog.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("Promo text", text(dialog.getWindow().getDecorView(), R.id.tvDescription));
        assertEquals("Install", text(dialog.getWindow().getDecorView(), R.id.button));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.googleplay).getVisibility());
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Book_ContactUsActivity.class.getName(), nextScreen());
        // Closing starts exactly one screen; a second read finds nothing more.
        assertNull(nextScreen());

        // The dialog's button starts both the item's URL and the next screen. Their order is not
        // fixed, so the two reads are compared as a set.
        click(R.id.iv_about_us);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(new HashSet<>(Arrays.asList(Book_AbousUsActivity.class.getName(), URL)),
                new HashSet<>(Arrays.asList(nextScreen(), nextScreen())));

        click(R.id.iv_privacy_policy);
        // Back on the dialog also lets navigation go on, once the looper has run what it posted.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals(Book_PrivacyPolicyActivity.class.getName(), nextScreen());
    }

    /** A loaded rewarded ad that hands its content callback to the test. */
    private static RewardedAd rewardedAd(FullScreenContentCallback[] callback) {
        // show does nothing, so no reward is ever earned; the callback is captured, so the test
        // decides when the ad closes or fails.
        return new RewardedAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback[0] = c;
            }

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
            }
        };
    }

    @Test
    public void rewarded_aNextAdLoadedDuringTheShowIsKept_aFailedShowRunsTheSaveOnce() {
        adSettings("\"ad_status\":1");
        openSettings();
        FullScreenContentCallback[] callback = {null};
        AdLoader.adManagerRewarded = rewardedAd(callback);
        int[] saves = {0};
        AdLoader.showRewarded(settings, () -> saves[0]++);
        // A second ad assigned while the first is showing; the first one's dismissal must leave it
        // cached, and closing without a reward runs no save.
        RewardedAd next = rewardedAd(new FullScreenContentCallback[1]);
        AdLoader.adManagerRewarded = next; // loaded while the first is on screen
        callback[0].onAdDismissedFullScreenContent(); // closed before the reward
        assertSame(next, AdLoader.adManagerRewarded);
        assertEquals(0, saves[0]);

        AdLoader.adManagerRewarded = rewardedAd(callback);
        AdLoader.showRewarded(settings, () -> saves[0]++);
        // A failed show runs the save exactly once, after the looper idles.
        callback[0].onAdFailedToShowFullScreenContent(null);
        idle();
        assertEquals(1, saves[0]);
    }

    /** A click on the view or its button opens the shown item, though the next show has picked the other. */
    private static void assertClicksOpenShownItem(Activity activity, ViewGroup slot, int titleId) {
        // The expected URL is taken from the title actually shown. The rotation indexes are then
        // pointed at the other item, so a click that re-read the current index would open the
        // wrong link and fail the two asserts.
        String url = text(slot, titleId).equals("Promo title") ? URL : OTHER_URL;
        AdLoader.nativeIndex = AdLoader.smallNativeIndex = url.equals(URL) ? 1 : 0;
        slot.getChildAt(0).performClick();
        slot.findViewById(R.id.button).performClick();
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void customBannerAndNative_fillTheirSlots_aClickOpensTheShownItem() {
        // replace("}]") appends a second item, id 8 with OTHER_URL, that lacks the banner and logo
        // keys.
        adSettings(CUSTOM_ON + "\"banner_platforms\":\"4\",\"native_platforms\":\"4\"," + ITEM.replace("}]", "},{\"id\":\"8\","
                + "\"title\":\"Other\",\"description\":\"Other text\",\"button_text\":\"Go\",\"url\":\"" + OTHER_URL + "\"}]"));
        openSettings();
        ViewGroup banner = settings.findViewById(R.id.relAd_banner);
        assertEquals(1, banner.getChildCount());
        assertClicksOpenShownItem(settings, banner, R.id.tvTitlesml);

        // The main screen's large native slot must be visible, and its description must belong to
        // the same item as its title.
        Activity main = Robolectric.buildActivity(Book_MainActivity.class).setup().get();
        ViewGroup bigNative = main.findViewById(R.id.relAd_bignative);
        assertEquals(View.VISIBLE, bigNative.getVisibility());
        assertEquals(text(bigNative, R.id.tvTitle).equals("Promo title") ? "Promo text" : "Other text", text(bigNative, R.id.tvDescription));
        assertClicksOpenShownItem(main, bigNative, R.id.tvTitle);
    }

    @Test
    public void networkPlatforms_failInTurnDownToTheCustomAd() {
        // The first click finds nothing loaded yet and navigates at once. After idle, the earlier
        // platforms in the list have failed one after another and the custom item fills both the
        // banner and the next interstitial.
        adSettings(CUSTOM_ON + "\"banner_platforms\":\"1,2,3,4\",\"interstitial_platforms\":\"1,2,3,4\"," + ITEM);
        openSettings();
        ViewGroup banner = settings.findViewById(R.id.relAd_banner);
        click(R.id.iv_privacy_policy);
        assertEquals(Book_PrivacyPolicyActivity.class.getName(), nextScreen());

        idle();
        assertEquals("Promo title", text(banner, R.id.tvTitlesml));
        click(R.id.iv_contact_us);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextScreen());
    }

    @Test
    public void networkPlatforms_allFailing_showNothing_navigationGoesOn() {
        // With only failing platforms, the banner stays empty, no dialog is created and navigation
        // goes on. The rewarded save runs both before and after the loads have failed.
        adSettings(CUSTOM_ON + "\"banner_platforms\":\"1,2,3\",\"interstitial_platforms\":\"1,2,3\","
                + "\"reward_platforms\":\"1,2,3\"," + ITEM);
        openSettings();
        click(R.id.iv_privacy_policy);
        assertEquals(Book_PrivacyPolicyActivity.class.getName(), nextScreen());
        idle();
        assertEquals(0, ((ViewGroup) settings.findViewById(R.id.relAd_banner)).getChildCount());
        click(R.id.iv_contact_us);
        assertEquals(Book_ContactUsActivity.class.getName(), nextScreen());
        assertNull(ShadowDialog.getLatestDialog());

        int[] saves = {0};
        AdLoader.showRewarded(settings, () -> saves[0]++);
        idle();
        AdLoader.showRewarded(settings, () -> saves[0]++);
        assertEquals(2, saves[0]);
    }

    @Test
    public void rewardedBeforeTheSaveWithoutWatermark_runsTheSave() {
        adSettings("\"ad_status\":1,\"reward_platforms\":\"1,2,3\"");
        AppConfig.serverUrl = "http://127.0.0.1:9/"; // no server: the frame strip stays empty
        Book_ImageEditorActivity editor = Robolectric.buildActivity(Book_ImageEditorActivity.class).setup().get();
        for (int save = 0; save < 2; save++) { // before and after the rewarded loads have failed
            editor.saveButton.performClick();
            // Clicking the svno view of the save dialog must reach the share screen on both
            // rounds.
            ShadowDialog.getLatestDialog().findViewById(R.id.svno).performClick();
            idle();
            assertEquals(Book_ShareImageActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loadingDialog_showsForTheDelayBeforeALoadedInterstitial() {
        adSettings("\"ad_status\":1,\"loading_dialog_status\":1,\"loading_dialog_delay\":2000");
        openSettings();
        boolean[] shown = {false};
        // A fake interstitial counts as loaded; its show marks it shown and completes at once
        // through AdLoader.interstitialCallback.
        AdLoader.adManagerInterstitial = new AdManagerInterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) { // the user closes the ad at once
                shown[0] = true;
                AdLoader.interstitialCallback.onComplete();
            }
        };
        click(R.id.iv_privacy_policy);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(shown[0]);
        // The loading dialog shows first; only after loading_dialog_delay (2000 ms of looper
        // clock) does it close, the ad show and the next screen start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(loading.isShowing());
        assertTrue(shown[0]);
        assertEquals(Book_PrivacyPolicyActivity.class.getName(), nextScreen());
    }

    @Test
    public void topPromo_showsWhenTheSettingsSaySo_andOpensItsLink() {
        adSettings("\"top_banner_status\":1,\"top_url\":\"https://example.com/promo\"");
        openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rel_topque).getVisibility());
        click(R.id.top_qureka);
        assertEquals("https://example.com/promo", nextScreen());

        // Settings are read when a screen opens, so the screen is reopened after top_banner_status
        // is switched off.
        adSettings("\"top_banner_status\":0");
        assertEquals(View.GONE, openSettings().findViewById(R.id.rel_topque).getVisibility());
    }

    @Test
    public void interval_onlyEveryNthCallTriesAnAd() {
        adSettings(CUSTOM_ON + "\"interstitial_platforms\":\"4\",\"interstitial_interval\":3," + ITEM);
        openSettings();
        // With the counter reset to 0 and an interval of 3, calls one to three navigate without
        // creating any dialog, not even a loading one, and the fourth shows the custom ad.
        for (int call = 0; call < 3; call++) {
            click(R.id.iv_privacy_policy);
            assertEquals(Book_PrivacyPolicyActivity.class.getName(), nextScreen());
            assertNull(ShadowDialog.getLatestDialog());
        }
        click(R.id.iv_privacy_policy);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextScreen());
    }
}
