// Replaces a library internal: collects an encoder per type and builds the encoder that picks by the value's type.
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class EncoderBuilder {
    private final Map<Class<?>, PayloadEncoder> encoders = new HashMap<>();

    public EncoderBuilder register(Class<?> type, PayloadEncoder encoder) {
        encoders.put(type, encoder);
        return this;
    }

    public PayloadEncoder build() {
        return (value, out) -> {
            PayloadEncoder encoder = value == null ? null : encoders.get(value.getClass());
            if (encoder == null) {
                throw new IOException("No encoder for " + (value == null ? null : value.getClass()));
            }
            encoder.encode(value, out);
        };
    }
}
