// Stands in for the Glide image loader: with(...) gives a RequestManager whose load(...) builds a
// RequestBuilder; pictures are fetched on worker threads, kept in a small memory cache and set on
// the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {

    static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-worker");
        t.setDaemon(true);
        return t;
    });
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Decoded pictures by address, up to 16 MB. */
    static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The latest request for each view (main thread only): an older request's answer is dropped. */
    static final Map<ImageView, RequestBuilder> TARGETS = new WeakHashMap<>();

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
