/*
 * Checks the requests AppHelper.buildRequest builds against the local ApiServer, sent through
 * ImageFetchTask and CategoryLoader. It covers frame pages, single-frame view counting,
 * subcategories, and the status "0" answer for an unknown method or a stopped server. startServer
 * serves a rewritten copy of the data file, and waitFor, which is public and static alongside it,
 * pumps the main looper while the tasks' background threads answer.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The requests AppHelper builds, as ImageFetchTask and CategoryLoader send them to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private AppHelper helper;

    /** Starts the server stand-in on a free port over its data file, with one text replaced, and points AppConfig at it. */
    public static void startServer(String from, String to) throws Exception {
        // The temporary copy is deleted when the JVM exits; ApiServer.start(0, data) serves it on
        // a free port.
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        String text = new String(Files.readAllBytes(new File(ApiServer.DIR, "data.json").toPath()), "UTF-8");
        Files.write(data.toPath(), text.replace(from, to).getBytes("UTF-8"));
        AppConfig.serverUrl = "http://127.0.0.1:" + ApiServer.start(0, data) + "/";
    }

    /** Runs the main looper (and its clock) until done, for the tasks' real background threads. */
    public static void waitFor(BooleanSupplier done) {
        // A real-time deadline of 10 s. Each round advances the looper by 20 ms and sleeps 5 ms so
        // the background thread can post its result.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        startServer("", "");
        helper = new AppHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private Object[] fetch(String method, int page, String catId, String id) {
        // out holds status, code, items and totalPage in that order; the message is dropped. A
        // non-null status marks that the result arrived.
        final Object[] out = new Object[4];
        new ImageFetchTask(new ImageFetchCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(String status, String code, String message, ArrayList<ImageItem> items, int totalPage) {
                out[0] = status;
                out[1] = code;
                out[2] = items;
                out[3] = totalPage;
            }
        }, helper.buildRequest(method, page, id, "", "", catId, "", "", "", "", "", "", "", "", "", AppConfig.deviceInfo.getId(), "", null)).execute();
        waitFor(() -> out[0] != null);
        return out;
    }

    private static List<String> ids(List<?> list) {
        List<String> ids = new ArrayList<>();
        for (Object o : list) {
            // Handles category and image lists alike, so page contents can be compared by id.
            ids.add(o instanceof Category ? ((Category) o).getId() : ((ImageItem) o).getId());
        }
        return ids;
    }

    @Test
    public void framesComePageByPageUntilAnEmptyPage() {
        // Category 3 gives 4 items on page 1 with totalPage 2, 2 different items on page 2, none
        // on page 3, and nothing for unknown category 99. Image URLs are built under serverUrl +
        // "images/".
        Object[] page1 = fetch("get_image_quotes_cat_id4", 1, "3", "");
        assertEquals("1", page1[0]);
        assertEquals(4, ((List<?>) page1[2]).size());
        assertEquals(2, page1[3]);
        List<String> page2 = ids((List<?>) fetch("get_image_quotes_cat_id4", 2, "3", "")[2]);
        assertEquals(2, page2.size());
        assertTrue(ids((List<?>) page1[2]).stream().noneMatch(page2::contains));
        assertEquals(0, ((List<?>) fetch("get_image_quotes_cat_id4", 3, "3", "")[2]).size());
        assertEquals(0, ((List<?>) fetch("get_image_quotes_cat_id4", 1, "99", "")[2]).size());
        ImageItem frame = (ImageItem) ((List<?>) page1[2]).get(0);
        assertTrue(frame.getImageUrl().startsWith(AppConfig.serverUrl + "images/"));
        String views = frame.getViewCount();
        // Fetching a single frame by id returns it with its view count one higher, so that request
        // itself counts a view.
        ImageItem counted = (ImageItem) ((List<?>) fetch("get_image_single_quotes_id4", 0, "", frame.getId())[2]).get(0);
        assertEquals(Integer.parseInt(views) + 1, Integer.parseInt(counted.getViewCount()));
    }

    @Test
    public void categoriesAreTheChildrenOfTheirParent() {
        final List<Object> out = new ArrayList<>();
        new CategoryLoader(new CategoryLoadCallback() {
            @Override
            public void onStart() {
                out.add("started");
            }

            @Override
            public void onResult(String result, String code, String message, ArrayList<Category> categories, ArrayList<Category> secondary) {
                out.add(result);
                out.add(categories);
            }
        }, helper.buildRequest("get_subcat_list4", 1, "", "", "", "2", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        // onStart runs inside execute(), before waiting, while the result arrives later and brings
        // out to three entries.
        assertEquals("started", out.get(0));
        waitFor(() -> out.size() == 3);
        assertEquals("1", out.get(1));
        assertEquals(List.of("21", "22", "23"), ids((List<?>) out.get(2)));
    }

    @Test
    public void aBadAnswerOrNoServerEndsWithStatusZeroAndNoItems() {
        // An unknown method answers status "0" with an empty list rather than null; with the
        // server stopped, a valid request also ends with "0".
        Object[] bad = fetch("get_no_such_method", 1, "3", "");
        assertEquals("0", bad[0]);
        assertEquals(0, ((List<?>) bad[2]).size());
        ApiServer.stop();
        assertEquals("0", fetch("get_image_quotes_cat_id4", 1, "3", "")[0]);
    }
}
