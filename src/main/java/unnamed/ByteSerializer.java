/*
 * Encodes objects to byte arrays with one shared encoder, built once from EncoderConfig when the
 * class loads.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class ByteSerializer {
    public static final PayloadEncoder serializer;
    public static byte[] serialize(Object serializable) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            serializer.encode(serializable, out);
        } catch (IOException ignore) { }
        return out.toByteArray();
    }

    public abstract PayloadSerializer createSerializer();

    static {
        EncoderBuilder builder = new EncoderBuilder();
        EncoderConfig.INSTANCE.configure(builder);
        serializer = builder.build();
    }
}
