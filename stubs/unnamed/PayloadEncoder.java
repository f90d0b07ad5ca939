// Replaces a library internal: writes an object's encoding to a stream.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface PayloadEncoder {
    void encode(Object value, OutputStream out) throws IOException;
}
