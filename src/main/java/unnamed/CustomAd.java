/*
 * Wraps one entry of the settings' "custom_ads" array and reads its fields on demand through
 * AdConfig.text, so nothing is copied or checked when the ad is built.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the app's own ads (the "custom_ads" list of the settings file): shown when the ad
 * networks have nothing, its picture addresses loaded with Glide.
 */
public class CustomAd {
    private final JSONObject item;

    CustomAd(JSONObject item) {
        this.item = item;
    }

    /**
     * Reads the list again on each call, so it reflects whatever AdConfig.values() holds at that
     * moment.
     */
    static List<CustomAd> fromSettings() {
        List<CustomAd> ads = new ArrayList<>();
        JSONArray list = AdConfig.values().optJSONArray("custom_ads");
        // A missing or non-array "custom_ads" gives null here, and the guard turns that into an
        // empty list.
        for (int i = 0; list != null && i < list.length(); i++) {
            // optJSONObject gives null for an entry that is not an object, and that null is
            // wrapped as it is.
            ads.add(new CustomAd(list.optJSONObject(i)));
        }
        return ads;
    }

    public String getTitle() { return AdConfig.text(item, "title"); }
    public String getDescription() { return AdConfig.text(item, "description"); }
    public String getButtonText() { return AdConfig.text(item, "button_text"); }
    public String getBannerUrl() { return AdConfig.text(item, "banner"); }
    public String getLogoUrl() { return AdConfig.text(item, "logo"); }
    /** A package name when getIsApp() is "1", otherwise a web address. */
    public String getAdId() { return AdConfig.text(item, "ad_id"); }
    /**
     * The flag is compared as text, so only the string "1" marks an app.
     */
    public String getIsApp() { return AdConfig.text(item, "is_app"); }
}
