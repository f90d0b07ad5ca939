/*
 * Robolectric tests of editor jobs that reach the API server: the frame strip, locked frames
 * opened through a rewarded ad, a sticker added through two picker screens, and saving with or
 * without the watermark. openEditor calls Backend.start and sets the static category and frame
 * settings before building the editor, so they are in place when it is created. Frames are
 * recognised by colour, so each served frame is expected to be a single colour whose top-left
 * pixel matches one of the constants.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Ads;
import testsupport.Backend;
import testsupport.Wait;
import unnamed.AdManager;
import unnamed.AdNetworks;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.FrameConfig;
import unnamed.QuoteRequest;

/** The editor's frame strip, stickers and save, against the API server from stubs/ and the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    /**
     * Expected solid colours of two frames and a sticker, always compared with near rather than by
     * exact equality.
     */
    static final int RED = Color.rgb(198, 40, 40), BLUE = Color.rgb(21, 101, 192), LEAF = Color.rgb(46, 125, 50);
    Billboard_EditActivity editor;

    @Before
    @After
    public void reset() {
        Ads.reset();
    }

    void openEditor() {
        Backend.start();
        FrameConfig.selectedCategoryId = "1";
        // Clears any frame URL that an earlier test left in this static field.
        FrameConfig.currentFrameUrl = null;
        editor = Robolectric.buildActivity(Billboard_EditActivity.class).setup().get();
    }

    /**
     * Sends a real down/up pair at the child's centre, so item selection goes through the list's
     * own touch handling. It then drains the main looper so the work of the click runs.
     */
    static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the frame shown has the colour, give or take 2 a channel (pixels may differ by 1 across CPUs). */
    boolean frameIs(int colour) {
        // Samples only pixel (0,0), so it relies on the frame bitmap being a single colour.
        return near(((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap().getPixel(0, 0), colour);
    }

    static boolean near(int a, int b) {
        // Example: rgb(199,38,40) is near RED (198,40,40) because no channel differs by more than
        // 2. Alpha is not compared.
        return Math.abs(Color.red(a) - Color.red(b)) <= 2 && Math.abs(Color.green(a) - Color.green(b)) <= 2
                && Math.abs(Color.blue(a) - Color.blue(b)) <= 2;
    }

    @Test
    public void aTappedFrameIsAppliedAndALockedOneAfterTheRewardedAd() {
        AdNetworks.facebookFill = AdNetworks.googleFill = true;
        openEditor();
        editor.findViewById(R.id.frame).performClick();
        Wait.until(() -> editor.frameList.getChildCount() >= 5);
        // Position 1 is frame 102, which is expected to draw red.
        tap(editor.frameList, 1);
        Wait.until(() -> frameIs(RED));
        assertEquals("102", AppConstants.selectedFrameId);

        AdManager.loadRewardPlatform(editor); // as an earlier rewarded step of the session leaves it
        // Position 4 is a locked frame, so the tap opens its preview dialog instead of applying
        // it.
        tap(editor.frameList, 4);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.showim).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != preview && ad.isShowing());
        // The frame stays unchanged while the ad shows. Only dismissing the ad applies frame 105
        // and closes the preview.
        assertTrue(frameIs(RED));
        ad.dismiss();
        Wait.until(() -> frameIs(BLUE));
        assertFalse(preview.isShowing());
        assertEquals("105", AppConstants.selectedFrameId);
    }

    @Test
    public void aLaterFramePageThatFailsKeepsTheFrameStripShown() throws Exception {
        openEditor();
        editor.findViewById(R.id.frame).performClick();
        // Scrolls far to the right again and again, letting each load-more page arrive, until the
        // editor reports that there is no more data.
        Wait.until(() -> {
            editor.frameList.scrollBy(100000, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return editor.noMoreData;
        });
        // Binding port 0 reserves a free port, and closing the socket at the end of the block
        // leaves nothing listening there, so the next request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiClient.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // The strip's load-more step, now against a server that is down.
        editor.loadingBar.setVisibility(View.VISIBLE);
        editor.loadQuotes(editor.quoteAction, editor.catId);
        Wait.until(() -> editor.loadingBar.getVisibility() == View.GONE);
        // A failed later page must hide the spinner but keep the strip that is already loaded
        // visible and the empty-state layout hidden.
        assertEquals(View.VISIBLE, editor.frameList.getVisibility());
        assertEquals(View.GONE, editor.emptyLayout.getVisibility());
    }

    @Test
    public void aStickerPickedFromACategoryIsAddedToTheEditor() {
        openEditor();
        editor.findViewById(R.id.sticker).performClick();
        Intent toCategories = shadowOf(editor).getNextStartedActivityForResult().intent;
        Billboard_cat_sticker categories = Robolectric.buildActivity(Billboard_cat_sticker.class, toCategories).setup().get();
        Wait.until(() -> categories.catRecycler.getChildCount() == 3);
        int open = categories.catList.get(0).getLiveStatus().equals("on") ? 1 : 0;
        tap(categories.catRecycler, open);
        Intent toStickers = shadowOf(categories).getNextStartedActivityForResult().intent;
        Billboard_sticker stickers = Robolectric.buildActivity(Billboard_sticker.class, toStickers).setup().get();
        Wait.until(() -> stickers.recyclerView.getChildCount() > 0);
        tap(stickers.recyclerView, 0);
        Wait.until(stickers::isFinishing);
        // Separately built activities do not pass results to each other here, so each result is
        // handed back by hand: stickers to categories, then categories to the editor.
        shadowOf(categories).receiveResult(toStickers, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());

        // Capturing the board before and after delivery shows that the leaf-coloured sticker came
        // from this result and was not already on the board.
        Bitmap before = Billboard_EditActivity.captureView(Billboard_EditActivity.stickerView);
        shadowOf(editor).receiveResult(toCategories, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        Bitmap after = Billboard_EditActivity.captureView(Billboard_EditActivity.stickerView);
        assertFalse(has(before, LEAF));
        assertTrue(has(after, LEAF));
    }

    static boolean has(Bitmap bitmap, int colour) {
        // Samples every second pixel in each direction, a quarter of the bitmap, which catches any
        // sticker wider and taller than 2 pixels.
        for (int x = 0; x < bitmap.getWidth(); x += 2)
            for (int y = 0; y < bitmap.getHeight(); y += 2)
                if (near(bitmap.getPixel(x, y), colour)) return true;
        return false;
    }

    static int downloads(String frame) throws Exception {
        // Asks the server directly for a frame's download total, without going through the editor.
        QuoteRequest request = new QuoteRequest(ApiClient.baseUrl + "get_quotes_download4");
        request.fields.put("id", frame);
        return new JSONObject(request.send()).getInt("total");
    }

    /** Saves through the watermark dialog's button; returns the PNG written, after checking the share screen opened. */
    Bitmap save(int button) {
        editor.findViewById(R.id.iv_save).performClick();
        // Clicks the chosen watermark option, then drains the looper so the save and the start of
        // the share screen happen before the checks.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Billboard_ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(Billboard_EditActivity.savedPath);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), editor.getString(R.string.app_name));
        // The picture must land directly in the app-name folder under public Pictures.
        assertEquals(folder, saved.getParentFile());
        return BitmapFactory.decodeFile(saved.getPath());
    }

    @Test
    public void savingWithAndWithoutWatermarkWritesThePictureCountsTheDownloadAndOpensSharing() throws Exception {
        openEditor();
        AppConstants.selectedFrameId = "103"; // the frame the frames list opened the editor with
        int before = downloads("103");
        Bitmap marked = save(R.id.svadd), plain = save(R.id.svno);
        // Waits until the tag has logged twice before the count is read again.
        Wait.until(() -> ShadowLog.getLogsForTag("####iiiiddd").size() == 2);
        assertEquals(before + 3, downloads("103"));

        // The watermark's half-black patch sits in the bottom right corner of the marked picture only.
        int w = plain.getWidth(), h = plain.getHeight(), p = plain.getPixel(w - 2, h - 2), m = marked.getPixel(w - 2, h - 2);
        assertEquals(Color.red(p) / 2, Color.red(m), 2);
        assertEquals(Color.blue(p) / 2, Color.blue(m), 2);
        assertEquals(plain.getPixel(w / 2, h / 2), marked.getPixel(w / 2, h / 2));
    }

    @Test
    public void aSaveThatCannotWriteStaysInTheEditorAndSaysSo() throws Exception {
        openEditor();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A file placed where the folder belongs makes the folder impossible to create, so the
        // save has to fail.
        assertTrue(new File(pictures, editor.getString(R.string.app_name)).createNewFile()); // a file where the folder goes
        editor.findViewById(R.id.iv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.svno).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }
}
