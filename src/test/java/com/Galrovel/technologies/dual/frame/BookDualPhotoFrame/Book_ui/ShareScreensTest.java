/*
 * Covers the share screen, the creations album and the picture preview. Pictures are real PNG
 * files written under the public Pictures folder, with the album in a folder named after the app.
 * The share and preview screens get their path from a static field set before the activity is
 * built, and must expose it as a FileProvider uri. Target-app buttons are checked by the package,
 * stream and text of their send intent, and by their toasts when activity checking is on and
 * nothing resolves. The review test swaps the activity's reviewManager to reach both the store's
 * sheet and the app's own rate dialog.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.android.providers.media.MediaProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Share screen, album of creations and preview (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {
    /**
     * The application id, also used as the prefix of the FileProvider authority.
     */
    private static final String PKG = "com.Galrovel.technologies.dual.frame.BookDualPhotoFrame";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A blue 2:1 PNG in Pictures/<bucket>/, as the editor saves it. */
    private static File savePicture(String bucket, String name) throws Exception {
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), bucket);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 40x20 size gives the 2:1 ratio that the display checks rely on, and blue is the
            // colour the preview test reads back.
            Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            // PNG is lossless, so the blue pixel survives the round trip; the quality argument has
            // no effect for PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static File saveInAlbum(String name) throws Exception {
        // The album is the folder named after the app string. Files in any other folder are not
        // listed.
        return savePicture(RuntimeEnvironment.getApplication().getString(R.string.app_name), name);
    }

    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers a bare package so that package manager lookups report it as installed. Tests
        // install a target this way before sharing to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the app's share button and checks the intent: the picture, the text and the target. */
    private static void assertSharesTo(Activity activity, int id, String targetPackage, Uri picture) {
        Intent intent = click(activity, id);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(targetPackage, intent.getPackage());
        // Uri equality compares the full string, so the screen must build the same FileProvider
        // uri as providerUri.
        assertEquals(picture, intent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text must start with a fixed first line and end with this package's store link.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- Dual Photo Frame\n"));
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));
    }

    private static void assertChooserShares(Activity activity, Uri picture) {
        Intent chooser = click(activity, R.id.sharebtn);
        // The main share button wraps the send intent in a chooser. The inner intent must grant
        // read access so the receiving app can open the content uri.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picture, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Dual Photo Frame", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** With no app installed, each target button gives its toast and starts nothing. */
    private static void assertToastsWhenMissing(Activity activity, int id, String toast) {
        // Null means the click started nothing.
        assertNull(click(activity, id));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static Uri providerUri(File file) {
        // The authority must match the one the screens use, because the tests compare the
        // resulting uris for equality.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), PKG + ".provider", file);
    }

    private static void registerMediaProvider() {
        ProviderInfo info = new ProviderInfo();
        // Robolectric's MediaProvider under the "media" authority answers the MediaStore queries
        // the album makes.
        info.authority = "media";
        Robolectric.buildContentProvider(MediaProvider.class).create(info);
    }

    private static Book_ShareImageActivity startShareScreen() throws Exception {
        // The share screen reads this static path when it is created, so it must be set before the
        // build.
        Book_ImageEditorActivity.savedPath = saveInAlbum("saved.png").getAbsolutePath();
        Book_ShareImageActivity activity = Robolectric.buildActivity(Book_ShareImageActivity.class).setup().get();
        // Runs work posted during creation, such as starting the image load.
        idle();
        return activity;
    }

    @Test
    public void shareScreenShowsSavedPictureAndSharesIt() throws Exception {
        installApp("com.facebook.katana");
        Book_ShareImageActivity activity = startShareScreen();
        Uri picture = providerUri(new File(Book_ImageEditorActivity.savedPath));
        assertEquals(picture, activity.shareImageUri);

        // Glide decodes on its own threads: wait for the picture to replace the placeholder.
        ImageView image = activity.findViewById(R.id.shareImg);
        Bitmap shown = null;
        // Polls up to 100 times at 50 ms, about 5 s in all. Only a bitmap whose width is twice its
        // height counts as the saved picture and not the placeholder; for example 40x20 passes
        // because 40 == 2*20, and any scaling that keeps the ratio still passes.
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            idle();
            Drawable d = image.getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 2 * ((BitmapDrawable) d).getBitmap().getHeight()) {
                shown = ((BitmapDrawable) d).getBitmap();
            }
        }
        assertNotNull("saved picture shown", shown);

        assertSharesTo(activity, R.id.whatsapp_btn, "com.whatsapp", picture);
        assertSharesTo(activity, R.id.instagram_btn, "com.instagram.android", picture);
        assertSharesTo(activity, R.id.fb_btn, "com.facebook.katana", picture);
        assertChooserShares(activity, picture);
    }

    @Test
    public void shareScreenHomeAndCreationButtons() throws Exception {
        Book_ShareImageActivity activity = startShareScreen();
        Intent home = click(activity, R.id.imgHome);
        assertEquals(Book_MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());

        activity = startShareScreen();
        assertEquals(Book_CreationActivity.class.getName(), click(activity, R.id.creation).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareScreenToastsWhenTargetAppsAreMissing() throws Exception {
        Book_ShareImageActivity activity = startShareScreen();
        // With checking on, a send intent that nothing resolves cannot start, and the screen must
        // show its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertToastsWhenMissing(activity, R.id.whatsapp_btn, "WhatsApp doesn't installed");
        assertToastsWhenMissing(activity, R.id.instagram_btn, "not install instagram");
        assertToastsWhenMissing(activity, R.id.fb_btn, "Facebook is not installed in device.");
    }

    @Test
    public void reviewFailureShowsRateDialogAndRateOpensStore() throws Exception {
        Book_ShareImageActivity activity = startShareScreen();

        // A review sheet from the store: no dialog of the app's own.
        ShadowDialog.reset();
        // The fake review manager succeeds, so the store's sheet is used and the app shows no
        // dialog of its own.
        activity.reviewManager = new FakeReviewManager(activity);
        activity.requestReviewInfo();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // A manager whose request always fails. After a failed request the launch must never be
        // called.
        activity.reviewManager = new ReviewManager() {
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forException(new IllegalStateException("no store"));
            }

            public Task<Void> launchReviewFlow(Activity a, ReviewInfo info) {
                throw new AssertionError("review flow after a failed request");
            }
        };
        activity.requestReviewInfo();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button of the fallback dialog opens the market page of this package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + PKG, store.getDataString());

        // Without a market: app the web store page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PKG));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        // Here the web fallback uses https, unlike the settings screens, and only that exact URL
        // resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.openPlayStore();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void creationListsAlbumAndTapOpensPreview() throws Exception {
        // The provider must exist before the activity is built, because the album queries the
        // media index on creation.
        registerMediaProvider();
        saveInAlbum("a.png");
        File second = saveInAlbum("b.png");
        // This file is outside the album folder, so only the two album files are counted.
        savePicture("Other", "c.png");
        Book_CreationActivity activity = Robolectric.buildActivity(Book_CreationActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.noImage).getVisibility());
        assertEquals("My Creations", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());

        // Without a layout pass the recycler creates no view holders. Measuring and laying it out
        // makes position 1 available to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Book_preview_activity.class.getName(), preview.getComponent().getClassName());
        // Tapping an item stores its path in the static field the preview reads. Position 1 must
        // be b.png, so the list keeps the order the files were saved in.
        assertEquals(second.getAbsolutePath(), Book_CreationActivity.selectedImagePath);
    }

    @Test
    public void creationShowsNoImageForEmptyAlbumAndBackGoesHome() {
        registerMediaProvider();
        Book_CreationActivity activity = Robolectric.buildActivity(Book_CreationActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noImage).getVisibility());
        // With an empty album the no-image view shows and the ad area is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rlay_ad).getVisibility());

        // Back explicitly starts the home screen as well as finishing.
        Intent home = click(activity, R.id.layBack);
        assertEquals(Book_MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void creationOpensWhenThePictureItLastScannedIsGone() {
        Uri gone = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 9);
        // Registers a cursor for this image uri whose moveToFirst fails, as if the row had been
        // deleted. The empty close keeps closing it harmless.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(gone, new BaseCursor() {
            @Override
            public boolean moveToFirst() { // the media index has no row for it any more
                return false;
            }

            @Override
            public void close() {
            }
        });
        // The static uri is read on creation and cleared straight after, so later tests do not see
        // it.
        Book_CreationActivity.scannedImageUri = gone;
        Book_CreationActivity activity = Robolectric.buildActivity(Book_CreationActivity.class).setup().get();
        Book_CreationActivity.scannedImageUri = null;
        // The screen still opens and simply shows the no-image view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noImage).getVisibility());
    }

    private static Book_preview_activity startPreview() throws Exception {
        File picture = saveInAlbum("kept.png");
        // The preview reads this static path when it is created.
        Book_CreationActivity.selectedImagePath = picture.getAbsolutePath();
        Book_preview_activity activity = Robolectric.buildActivity(Book_preview_activity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void previewShowsPictureAndSharesIt() throws Exception {
        installApp("com.facebook.katana");
        Book_preview_activity activity = startPreview();
        Uri picture = providerUri(new File(Book_CreationActivity.selectedImagePath));
        assertEquals(picture, activity.shareUri);
        // The picture is already set after start and idle, so unlike the share screen no polling
        // is needed.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgFull)).getDrawable()).getBitmap();
        // The 2:1 ratio and the blue corner pixel show that the saved file is what is displayed.
        assertEquals(2 * shown.getHeight(), shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(0, 0));

        assertSharesTo(activity, R.id.whatsapp_btn, "com.whatsapp", picture);
        assertSharesTo(activity, R.id.instagram_btn, "com.instagram.android", picture);
        assertSharesTo(activity, R.id.fb_btn, "com.facebook.katana", picture);
        // The preview has a fourth target button that the share screen lacks.
        Intent twitter = click(activity, R.id.twiter);
        assertEquals("com.twitter.android", twitter.getPackage());
        assertEquals(picture, twitter.getParcelableExtra(Intent.EXTRA_STREAM));
        assertChooserShares(activity, picture);

        // The back icon finishes the preview.
        activity.findViewById(R.id.ic_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewToastsWhenTargetAppsAreMissing() throws Exception {
        Book_preview_activity activity = startPreview();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertToastsWhenMissing(activity, R.id.whatsapp_btn, "WhatsApp doesn't installed");
        assertToastsWhenMissing(activity, R.id.instagram_btn, "not install instagram");
        assertToastsWhenMissing(activity, R.id.fb_btn, "Facebook is not installed in device.");
        assertToastsWhenMissing(activity, R.id.twiter, "twitter_not_install");
    }
}
