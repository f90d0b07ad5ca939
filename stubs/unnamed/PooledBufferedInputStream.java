// Replaces a library internal: a buffered stream whose buffer comes from a BufferPool and goes back on release().
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class PooledBufferedInputStream extends BufferedInputStream {
    private static final int BUFFER_SIZE = 64 * 1024;
    private final BufferPool pool;

    public PooledBufferedInputStream(InputStream in, BufferPool pool) {
        super(in, 1);
        this.pool = pool;
        buf = pool.get(BUFFER_SIZE);
    }

    /** Gives the buffer back to the pool; the stream is unusable after this. */
    public synchronized void release() {
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
    }
}
