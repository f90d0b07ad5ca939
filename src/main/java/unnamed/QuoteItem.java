/*
 * Immutable value read from one JSON object. When their keys are absent, id and image get
 * optString's default of an empty string, while preview and lock stay null.
 */
package unnamed;

import org.json.JSONObject;

/** A frame or sticker from the backend; a lock flag "on" marks a locked frame, shown first as its preview. */
public class QuoteItem {

    private final String id, imageUrl, previewUrl, lockFlag;

    public QuoteItem(JSONObject json) {
        id = json.optString("id");
        imageUrl = json.optString("image");
        // A null fallback lets callers tell a missing preview or lock apart from one that is
        // present but empty.
        previewUrl = json.optString("preview", null);
        lockFlag = json.optString("lock", null);
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getLockFlag() {
        return lockFlag;
    }
}
