/*
 * Exercises the frame category list and the frame grid under Robolectric against a local ApiServer
 * started before each test and stopped after. Tests open a screen and wait until its loading view
 * hides or its list reports the end. They then check the ids shown, the intents started and the
 * SharedFrameHolder fields left for the editor. Error paths cover no network, a stopped server, a
 * later page that fails, an empty category and the two settings-driven dialogs.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerApiTest.startServer;
import static unnamed.ServerApiTest.waitFor;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import unnamed.AdConfig;
import unnamed.AppConfig;
import unnamed.Category;
import unnamed.ImageItem;
import unnamed.SharedFrameHolder;

/** Frame categories and the frame grid (issue 5) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrameScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        startServer("", "");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private Book_All_Frame_Images_Activity openGrid(Intent intent) {
        Book_All_Frame_Images_Activity a = Robolectric.buildActivity(Book_All_Frame_Images_Activity.class, intent).setup().get();
        // Returns once the first page has either loaded or failed, which is when the loading view
        // hides.
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        return a;
    }

    private Book_All_Frame_Images_Activity openGrid(String catId) {
        return openGrid(new Intent(app, Book_All_Frame_Images_Activity.class).putExtra("catid", catId));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static List<String> ids(List<?> list) {
        List<String> ids = new ArrayList<>();
        for (Object o : list) {
            // Takes only Category or ImageItem elements; anything else fails the cast.
            ids.add(o instanceof Category ? ((Category) o).getId() : ((ImageItem) o).getId());
        }
        return ids;
    }

    /** Taps the first row on screen; returns its adapter position. */
    private static int tapFirstRow(RecyclerView list) {
        // Idling first lets the list lay out its rows. getChildAt(0) is the first attached row,
        // and its adapter position is returned so the caller can look up what was tapped.
        shadowOf(getMainLooper()).idle();
        View row = list.getChildAt(0);
        row.performClick();
        shadowOf(getMainLooper()).idle();
        return list.getChildAdapterPosition(row);
    }

    @Test
    public void dailyAndFestivalListTheirSubcategoriesAndATapOpensItsFrames() {
        // Each case gives the category id, the title expected on screen and the subcategory ids it
        // must list after paging to the end.
        String[][] cases = {{"1", "Daily Frame", "[11, 12, 13, 14, 15]"}, {"2", "Festival Frame", "[21, 22, 23]"}};
        for (String[] c : cases) {
            Book_All_Frame_Category_Activity a = Robolectric.buildActivity(Book_All_Frame_Category_Activity.class,
                    new Intent(app, Book_All_Frame_Category_Activity.class).putExtra("catid", c[0]).putExtra("name", c[1])).setup().get();
            // Each check scrolls again, so pages keep loading until isEnd is set.
            waitFor(() -> {
                a.recyclerView.scrollBy(0, 2000);
                return a.isEnd;
            });
            assertEquals(c[1], text(a.findViewById(R.id.txt_title)));
            assertEquals(c[2], ids(a.categories).toString());
            assertEquals(a.categories.size(), a.adapter.getItemCount());
            assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
            a.recyclerView.scrollToPosition(0);
            // The row's position maps back to the category whose id both the grid intent and
            // SharedFrameHolder.categoryId must carry.
            String id = a.categories.get(tapFirstRow(a.recyclerView)).getId();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(Book_All_Frame_Images_Activity.class.getName(), next.getComponent().getClassName());
            assertEquals(id, next.getStringExtra("catid"));
            assertEquals(id, SharedFrameHolder.categoryId);
        }
    }

    @Test
    public void theGridShowsPageOneThenAppendsPagesOnScrollUntilAnEmptyPage() {
        Book_All_Frame_Images_Activity a = openGrid("11");
        // Page one of category 11 holds four frames. Scrolling then adds 105 and stops at an empty
        // page, leaving pageNumber at 3.
        assertEquals("[101, 102, 103, 104]", ids(a.imageList).toString());
        assertEquals(4, a.adapter.getItemCount());
        waitFor(() -> {
            a.recyclerView.scrollBy(0, 2000);
            return a.isEnd;
        });
        assertEquals("[101, 102, 103, 104, 105]", ids(a.imageList).toString());
        assertEquals(5, a.adapter.getItemCount());
        assertEquals(3, a.pageNumber);
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.emptyLayout.getVisibility());
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void tappingAFrameCountsAViewAndOpensTheEditorWithIt() {
        Book_All_Frame_Images_Activity a = openGrid("11");
        ImageItem frame = a.imageList.get(0);
        int views = Integer.parseInt(frame.getViewCount());
        assertEquals(0, tapFirstRow(a.recyclerView));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Book_ImageEditorActivity.class.getName(), next.getComponent().getClassName());
        // The editor gets the tapped row's position as an extra, and the frame id through
        // SharedFrameHolder.imageId.
        assertEquals(0, next.getIntExtra("position", -1));
        assertEquals(frame.getId(), SharedFrameHolder.imageId);
        // The view count is sent after the tap, so the test waits for it.
        waitFor(() -> Integer.parseInt(frame.getViewCount()) == views + 1);
    }

    @Test
    public void dualPhotoFrameOnHomeOpensTheGridOfTheCategoryTheSettingsName() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The ad settings come from the app's own asset file, read by a path relative to the
        // working directory.
        AdConfig.load(app, new String(Files.readAllBytes(Paths.get("src/main/assets/ad_settings.json")), "UTF-8"));
        Book_MainActivity home = Robolectric.buildActivity(Book_MainActivity.class).setup().get();
        home.findViewById(R.id.iv_dual_photo_frame).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("catid"));
        assertEquals("3", SharedFrameHolder.categoryId);
        // The grid opened from that intent shows page one of category 3: four of the six frames
        // the editor strip pages through.
        assertEquals("[121, 122, 123, 124]", ids(openGrid(next).imageList).toString());
    }

    @Test
    public void offlineTheGridSaysThereIsNoConnection() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how Robolectric reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Book_All_Frame_Images_Activity a = openGrid("11");
        assertEquals(app.getString(R.string.err_internet_not_conn), text(a.emptyText));
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
    }

    @Test
    public void noServerOrABadAnswerGivesTheServerErrorAndTryAgainLoadsThePage() throws Exception {
        // With the server stopped before the grid opens, page one fails with the server error.
        // Restarting the server and pressing retry loads the four frames.
        ApiServer.stop();
        Book_All_Frame_Images_Activity a = openGrid("11");
        assertEquals(app.getString(R.string.err_server), text(a.emptyText));
        startServer("", "");
        a.retryButton.performClick();
        waitFor(() -> a.imageList.size() == 4);
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.emptyLayout.getVisibility());
    }

    @Test
    public void aLaterPageThatFailsKeepsTheLoadedGridAndHidesTheBottomSpinner() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Runs once with the server stopped and once offline, each after page one has loaded.
        // startServer at the top of each pass brings back the server the first pass stopped.
        for (boolean offline : new boolean[]{false, true}) {
            startServer("", "");
            Book_All_Frame_Images_Activity a = openGrid("11");
            if (offline) shadowOf(cm).setActiveNetworkInfo(null);
            else ApiServer.stop();
            // The bottom spinner showing proves a next page was requested. Its hiding shows the
            // failure was handled, and the four loaded frames must stay with no empty screen.
            waitFor(() -> {
                a.recyclerView.scrollBy(0, 2000);
                return a.progressBar.getVisibility() == View.VISIBLE;
            });
            waitFor(() -> a.progressBar.getVisibility() == View.GONE);
            assertEquals(4, a.imageList.size());
            assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
            assertEquals(View.GONE, a.emptyLayout.getVisibility());
        }
    }

    @Test
    public void anEmptyCategorySaysNoFramesFound() {
        // Category 99 has no frames, so the first page is already the end.
        Book_All_Frame_Images_Activity a = openGrid("99");
        assertEquals(app.getString(R.string.err_no_quotes_found), text(a.emptyText));
        assertTrue(a.isEnd);
    }

    private void assertDialog(int title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(title), text(dialog.findViewById(R.id.alertTitle)));
    }

    @Test
    public void anUnknownAppGetsTheUnauthorisedDialog() throws Exception {
        // With these arguments the app counts as unknown, and opening the grid must show the
        // unauthorised-access dialog.
        startServer("\"packages\": [\"", "\"packages\": [\"other.");
        openGrid("11");
        assertDialog(R.string.error_unauth_access);
    }

    @Test
    public void aBlockedUserGetsTheInvalidUserDialog() throws Exception {
        // This device's own id is placed in blocked_users, so the grid must show the invalid-user
        // dialog.
        startServer("\"blocked_users\": []", "\"blocked_users\": [\"" + AppConfig.deviceInfo.getId() + "\"]");
        openGrid("11");
        assertDialog(R.string.invalid_user);
    }
}
