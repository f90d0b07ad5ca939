/*
 * Reads one category from a JSON object of the backend's answer; all fields are final and set once
 * in the constructor.
 */
package unnamed;

import org.json.JSONObject;

/** A frame or sticker category from the backend; a live status "on" marks a locked one. */
public class CategoryItem {

    private final String id, name, imageUrl, liveStatus, liveImage;

    public CategoryItem(JSONObject json) {
        // Missing id, name or image keys give optString's default instead of an exception, so a
        // partial entry still becomes an item.
        id = json.optString("id");
        name = json.optString("name");
        imageUrl = json.optString("image");
        // The explicit null fallback makes a missing live status or live image null, so callers
        // must compare in the form "on".equals(status).
        liveStatus = json.optString("live_status", null);
        liveImage = json.optString("live_image", null);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The category's thumbnail. */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveImage() {
        return liveImage;
    }
}
