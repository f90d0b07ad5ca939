/*
 * Checks the share screen's buttons on a picture saved by the helper from the creations test,
 * whose path is put in the static the share screen reads. The app-specific buttons show an install
 * toast when their target is missing, and once available send the picture to that app's package.
 * The general share goes through a chooser, and home and creations open their screens.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Ads;

/** The share screen's buttons, on the picture the editor saved. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    /**
     * Set inside the test, before any tap.
     */
    Billboard_ShareActivity share;

    /**
     * Clicks, runs the main looper's posted work, and returns the started intent, or null when
     * nothing was started.
     */
    Intent tap(int button) {
        share.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(share).getNextStartedActivity();
    }

    /**
     * Each app share is an ACTION_SEND pinned to the app's package, streaming the saved picture
     * and captioned with the app name.
     */
    void assertSends(Intent send, String app) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app, send.getPackage());
        assertEquals(Uri.parse(Billboard_EditActivity.savedPath), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- " + share.getString(R.string.app_name)));
    }

    @Test
    public void shareButtonsSendTheSavedPictureAndHomeAndCreationsOpenTheirScreens() throws Exception {
        // The share screen reads the picture's path from this static, not from its intent.
        Billboard_EditActivity.savedPath = CreationsTest.savePicture(
                RuntimeEnvironment.getApplication().getString(R.string.app_name)).getAbsolutePath();
        Ads.reset();
        share = Robolectric.buildActivity(Billboard_ShareActivity.class).setup().get();

        // Without the snapchat package installed, fb_btn starts nothing and shows the install
        // toast.
        assertNull(tap(R.id.fb_btn));
        assertEquals("Please Install snapchat", ShadowToast.getTextOfLatestToast());
        // With checkActivities on, the instagram intent finds no activity, so starting it fails
        // and the toast shows.
        shadowOf(share.getApplication()).checkActivities(true);
        assertNull(tap(R.id.instagram_btn));
        assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
        // Off again, so the later sends succeed without registered activities.
        shadowOf(share.getApplication()).checkActivities(false);

        PackageInfo snapchat = new PackageInfo();
        snapchat.packageName = "com.snapchat.android";
        // Installing the package is enough for fb_btn to send to it.
        shadowOf(share.getPackageManager()).installPackage(snapchat);
        assertSends(tap(R.id.fb_btn), "com.snapchat.android");
        assertSends(tap(R.id.instagram_btn), "com.instagram.android");
        assertSends(tap(R.id.whatsapp_btn), "com.whatsapp");
        Intent chooser = tap(R.id.sharebtn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(Billboard_EditActivity.savedPath), send.getParcelableExtra(Intent.EXTRA_STREAM));

        assertEquals(Billboard_Start.class.getName(), tap(R.id.home).getComponent().getClassName());
        assertEquals(Billboard_CreationActivity.class.getName(), tap(R.id.creation).getComponent().getClassName());
    }
}
