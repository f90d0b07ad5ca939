// Stands in for Glide's ParcelFileDescriptorRewinder as ImageHeaderParserUtils calls it: rewindAndGet()
// moves the file back to its start and returns the descriptor.
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public final class ParcelFileDescriptorRewinder {
    private final ParcelFileDescriptor descriptor;

    public ParcelFileDescriptorRewinder(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public ParcelFileDescriptor rewindAndGet() {
        try {
            // The stream is left open: closing it would close the shared descriptor.
            new FileInputStream(descriptor.getFileDescriptor()).getChannel().position(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return descriptor;
    }
}
