/*
 * Registers MediaStoreProvider under the MediaStore authority in Robolectric, so code that queries
 * MediaStore during a test is answered by that provider.
 */
package testsupport;

import android.provider.MediaStore;

import org.robolectric.Robolectric;

import device.MediaStoreProvider;

/** Plays the device's part: its media store answers MediaStore queries from the public Pictures folder. */
public final class Device {
    private Device() {}

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }
}
