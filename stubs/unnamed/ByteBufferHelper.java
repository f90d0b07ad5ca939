// Replaces a library internal: ByteBuffer helpers.
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferHelper {
    public static void rewind(ByteBuffer buffer) {
        buffer.position(0);
    }
}
