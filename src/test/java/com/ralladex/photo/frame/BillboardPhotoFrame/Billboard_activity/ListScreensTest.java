/*
 * Drives the category, frame and sticker list screens the way a user reaches them, with the stub
 * API server and the ad helper reset before each test. Screens are built by Robolectric from the
 * intent the previous screen started, so each test walks a chain: start screen, category list,
 * frame or sticker list, then the editor or a returned result. Small helpers count and read the
 * laid-out rows, scroll to the end, and tap a row with real touch events. Category choice travels
 * both as intent extras and through the static FrameConfig.selectedCategoryId, which later screens
 * read.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Ads;
import testsupport.Backend;
import testsupport.Wait;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.FrameConfig;
import unnamed.QuoteItem;

/** The category, frame and sticker lists as the app opens them, against the API server from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Runs before every test, so each one sees the stub server up and the ad helper in a fresh
     * state, whatever the previous test changed.
     */
    @Before
    public void setUp() {
        Backend.start();
        Ads.reset();
    }

    /** The items the list has laid out, after the main looper ran. */
    private static int shown(RecyclerView list) {
        // Counts laid-out child views, not adapter items, so it only equals the loaded count while
        // every row fits in the list's viewport.
        return list.getChildCount();
    }

    /**
     * Reads each visible row's tv_item text and returns them sorted, so assertions do not depend
     * on the order the server or adapter gives.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item)).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    /** Scrolls to the list's end and lets the screens' 100 ms load-more delay pass. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolls far past any real content height, which RecyclerView clamps to the last row, so
        // the screen's scroll listener sees the end.
        list.scrollBy(0, 100000);
        // Advances the main looper's clock by exactly 100 ms, running the delayed load-more post
        // but nothing scheduled later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger's tap on the item at the position, read by the screen's RecyclerItemClickListener. */
    static void tap(RecyclerView list, int position) {
        // Idles the main looper after the touch so the click listener's posted work, such as
        // starting the next activity, has run before the caller checks it.
        touch(list, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tap alone: what the main looper was handed meanwhile has not run yet. */
    private static void touch(RecyclerView list, int position) {
        // Only laid-out children can be tapped, so the position is a child index among visible
        // rows, not an adapter position.
        View item = list.getChildAt(position);
        // Aims at the item's centre; a ViewGroup adds its scroll offset when routing touches to
        // children, so scrollY is subtracted to land on the child.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() - list.getScrollY() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share downTime t and the UP comes 50 ms later, short enough to read as a
        // single tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps an entry of the start screen (permissions granted, as after the first run); the screen it opens. */
    private static Intent fromStart(int button) {
        // Granting these permissions first keeps the start screen from asking for them, so the
        // click goes straight to its navigation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        Billboard_Start start = Robolectric.buildActivity(Billboard_Start.class).setup().get();
        // Drops any activity the start screen started during setup, so the intent returned is the
        // one the button click started.
        shadowOf(start).clearNextStartedActivities();
        // Resets the ad helper after the start screen's setup so what setup did to it does not
        // carry into the click.
        Ads.reset();
        start.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void eachEntryListsItsCategoriesAndATapOpensThatCategorysFrames() {
        // Each start entry maps to the sorted category names at the same index in expected; for
        // example seeall lists Daily and Festival.
        int[] entries = {R.id.all_photo_editing, R.id.festivasl, R.id.seeall};
        List<List<String>> expected = Arrays.asList(Arrays.asList("Daily", "Love"),
                Arrays.asList("Billboard", "Festival"), Arrays.asList("Daily", "Festival"));
        // The index of a name in this list is the category id the screen should send: "Love" sits
        // at index 2, so its catid is "2"; the empty first entry keeps ids starting at 1.
        List<String> ids = Arrays.asList("", "Daily", "Love", "Festival", "Billboard");
        for (int i = 0; i < entries.length; i++) {
            Billboard_frame_activity activity =
                    Robolectric.buildActivity(Billboard_frame_activity.class, fromStart(entries[i])).setup().get();
            // Waits for the server's categories to load and lay out; each entry yields exactly
            // two.
            Wait.until(() -> shown(activity.recyclerView) == 2);
            assertEquals(expected.get(i), names(activity.recyclerView));

            tap(activity.recyclerView, 1);
            // Reads the tapped row's name after the tap, which works because tapping does not
            // change the list.
            String name = ((TextView) activity.recyclerView.getChildAt(1).findViewById(R.id.tv_item)).getText().toString();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Billboard_all_frame.class.getName(), next.getComponent().getClassName());
            assertEquals(name, next.getStringExtra("name"));
            String catId = String.valueOf(ids.indexOf(name));
            assertEquals(catId, next.getStringExtra("catid"));
            // The category screen also stores the id in the shared static, which the frame screen
            // reads.
            assertEquals(catId, FrameConfig.selectedCategoryId);

            Billboard_all_frame frames = Robolectric.buildActivity(Billboard_all_frame.class, next).setup().get();
            Wait.until(() -> shown(frames.recyclerView) > 0);
            assertEquals(name, ((TextView) frames.findViewById(R.id.name)).getText().toString());
            // Every frame of the chosen category has an id beginning with that category's id, e.g.
            // ids under "1" start with "1".
            for (QuoteItem frame : frames.frames) assertTrue(frame.getId().startsWith(catId));
        }
    }

    @Test
    public void startButtonFramesPageOnScrollUntilAnEmptyPageAndATapOpensTheEditorWithThatFrame() {
        // The start button opens the frame list directly, with no category screen between.
        Billboard_all_frame activity = Robolectric.buildActivity(Billboard_all_frame.class, fromStart(R.id.start)).setup().get();
        RecyclerView list = activity.recyclerView;
        // The first page brings in at least ten frames before the test goes on.
        Wait.until(() -> shown(list) >= 10);
        assertEquals(activity.getString(R.string.title), ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Frame 105 is locked ("on"), frame 101 is not.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_lock).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.tv_lock).getVisibility());

        scrollToEnd(list);
        // The second page ends at 14 rows in total.
        Wait.until(() -> shown(list) == 14);
        // Scrolling on while page 3 loads asks for it once; being empty, it ends paging.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        Wait.until(() -> activity.noMoreData);
        assertEquals(14, shown(list));
        // pageNo has moved on to 3, the empty page that stopped paging.
        assertEquals(3, activity.pageNo);
        // An empty later page leaves the loaded frames shown instead of the empty message.
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        scrollToEnd(list);
        // Row 12 counts from the first visible child, which after scrolling to the end is still
        // the list's first row since all 14 fit.
        tap(list, 12);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Billboard_EditActivity.class.getName(), next.getComponent().getClassName());
        // The tap stores frame "113" as selected and the tapped frame's image URL as the current
        // frame.
        assertEquals("113", AppConstants.selectedFrameId);
        assertEquals(activity.frames.get(12).getImageUrl(), FrameConfig.currentFrameUrl);
        assertEquals("1", FrameConfig.selectedCategoryId);
    }

    @Test
    public void offlineFramesShowTheMessageAndRetryLoadsThemOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so it can be restored before the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the screen finds itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The frame screen takes its category from this static when no intent carries one.
        FrameConfig.selectedCategoryId = "2";
        Billboard_all_frame activity = Robolectric.buildActivity(Billboard_all_frame.class).setup().get();
        // Checked right after setup without waiting, so the offline check and message happen
        // synchronously in the screen's startup.
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(activity.getString(R.string.err_internet_not_conn), activity.emptyTextView.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.btn_empty_try).performClick();
        // Category "2" has three frames once online.
        Wait.until(() -> shown(activity.recyclerView) == 3);
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
    }

    @Test
    public void aLaterStickerPageThatFailsKeepsTheLoadedStickersShown() throws Exception {
        // Category "11" is the sticker category used here, picked through the shared static before
        // the screen is built.
        FrameConfig.selectedCategoryId = "11";
        Billboard_sticker stickers = Robolectric.buildActivity(Billboard_sticker.class).setup().get();
        // Keeps scrolling, 100 ms per round, until the screen reports no more pages.
        Wait.until(() -> {
            scrollToEnd(stickers.recyclerView);
            return stickers.noMoreData;
        });
        // Port 0 gets a free port; closing the socket when the try ends leaves a URL on which
        // nothing listens, so requests fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiClient.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // The scroll listener's load-more step, now against a server that is down.
        stickers.loadingBar.setVisibility(View.VISIBLE);
        // Calls the same load step with the screen's own API method and category id.
        Billboard_sticker.loadPageFor(stickers, stickers.apiMethod, stickers.catId);
        // The loading bar going away marks the failed request as handled.
        Wait.until(() -> stickers.loadingBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, stickers.recyclerView.getVisibility());
        assertEquals(View.GONE, stickers.emptyLayout.getVisibility());
        // All 14 stickers loaded earlier are still shown after the failure.
        assertEquals(14, shown(stickers.recyclerView));
    }

    @Test
    public void aStickerCategoryListsItsStickersAndATapReturnsThePickedSticker() {
        Billboard_cat_sticker categories = Robolectric.buildActivity(Billboard_cat_sticker.class).setup().get();
        // Waits until all three sticker categories are laid out.
        Wait.until(() -> categories.catRecycler.getChildCount() == 3);
        assertEquals(Arrays.asList("Emoji", "Nature", "Party"), names(categories.catRecycler));
        // Finds Emoji's row in catList order, since the names helper sorts and row order follows
        // the adapter.
        int emoji = 0;
        while (!categories.catList.get(emoji).getName().equals("Emoji")) emoji++;

        tap(categories.catRecycler, emoji);
        // The category screen starts the sticker screen for a result, so it can pass the pick
        // back.
        Intent next = shadowOf(categories).getNextStartedActivityForResult().intent;
        assertEquals(Billboard_sticker.class.getName(), next.getComponent().getClassName());
        assertEquals("Emoji", next.getStringExtra("sticker_name"));
        // Picking Emoji stores its category id "11" in the shared static.
        assertEquals("11", FrameConfig.selectedCategoryId);

        Billboard_sticker stickers = Robolectric.buildActivity(Billboard_sticker.class, next).setup().get();
        Wait.until(() -> shown(stickers.recyclerView) >= 10);
        scrollToEnd(stickers.recyclerView);
        Wait.until(() -> shown(stickers.recyclerView) == 14);
        scrollToEnd(stickers.recyclerView);
        Wait.until(() -> stickers.noMoreData);
        assertEquals(14, shown(stickers.recyclerView));
        scrollToEnd(stickers.recyclerView);
        // Touches without idling, so work the tap posted back to the main looper has not run yet.
        touch(stickers.recyclerView, 13);
        assertFalse("the download runs off the main thread", stickers.isFinishing());
        // Waits for the download thread to finish and the screen to close itself.
        Wait.until(stickers::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        // The picked sticker is handed over through a static drawable, not the result intent.
        assertNotNull(Billboard_sticker.stickerDrawable.getBitmap());

        // Delivering RESULT_OK back makes the category screen close with RESULT_OK too, passing
        // the pick further up.
        shadowOf(categories).receiveResult(next, Activity.RESULT_OK, new Intent());
        assertTrue(categories.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
    }
}
