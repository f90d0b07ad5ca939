/*
 * Covers the store-related behaviour screens show: with no store, the share screen's rate dialog
 * and its store link, and with a static offered update, the start screen's update flow and the
 * install bar after download. The offered version is reset after each test so later tests see no
 * update.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.install.model.InstallStatus;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Backend;
import testsupport.Wait;
import unnamed.UpdateManager;

/** The store services as the screens meet them: the rate dialog without a store, an offered update. */
@RunWith(RobolectricTestRunner.class)
public class StoreServicesTest {
    @After
    public void tearDown() {
        // Zero is set so later tests start with no offered update.
        UpdateManager.offeredVersionCode = 0;
    }

    @Test
    public void shareScreenWithoutStoreShowsRateDialogThatOpensStore() throws Exception {
        // The share screen needs a saved picture at this static path.
        Billboard_EditActivity.savedPath = CreationsTest.savePicture(
                RuntimeEnvironment.getApplication().getString(R.string.app_name)).getAbsolutePath();
        Billboard_ShareActivity share = Robolectric.buildActivity(Billboard_ShareActivity.class).setup().get();
        // The rate dialog appears without any tap, once the screen's setup work has run.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(share.getString(R.string.rate_app_title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(share).getNextStartedActivity()) != null);
        // Its positive button opens the store page by market URL.
        assertEquals("market://details?id=" + share.getPackageName(), started[0].getDataString());
    }

    @Test
    public void startScreenWithOfferedUpdateShowsInstallBarWhenDownloaded() {
        Backend.start();
        // An offered version code above the app's makes the update manager offer an update.
        UpdateManager.offeredVersionCode = 1000;
        Billboard_Start start = Robolectric.buildActivity(Billboard_Start.class).setup().get();
        ShadowActivity.IntentForResult[] flow = new ShadowActivity.IntentForResult[1];
        Wait.until(() -> (flow[0] = shadowOf(start).getNextStartedActivityForResult()) != null);
        // The update flow is started for a result with request code 123.
        assertEquals(123, flow[0].requestCode);

        // Reporting a finished download is what makes the start screen show its install bar.
        start.appUpdateManager.reportInstallState(InstallStatus.DOWNLOADED);
        Wait.until(() -> findText(start.getWindow().getDecorView(), "New app is ready!") != null);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text; returns
     * null when none matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
