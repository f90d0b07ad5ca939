/*
 * Runs CategoryLoadTask against the API server and checks what comes back through its callbacks:
 * locked frames and sticker categories, error codes for unknown methods or categories, and a
 * failure when nothing listens. The two helpers start a task, block in Wait.until until the
 * callback has replaced the result array, and return its list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Wait;

/** The backend requests as the screens send them, against the API server from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class CategoryLoadTaskTest {

    private ApiClient api;
    private String base;

    /** success, error code, message, list, total (or sub-categories), delivered on the main thread. */
    private Object[] result;

    @Before
    public void setUp() {
        base = Backend.start();
        // Backend.start runs before every test, so ApiClient.baseUrl points at the server when
        // each test begins.
        api = new ApiClient(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Only method, page, id, category id and language vary; every other field is sent empty.
     */
    private QuoteRequest request(String method, int page, String id, String catId) {
        return api.buildRequest(method, page, id, "", "", catId, "", "", "", "", "", "", "", "", "",
                AppConstants.ConfigKeys.getLanguage(), "", null);
    }

    private List<CategoryItem> categories(String method, String type) {
        // Slot 5 first records that onStart ran; onResult then swaps in a new array whose slot 5
        // says whether delivery happened on the main looper.
        result = new Object[6];
        new CategoryLoadTask(new CategoryCallback() {
            @Override
            public void onStart() {
                result[5] = "started";
            }

            @Override
            public void onResult(String success, String code, String message, ArrayList<CategoryItem> categories, ArrayList<CategoryItem> sub) {
                result = new Object[]{success, code, message, categories, sub, Looper.myLooper() == Looper.getMainLooper()};
            }
        }, request(method, 0, "", type)).execute();
        // onStart must have run synchronously inside execute().
        assertEquals("started", result[5]);
        // Waiting on result[0] works because the lambda reads the field, so it sees the replaced
        // array.
        Wait.until(() -> result[0] != null);
        assertEquals(true, result[5]);
        return (List<CategoryItem>) result[3];
    }

    private List<QuoteItem> items(String method, int page, String id, String catId) {
        result = new Object[6];
        new CategoryLoadTask(new LoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(String success, String code, String message, ArrayList<QuoteItem> items, int total) {
                result = new Object[]{success, code, message, items, total};
            }
        }, request(method, page, id, catId)).execute();
        Wait.until(() -> result[0] != null);
        return (List<QuoteItem>) result[3];
    }

    private static List<String> ids(List<?> list) {
        List<String> ids = new ArrayList<>();
        for (Object o : list) ids.add(o instanceof QuoteItem ? ((QuoteItem) o).getId() : ((CategoryItem) o).getId());
        return ids;
    }

    @Test
    public void lockedFramesAndStickerCategories() {
        List<QuoteItem> frames = items("get_image_quotes_cat_id4", 1, "", "2");
        assertEquals("off", frames.get(0).getLockFlag());
        assertNull(frames.get(0).getPreviewUrl());
        assertEquals("on", frames.get(1).getLockFlag());
        // Locked items carry a preview URL built on the server base; unlocked ones have none.
        assertEquals(base + "images/frame_preview.png", frames.get(1).getPreviewUrl());

        List<CategoryItem> stickers = categories("get_cat_list2", "");
        assertEquals(List.of("11", "12", "13"), ids(stickers));
        assertEquals("off", stickers.get(0).getLiveStatus());
        assertEquals("on", stickers.get(1).getLiveStatus());
        assertEquals(base + "images/live.png", stickers.get(1).getLiveImage());
    }

    @Test
    public void unknownMethodIsUnauthorisedAndUnknownCategoryIsMinusTwo() {
        // An unknown method gives success "1" with code -1 and names the method in the message; an
        // unknown category gives -2 and names the id.
        assertTrue(categories("get_nothing", "1").isEmpty());
        assertEquals("1", result[0]);
        assertEquals("-1", result[1]);
        assertTrue((String) result[2], ((String) result[2]).contains("get_nothing"));

        assertTrue(items("get_image_quotes_cat_id2", 1, "", "77").isEmpty());
        assertEquals("1", result[0]);
        assertEquals("-2", result[1]);
        assertTrue((String) result[2], ((String) result[2]).contains("77"));
    }

    @Test
    public void serverDownComesBackAsAFailure() throws Exception {
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // the request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiClient.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        try {
            assertTrue(items("get_image_quotes_cat_id2", 1, "", "11").isEmpty());
            assertEquals("0", result[0]);
        } finally {
            // Restores the server URL even when the assertions fail.
            Backend.start();
        }
    }
}
