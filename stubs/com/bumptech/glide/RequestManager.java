// Stands in for Glide's RequestManager: starts a request for a picture source.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** An http(s) address, a file path, or a file:// (also file:///android_asset/...), content:// or android.resource:// address. */
    public RequestBuilder load(String address) {
        return new RequestBuilder(context, address);
    }

    /** A drawable resource. */
    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(context, resourceId);
    }
}
