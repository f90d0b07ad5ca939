/*
 * Checks how screens behave with no connection or an unreachable server. With no active network
 * the start button shows a dialog whose positive button leads to the wireless settings; with the
 * API base URL pointing at a closed port the category list shows the server error and recovers
 * through its retry button once Backend.start brings the server back.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Ads;
import testsupport.Backend;
import testsupport.Wait;
import unnamed.ApiClient;
import unnamed.FrameConfig;

/** The app without a connection, and a list whose server is down and comes back. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

    @Test
    public void offlineStartButtonShowsTheNoInternetDialogWhoseCloseOpensWirelessSettings() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Billboard_Start start = Robolectric.buildActivity(Billboard_Start.class).setup().get();
        start.findViewById(R.id.start).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet Connection", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closes before the settings activity is checked.
        Wait.until(() -> !dialog.isShowing());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
    }

    @Test
    public void unreachableServerShowsTheErrorAndRetryLoadsTheCategoriesOnceItIsBack() throws Exception {
        // Port 0 gives a free port; once the socket closes nothing listens there, so every request
        // is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiClient.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // The category screen reads this static when no intent is passed; 0 is set explicitly so a
        // value left by another test cannot leak in.
        FrameConfig.tabPosition = 0;
        Ads.reset();
        Billboard_frame_activity list = Robolectric.buildActivity(Billboard_frame_activity.class).setup().get();
        Wait.until(() -> list.emptyLayout.getVisibility() == View.VISIBLE);
        // The server error shows both as a toast and in the empty layout's text.
        assertEquals(list.getString(R.string.err_server), ShadowToast.getTextOfLatestToast());
        assertEquals(list.getString(R.string.err_server), list.emptyText.getText().toString());

        // The retry reaches the server that Backend.start runs.
        Backend.start();
        list.findViewById(R.id.btn_empty_try).performClick();
        // After retry the two categories load and the empty layout hides.
        Wait.until(() -> list.recyclerView.getChildCount() == 2);
        assertEquals(View.GONE, list.emptyLayout.getVisibility());

        ListScreensTest.tap(list.recyclerView, 0);
        assertEquals(Billboard_all_frame.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Only one activity was started by the tap, so one touch does not open the frame list
        // twice.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
