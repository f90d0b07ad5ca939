package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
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
        api = new ApiClient(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private QuoteRequest request(String method, int page, String id, String catId) {
        return api.buildRequest(method, page, id, "", "", catId, "", "", "", "", "", "", "", "", "",
                AppConstants.ConfigKeys.getLanguage(), "", null);
    }

    private List<CategoryItem> categories(String method, String type) {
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
        assertEquals("started", result[5]);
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
    public void frameCategoriesOfATypeAndTheReleaseRow() throws Exception {
        List<CategoryItem> daily = categories("get_subcat_list4", "1");
        assertEquals("1", result[0]);
        assertEquals("0", result[1]);
        assertEquals(List.of("1", "2"), ids(daily));
        assertEquals("Daily", daily.get(0).getName());
        assertEquals(List.of("3", "4"), ids(categories("get_subcat_list4", "2")));
        assertEquals(List.of("1", "3"), ids(categories("get_subcat_list__4", null)));

        // the thumbnail is a picture the server itself serves
        String thumb = daily.get(0).getImageUrl();
        assertTrue(thumb, thumb.startsWith(base));
        try (InputStream in = new URL(thumb).openStream()) {
            assertEquals(96, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void pagedListOverTwoPagesThenAnEmptyPage() {
        List<QuoteItem> first = items("get_image_quotes_cat_id4", 1, "", "1");
        assertEquals(10, first.size());
        assertEquals(14, result[4]);
        assertEquals("101", first.get(0).getId());
        assertEquals(List.of("111", "112", "113", "114"), ids(items("get_image_quotes_cat_id4", 2, "", "1")));
        assertEquals("1", result[0]);
        assertTrue(items("get_image_quotes_cat_id4", 3, "", "1").isEmpty());
        assertEquals("0", result[1]);
        // stickers page the same way, by their own category
        assertEquals(List.of("1201", "1202", "1203"), ids(items("get_image_quotes_cat_id2", 1, "", "12")));
    }

    @Test
    public void lockedFramesAndStickerCategories() {
        List<QuoteItem> frames = items("get_image_quotes_cat_id4", 1, "", "2");
        assertEquals("off", frames.get(0).getLockFlag());
        assertNull(frames.get(0).getPreviewUrl());
        assertEquals("on", frames.get(1).getLockFlag());
        assertEquals(base + "images/frame_preview.png", frames.get(1).getPreviewUrl());

        List<CategoryItem> stickers = categories("get_cat_list2", "");
        assertEquals(List.of("11", "12", "13"), ids(stickers));
        assertEquals("off", stickers.get(0).getLiveStatus());
        assertEquals("on", stickers.get(1).getLiveStatus());
        assertEquals(base + "images/live.png", stickers.get(1).getLiveImage());
    }

    @Test
    public void downloadsOfAFrameAreCounted() {
        items("get_quotes_download4", 0, "303", "");
        int before = (Integer) result[4];
        items("get_quotes_download4", 0, "303", "");
        assertEquals("1", result[0]);
        assertEquals(before + 1, result[4]);
        items("get_quotes_download4", 0, "999", "");
        assertEquals("-2", result[1]);
    }

    @Test
    public void unknownMethodIsUnauthorisedAndUnknownCategoryIsMinusTwo() {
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
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiClient.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        assertTrue(categories("get_cat_list2", "").isEmpty());
        assertEquals("0", result[0]);
        assertTrue(items("get_image_quotes_cat_id2", 1, "", "11").isEmpty());
        assertEquals("0", result[0]);
    }
}
