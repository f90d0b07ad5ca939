/*
 * Runs the launch path: the application class, then the splash screen that starts the start screen
 * after a delay. It also checks that the start screen's row lists the categories the stub API
 * server returns.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.MyAppControl;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Wait;

/** The launch through MyAppControl and the start screen's row, as a device runs them. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void theLauncherCountsDownThenOpensTheStartScreen() {
        // The manifest's application class is what Robolectric instantiates.
        assertEquals(MyAppControl.class, RuntimeEnvironment.getApplication().getClass());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Billboard_splash_activity splash = Robolectric.buildActivity(Billboard_splash_activity.class, launcher).setup().get();
        // After four seconds the splash has started nothing yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Two seconds more, six in all, and it has started the start screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Billboard_Start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStartRowShowsTheReleaseCategories() {
        // The row loads from the stub API server, so it must be up first.
        Backend.start();
        Billboard_Start start = Robolectric.buildActivity(Billboard_Start.class).setup().get();
        RecyclerView row = start.findViewById(R.id.recyclerview);
        Wait.until(() -> row.getChildCount() == 2);
        // A set compares the names regardless of row order.
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_item)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Daily", "Festival")), names);
    }
}
