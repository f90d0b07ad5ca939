// Stands in for Glide's RequestBuilder: placeholder, centerCrop, thumbnail, error, into(ImageView)
// and preload.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestBuilder {
    private static final String ASSETS = "file:///android_asset/";

    private final Context context;
    private final Object model;
    private int placeholder, error;
    private boolean centerCrop, done;
    private RequestBuilder thumbnail;

    RequestBuilder(Context context, Object model) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.model = model;
    }

    /** Shown at once, until the picture arrives. */
    public RequestBuilder placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    /** Scales the picture to fill the view and crops what overflows, keeping the centre. */
    public RequestBuilder centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Shown while the picture loads, if it arrives first. */
    public RequestBuilder thumbnail(RequestBuilder thumbnailRequest) {
        thumbnail = thumbnailRequest;
        return this;
    }

    /** Shown if the picture cannot be had. */
    public RequestBuilder error(int resourceId) {
        error = resourceId;
        return this;
    }

    public void into(ImageView view) {
        Glide.TARGETS.put(view, this);
        if (placeholder != 0) view.setImageResource(placeholder);
        else view.setImageDrawable(null);
        if (thumbnail != null) thumbnail.start(view, this);
        start(view, this);
    }

    /** Fetches the picture into the memory cache only. */
    public void preload() {
        Glide.WORKERS.execute(this::fetch);
    }

    /** Fetches on a worker thread and shows the result in the view if the owner request is still the view's latest. */
    private void start(ImageView view, RequestBuilder owner) {
        Glide.WORKERS.execute(() -> {
            Drawable drawable = fetch();
            Glide.MAIN.post(() -> {
                if (Glide.TARGETS.get(view) != owner || owner.done) return;
                if (drawable != null) {
                    view.setImageDrawable(centerCrop ? crop(view, drawable) : drawable);
                    if (this == owner) done = true;
                } else if (this == owner && error != 0) {
                    view.setImageResource(error);
                }
            });
        });
    }

    /** The picture, or null when it cannot be read or decoded. */
    private Drawable fetch() {
        try {
            if (model instanceof Integer) return context.getDrawable((Integer) model);
            String address = (String) model;
            Bitmap bitmap = Glide.CACHE.get(address);
            if (bitmap == null) {
                try (InputStream in = open(address)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) return null;
                Glide.CACHE.put(address, bitmap);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream open(String address) throws IOException {
        if (address.startsWith("http://") || address.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
            return connection.getInputStream();
        }
        if (address.startsWith(ASSETS)) return context.getAssets().open(address.substring(ASSETS.length()));
        if (address.startsWith("file://")) return new FileInputStream(Uri.parse(address).getPath());
        if (address.startsWith("content://") || address.startsWith("android.resource://"))
            return context.getContentResolver().openInputStream(Uri.parse(address));
        return new FileInputStream(address);
    }

    /** The centre part of a bitmap picture that has the view's proportions; the view scales it to fill. */
    private static Drawable crop(ImageView view, Drawable drawable) {
        int w = view.getWidth(), h = view.getHeight();
        if (!(drawable instanceof BitmapDrawable) || w == 0 || h == 0) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return drawable;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        float scale = Math.max(w / (float) source.getWidth(), h / (float) source.getHeight());
        int cw = Math.min(source.getWidth(), Math.round(w / scale)), ch = Math.min(source.getHeight(), Math.round(h / scale));
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - cw) / 2, (source.getHeight() - ch) / 2, cw, ch);
        return new BitmapDrawable(view.getResources(), part);
    }
}
