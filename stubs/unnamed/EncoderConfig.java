// Replaces a library internal: registers the payload encoders (text as UTF-8, bytes as they are).
package unnamed;

import java.nio.charset.StandardCharsets;

public final class EncoderConfig {
    public static final EncoderConfig INSTANCE = new EncoderConfig();

    public void configure(EncoderBuilder builder) {
        builder.register(String.class, (value, out) -> out.write(((String) value).getBytes(StandardCharsets.UTF_8)))
            .register(byte[].class, (value, out) -> out.write((byte[]) value));
    }
}
