/*
 * Robolectric test of the saved-pictures list and its preview screen. savePicture writes a small
 * PNG into a named folder under the public Pictures directory. The test puts one file in the
 * app-name folder and one in Camera, so the list has to filter by folder. It then opens the only
 * row, checks that the preview shows that file, deletes the file, and follows the intent the
 * preview starts to confirm that the reopened list is empty.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Ads;
import testsupport.Device;
import testsupport.Wait;

/** My creations lists what the editor saved in Pictures/<app name>; its preview deletes it. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    @Before
    public void setUp() {
        Device.install();
        Ads.reset();
    }

    static File savePicture(String bucket) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), bucket);
        folder.mkdirs();
        // Both calls use the same file name, which does not clash because the folders differ.
        File file = new File(folder, "20260101_120000.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void savedPictureShowsOpensInPreviewAndIsDeleted() throws Exception {
        File picture = savePicture(RuntimeEnvironment.getApplication().getString(R.string.app_name));
        savePicture("Camera");
        Billboard_CreationActivity creations = Robolectric.buildActivity(Billboard_CreationActivity.class).setup().get();
        assertEquals(Collections.singletonList(picture.getAbsolutePath()), creations.imagePaths);

        Wait.until(() -> creations.recyclerView.getChildCount() == 1);
        creations.recyclerView.getChildAt(0).performClick();
        Intent next = waitForStart(creations);
        assertEquals(Billboard_priview_activity.class.getName(), next.getComponent().getClassName());
        Billboard_priview_activity preview = Robolectric.buildActivity(Billboard_priview_activity.class, next).setup().get();
        // The preview receives the file's Uri, not the path string the list holds.
        assertEquals(Uri.fromFile(picture), preview.imageUri);
        assertNotNull(preview.fullImage.getDrawable());

        preview.deleteButton.performClick();
        assertFalse(picture.exists());
        assertTrue(preview.isFinishing());
        // Deleting finishes the preview and starts the creations screen again. Building that
        // screen from the intent shows the list as it is after the deletion.
        next = shadowOf(preview).getNextStartedActivity();
        Billboard_CreationActivity after = Robolectric.buildActivity(Billboard_CreationActivity.class, next).setup().get();
        assertTrue(after.imagePaths.isEmpty());
        assertEquals(View.VISIBLE, after.emptyText.getVisibility());
    }

    /**
     * Polls until the activity has started something, because the click's start can follow queued
     * work. The one-element array lets the lambda store the intent it found.
     */
    static Intent waitForStart(Billboard_CreationActivity activity) {
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
