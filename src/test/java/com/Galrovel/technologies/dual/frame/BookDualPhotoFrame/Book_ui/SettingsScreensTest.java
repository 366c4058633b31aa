/*
 * Checks the settings, about, privacy-policy and contact screens. Each test builds the activity,
 * clicks a button, idles the main looper and compares the next started intent with the expected
 * screen, share, mail or store intent. The rate check runs twice: first with activity checking
 * off, so the market intent is recorded as it is, then with checking on and only a browser
 * registered for the web store URL, which forces the screen's fallback. setUp loads an empty ad
 * config, and the banner test reloads it with custom ad values before building its screen.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The application id, which the store, share and mail texts all embed.
     */
    private static final String PKG = "com.Galrovel.technologies.dual.frame.BookDualPhotoFrame";

    @Before
    public void setUp() {
        AdConfig.load(RuntimeEnvironment.getApplication(), "{}");
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Returns null when the click started nothing, in which case screen() would throw.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    private static boolean showsText(View v, String text) {
        // Searches depth-first and stops at the first TextView whose text matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Rate: the market page, or the web store page when nothing handles market:. */
    private static void assertRate(Activity a, int id) {
        Intent market = click(a, id);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + PKG, market.getDataString());
        // The flags must equal exactly this pair; any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, market.getFlags());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PKG));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        // Only the http web store URL resolves, to a made-up browser activity. Nothing is
        // registered for market:.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The market intent therefore fails and the screen must fall
        // back to the web URL.
        shadowOf(a.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), click(a, id).getDataString());
        // Turned off again so later clicks in the same test are not checked.
        shadowOf(a.getApplication()).checkActivities(false);
    }

    @Test
    public void settingsButtonsOpenTheirScreensAndIntents() {
        Book_SettingActivity a = Robolectric.buildActivity(Book_SettingActivity.class).setup().get();
        assertEquals(Book_AbousUsActivity.class.getName(), screen(click(a, R.id.iv_about_us)));
        assertEquals(Book_PrivacyPolicyActivity.class.getName(), screen(click(a, R.id.iv_privacy_policy)));
        assertEquals(Book_ContactUsActivity.class.getName(), screen(click(a, R.id.iv_contact_us)));

        Intent share = click(a, R.id.iv_share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The subject and the text are fixed strings that contain the package's store link.
        assertEquals("Dual Photo Frame", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Dual Photo Frame Created by : https://play.google.com/store/apps/details?id=" + PKG,
                share.getStringExtra(Intent.EXTRA_TEXT));

        assertRate(a, R.id.iv_rate_app);
        click(a, R.id.iv_back);
        // The back button only finishes the activity; it starts nothing.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutPageShowsAppNameAndGoesBack() {
        Book_AbousUsActivity a = Robolectric.buildActivity(Book_AbousUsActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The name and the about text only need to appear somewhere in the window.
        assertTrue(showsText(root, a.getString(R.string.app_name)));
        assertTrue(showsText(root, a.getString(R.string.home_about_text)));
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyPageShowsPolicyAndGoesBack() {
        Book_PrivacyPolicyActivity a = Robolectric.buildActivity(Book_PrivacyPolicyActivity.class).setup().get();
        assertTrue(showsText(a.getWindow().getDecorView(), a.getString(R.string.home_privacy_policy_text)));
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyBannerCodeFourShowsTheCustomBanner() {
        // When ad_status and custom_ad_status are 1, banner code "4" picks the app's own banner,
        // which is added as a child of the banner container.
        AdConfig.load(RuntimeEnvironment.getApplication(), "{\"ad_status\":1,\"custom_ad_status\":1,\"banner_platforms\":\"4\","
                + "\"custom_ads\":[{\"id\":\"c1\",\"title\":\"Custom\",\"url\":\"https://ads.example/c1\"}]}");
        Book_PrivacyPolicyActivity a = Robolectric.buildActivity(Book_PrivacyPolicyActivity.class).setup().get();
        assertTrue(((ViewGroup) a.findViewById(R.id.relAd_banner)).getChildCount() > 0);
    }

    @Test
    public void contactPageMailsRatesOpensPrivacyAndGoesBack() {
        Book_ContactUsActivity a = Robolectric.buildActivity(Book_ContactUsActivity.class).setup().get();
        Intent mail = click(a, R.id.iv_email);
        // The mail button uses ACTION_VIEW with mailto data and also carries a subject and a text
        // with the store link.
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@contact.example", mail.getDataString());
        assertEquals("Dual Photo Frame", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Share it :https://play.google.com/store/apps/details?id=" + PKG, mail.getStringExtra(Intent.EXTRA_TEXT));

        assertRate(a, R.id.iv_rate);
        // The contact screen's privacy link opens the same policy screen as settings.
        assertEquals(Book_PrivacyPolicyActivity.class.getName(), screen(click(a, R.id.iv_privacy)));
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }
}
