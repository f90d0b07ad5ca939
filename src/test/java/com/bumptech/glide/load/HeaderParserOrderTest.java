/*
 * Checks that ImageHeaderParserUtils asks its parsers in list order and gives each parser the
 * source from its first byte, for unmarkable streams, ByteBuffers and a
 * ParcelFileDescriptorRewinder. The fake parsers record every header they read into seen, so the
 * recorded sequence shows both the order of the calls and where each read started. A JPEG header
 * is recognised only by the second parser, so every call must pass the GIF parser first and then
 * rewind for the JPEG one. The second half checks that unknown data reaches every parser and that
 * null sources give the fallback values.
 */
package com.bumptech.glide.load;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.*;

import android.app.Application;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.BufferPool;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderParserOrderTest {
    private final List<String> seen = new ArrayList<>();
    private final BufferPool pool = new BufferPool();

    /** Knows an image whose first four bytes are its magic; notes what each call saw. */
    private ImageHeaderParser parser(String magic, ImageType type, int orientation) {
        return new ImageHeaderParser() {
            // Records entries such as "GIF8?JPEG": the parser's magic, then the four bytes it
            // actually saw.
            private boolean knows(byte[] head) {
                seen.add(magic + "?" + new String(head, US_ASCII));
                return new String(head, US_ASCII).equals(magic);
            }

            private byte[] head(InputStream in) {
                try {
                    // Consumes four bytes, so the next parser sees the start of the data only if
                    // the utilities rewind or re-read the source.
                    return in.readNBytes(4);
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }

            private byte[] head(ByteBuffer buffer) {
                byte[] head = new byte[4];
                // Advances the buffer's position by four; the later position check shows the
                // utilities leave it at 0.
                buffer.get(head);
                return head;
            }

            public ImageType getType(ByteBuffer buffer) { return knows(head(buffer)) ? type : ImageType.UNKNOWN; }
            public ImageType getType(InputStream in) { return knows(head(in)) ? type : ImageType.UNKNOWN; }
            public int getOrientation(InputStream in, BufferPool p) { return knows(head(in)) ? orientation : -1; }
            public int getOrientation(ByteBuffer buffer, BufferPool p) { return knows(head(buffer)) ? orientation : -1; }
        };
    }

    /**
     * Disables mark support, so the stream cannot be rewound through its own mark and reset.
     */
    private static InputStream unmarkable(byte[] data) {
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void parsersAreAskedInOrderFromTheStartOfEachSource() throws Exception {
        List<ImageHeaderParser> parsers = List.of(parser("GIF8", ImageType.GIF, 1), parser("JPEG", ImageType.JPEG, 6));
        byte[] jpeg = "JPEGdata".getBytes(US_ASCII);
        byte[] png = "PNG!data".getBytes(US_ASCII);
        List<String> bothAsked = List.of("GIF8?JPEG", "JPEG?JPEG");

        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, unmarkable(jpeg), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, unmarkable(jpeg), pool));
        ByteBuffer buffer = ByteBuffer.wrap(jpeg);
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, buffer));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, buffer, pool));
        assertEquals(0, buffer.position());
        File file = File.createTempFile("head", ".img");
        Files.write(file.toPath(), jpeg);
        ParcelFileDescriptorRewinder rewinder =
            new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, rewinder, pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, rewinder, pool));
        // Six calls were made, and each one recorded the GIF parser's miss followed by the JPEG
        // parser's hit, with both parsers seeing "JPEG".
        for (int call = 0; call < 6; call++) {
            assertEquals(bothAsked, seen.subList(2 * call, 2 * call + 2));
        }

        seen.clear();
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, new ByteArrayInputStream(png), pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(png), pool));
        assertEquals(List.of("GIF8?PNG!", "JPEG?PNG!", "GIF8?PNG!", "JPEG?PNG!"), seen);
        // A null stream or buffer yields -1 or UNKNOWN rather than an exception.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, (InputStream) null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null));
    }
}
