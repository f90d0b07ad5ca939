// Stands in for Glide's ImageHeaderParser interface as com/bumptech/glide/load/a.java calls it: a
// parser reads an image's type and EXIF orientation from its header. The methods throw no checked
// exception, as a.java's callers need.
package com.bumptech.glide.load;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.BufferPool;

public interface ImageHeaderParser {

    enum ImageType {
        GIF, JPEG, UNKNOWN
    }

    ImageType a(ByteBuffer buffer);

    ImageType b(InputStream stream);

    /** The EXIF orientation, or -1 when unknown. */
    int c(InputStream stream, BufferPool pool);

    int d(ByteBuffer buffer, BufferPool pool);
}
