/*
 * Drives the home screen under Robolectric. Each test builds Book_MainActivity, clicks a button,
 * drains the main looper and reads the next started intent to see where the button leads.
 * Permission prompts are answered by feeding a made-up result back to the captured request intent.
 * Ad and game behaviour is switched by reloading AdConfig with a JSON string before the activity
 * starts. The update tests share the "Update" preferences, whose stored day decides whether a
 * launch builds an update manager, and then put a FakeAppUpdateManager into the activity's fields
 * to walk the immediate and flexible flows.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdConfig;
import unnamed.SharedFrameHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The exact permissions, in order, that the activity requests. answer compares the request
     * against this array, so an added permission or a changed order fails every test that answers
     * a dialog.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS};
    /**
     * The action and extra key of the platform's permission request intent, which Robolectric
     * records as a started activity.
     */
    private static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // An empty config, under which the game row and the native slot stay hidden. Tests that
        // need ads, games or a category id reload it before start(), because the activity reads
        // the config while it is being created.
        AdConfig.load(app, "{}");
    }

    private static Book_MainActivity start() {
        // setup() runs create, start and resume and makes the activity visible, so onCreate's
        // permission request and update check have already run when this returns.
        return Robolectric.buildActivity(Book_MainActivity.class).setup().get();
    }

    private SharedPreferences updatePrefs() {
        // The same preferences file the activity uses to store the day of its last update check
        // under the key "date".
        return app.getSharedPreferences("Update", Context.MODE_PRIVATE);
    }

    private static String today() {
        // The pattern must produce the same string the activity stores (asserted below); otherwise
        // every launch would look like a new day.
        return new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Click handlers may post work, and idling runs it before the intent is read.
        // getNextStartedActivity consumes the intent it returns and gives null when nothing was
        // started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static TextView findText(View v, String text) {
        // Searches depth-first and returns the first match or null. contentEquals compares against
        // any CharSequence, so styled text also matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the pending permission dialog as the user would. */
    private static void answer(Activity a, int... results) {
        // Fails unless the next started activity is a permission request for exactly MEDIA.
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(REQUEST, request.getAction());
        assertArrayEquals(MEDIA, request.getStringArrayExtra(NAMES));
        // The results are paired with MEDIA by index, so answer(a, GRANTED, DENIED) means images
        // are granted and notifications are denied.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(NAMES, MEDIA)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void missingPermissionsAreRequestedAndFrameScreensStayClosed() {
        // Even with images already granted, the activity still sends both permissions in one
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Book_MainActivity a = start();
        answer(a, PERMISSION_GRANTED, PERMISSION_DENIED);
        // A single denied entry is enough to give the denied toast.
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());

        // Each frame button only asks again.
        for (int id : new int[]{R.id.iv_all_frame, R.id.festival, R.id.iv_dual_photo_frame, R.id.iv_creation}) {
            a.findViewById(id).performClick();
            answer(a, PERMISSION_GRANTED, PERMISSION_DENIED);
            // After the repeated request nothing else was started, so the frame screen did not
            // open.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        // Settings needs no permission; its icon shows its word.
        View settings = a.findViewById(R.id.iv_setting);
        // The label is taken as the second child of the icon's parent, so a layout change that
        // moves it breaks this check.
        assertEquals("Settings", ((TextView) ((ViewGroup) settings.getParent()).getChildAt(1)).getText().toString());
        assertEquals(Book_SettingActivity.class.getName(), click(a, R.id.iv_setting).getComponent().getClassName());

        // With this device brand set, a frame button first starts the app-details settings page
        // for this package and then the permission request, so details is read first and answer
        // finds the request next.
        ShadowBuild.setBrand("samsung");
        a.findViewById(R.id.iv_all_frame).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + a.getPackageName(), details.getDataString());
        // Granting both permissions gives the granted toast.
        answer(a, PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedPermissionsOpenTheFrameScreensAndCreation() {
        // The dual frame button takes its category id from this config key.
        AdConfig.load(app, "{\"dual_frame_category_id\":\"7\"}");
        shadowOf(app).grantPermissions(MEDIA);
        Book_MainActivity a = start();
        // Null means no permission request was made, because both permissions were already
        // granted.
        assertNull(shadowOf(a).getLastRequestedPermission());

        Intent daily = click(a, R.id.iv_all_frame);
        assertEquals(Book_All_Frame_Category_Activity.class.getName(), daily.getComponent().getClassName());
        // The daily and festival buttons always send the fixed ids "1" and "2". Only the dual
        // frame button uses the configured "7", and it also stores that id in SharedFrameHolder.
        assertEquals("1", daily.getStringExtra("catid"));
        assertEquals("Daily Frame", daily.getStringExtra("name"));
        Intent festival = click(a, R.id.festival);
        assertEquals(Book_All_Frame_Category_Activity.class.getName(), festival.getComponent().getClassName());
        assertEquals("2", festival.getStringExtra("catid"));
        assertEquals("Festival Frame", festival.getStringExtra("name"));
        Intent dual = click(a, R.id.iv_dual_photo_frame);
        assertEquals(Book_All_Frame_Images_Activity.class.getName(), dual.getComponent().getClassName());
        assertEquals("7", dual.getExtras().getString("catid"));
        assertEquals("7", SharedFrameHolder.categoryId);
        assertEquals(Book_CreationActivity.class.getName(), click(a, R.id.iv_creation).getComponent().getClassName());

    }

    @Test
    public void backTwiceExits() {
        Book_MainActivity a = start();
        // The first back press only shows a toast. A second press straight after it finishes the
        // activity.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void gameRowFollowsTheSettingsAndOpensBothLinks() {
        // Under the empty config the game row is hidden.
        assertEquals(View.GONE, start().findViewById(R.id.lay_game).getVisibility());

        // With game_status 1 the row is shown, and each of its two buttons opens its own URL with
        // ACTION_VIEW.
        AdConfig.load(app, "{\"game_status\":1,\"game_url_1\":\"https://games.example/one\",\"game_url_2\":\"https://games.example/two\"}");
        Book_MainActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_game).getVisibility());
        Intent first = click(a, R.id.pl1);
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("https://games.example/one", first.getDataString());
        assertEquals("https://games.example/two", click(a, R.id.pl2).getDataString());
    }

    @Test
    public void nativeSlotHiddenWithAdsOffAndCodeFourShowsTheCustomNative() {
        assertEquals(View.GONE, start().findViewById(R.id.rlay_native).getVisibility());

        // When ad_status and custom_ad_status are 1, native platform code "4" picks the app's own
        // ad from custom_ads, and the slot takes its background from ad_bg_color.
        AdConfig.load(app, "{\"ad_status\":1,\"custom_ad_status\":1,\"native_platforms\":\"4\",\"ad_bg_color\":\"#123456\","
                + "\"custom_ads\":[{\"id\":\"c1\",\"title\":\"Custom\",\"url\":\"https://ads.example/c1\"}]}");
        Book_MainActivity a = start();
        assertTrue(((ViewGroup) a.findViewById(R.id.relAd_bignative)).getChildCount() > 0);
        // "#123456" has no alpha part, so it is parsed as opaque: 0xFF123456.
        assertEquals(0xFF123456, ((ColorDrawable) a.findViewById(R.id.rlay_native).getBackground()).getColor());
    }

    @Test
    public void updateCheckRunsOncePerDayAndStoresTheDayFirst() {
        Book_MainActivity first = start();
        // The first launch of the day stores today and builds the update manager and the install
        // listener.
        assertEquals(today(), updatePrefs().getString("date", null));
        assertNotNull(first.appUpdateManager);
        assertNotNull(first.installStateListener);

        // A second launch on the same day finds today stored and skips the check, so the manager
        // stays null.
        assertNull(start().appUpdateManager);

        // A stale day makes the next launch check again. commit() writes synchronously, so the
        // next start() sees the new value.
        updatePrefs().edit().putString("date", "01-Jan-2000").commit();
        assertNotNull(start().appUpdateManager);
    }

    @Test
    public void immediateUpdateStartsTheFlowAndFailedResultChecksAgain() {
        // Storing today beforehand makes start() skip the check; the failed result that follows is
        // then what builds the manager.
        updatePrefs().edit().putString("date", today()).commit();
        Book_MainActivity a = start();
        a.onActivityResult(123, ActivityResult.RESULT_IN_APP_UPDATE_FAILED, null); // reaches a screen recreated that day
        assertNotNull(a.appUpdateManager);
        // Replaces the real manager so the test can decide what update info the check sees.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(a);
        a.appUpdateManager = fake;

        fake.setUpdateNotAvailable();
        // The check waits for the manager's update info; its callback runs on the main looper,
        // hence the idle before asserting.
        a.checkForUpdates();
        shadowOf(getMainLooper()).idle();
        assertFalse(fake.isImmediateFlowVisible());

        // An available version that allows IMMEDIATE makes the check start the immediate flow.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        a.checkForUpdates();
        shadowOf(getMainLooper()).idle();
        assertTrue(fake.isImmediateFlowVisible());
        assertEquals(Integer.valueOf(AppUpdateType.IMMEDIATE), fake.getTypeForUpdateInProgress());

        fake.userRejectsUpdate();
        // A cancelled result leaves the flow closed, while RESULT_IN_APP_UPDATE_FAILED runs the
        // check again and reopens it.
        a.onActivityResult(123, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertFalse(fake.isImmediateFlowVisible());
        a.onActivityResult(123, ActivityResult.RESULT_IN_APP_UPDATE_FAILED, null);
        shadowOf(getMainLooper()).idle();
        assertTrue(fake.isImmediateFlowVisible());
    }

    private static void downloadFlexibleUpdate(FakeAppUpdateManager fake, Activity a) throws Exception {
        // Walks the fake from available through accepted and downloading to downloaded. Each idle
        // delivers the state change to any registered listener.
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        fake.startUpdateFlowForResult(fake.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, a, 7);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        shadowOf(getMainLooper()).idle();
        fake.downloadCompletes();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void downloadedUpdateShowsSnackbarAndListenerFollowsInstallStates() throws Exception {
        // First launch of the day: the listener is registered; it is handed to the fake here.
        Book_MainActivity a = start();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(a);
        a.appUpdateManager = fake;
        // The fake knows nothing of the activity's listener until it is registered here.
        fake.registerListener(a.installStateListener);
        downloadFlexibleUpdate(fake, a);
        assertFalse(fake.isImmediateFlowVisible());
        View decor = a.getWindow().getDecorView();
        // The DOWNLOADED state reaches the listener, which shows the snackbar.
        assertNotNull(findText(decor, "New app is ready!"));

        // Install makes the fake show its install splash and report INSTALLING, and the listener
        // turns that state into a toast.
        findText(decor, "Install").performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(fake.isInstallSplashScreenVisible());
        assertEquals("InstallStateUpdatedListener: state: " + InstallStatus.INSTALLING, ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        fake.installCompletes();
        shadowOf(getMainLooper()).idle();
        // The toast count is unchanged, so the installed state gives no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A later launch the same day has no listener; the update info alone shows the snackbar.
        Book_MainActivity b = start();
        FakeAppUpdateManager fake2 = new FakeAppUpdateManager(b);
        b.appUpdateManager = fake2;
        downloadFlexibleUpdate(fake2, b);
        // With no listener registered, the download alone shows nothing. The explicit check then
        // reads the downloaded status from the update info and shows the snackbar.
        assertNull(findText(b.getWindow().getDecorView(), "New app is ready!"));
        b.checkForUpdates();
        shadowOf(getMainLooper()).idle();
        assertNotNull(findText(b.getWindow().getDecorView(), "New app is ready!"));
    }
}
