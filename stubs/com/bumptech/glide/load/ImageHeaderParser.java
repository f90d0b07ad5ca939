// Stands in for Glide's ImageHeaderParser interface as ImageHeaderParserUtils calls it: a
// parser reads an image's type and EXIF orientation from its header. The methods throw no checked
// exception, as ImageHeaderParserUtils needs.
package com.bumptech.glide.load;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.BufferPool;

public interface ImageHeaderParser {

    enum ImageType {
        GIF, JPEG, UNKNOWN
    }

    ImageType getType(ByteBuffer buffer);

    ImageType getType(InputStream stream);

    /** The EXIF orientation, or -1 when unknown. */
    int getOrientation(InputStream stream, BufferPool pool);

    int getOrientation(ByteBuffer buffer, BufferPool pool);
}
