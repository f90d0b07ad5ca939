/*
 * Reads ad and promo settings from the app's bundled JSON asset and caches them in one JSONObject.
 * Every getter goes through values(), so the file is read on first use. Numeric settings go
 * through flag or optLong and default to 0; text settings go through text and default to null. The
 * asset is opened through MyAppControl's stored context, so nothing here may run before the
 * Application's onCreate.
 */
package unnamed;

import com.ralladex.photo.frame.BillboardPhotoFrame.MyAppControl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Ad and promo settings, read once from the settings file that ships with the app
 * (assets/ad_settings.json). A missing flag reads 0 and a missing text reads null.
 */
public class AdConfig {
    /**
     * Cached parsed settings; null until the first successful read.
     */
    static JSONObject values;

    /**
     * When reading or parsing fails, the exception is thrown and values stays null, so every later
     * call tries the file again and throws again.
     */
    static JSONObject values() {
        if (values == null) {
            try (InputStream in = MyAppControl.getAppContext().getAssets().open("ad_settings.json")) {
                values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("ad_settings.json is unreadable", e);
            }
        }
        return values;
    }

    static String text(JSONObject object, String key) {
        // isNull is true both for an absent key and for a JSON null, which both give null. Other
        // values come back as text, so {"x": 5} gives "5".
        return object.isNull(key) ? null : object.optString(key);
    }

    private static String text(String key) {
        return text(values(), key);
    }

    private static int flag(String key) {
        // optInt gives 0 for an absent or non-numeric value and converts numeric strings, so "1"
        // and 1 both read as 1.
        return values().optInt(key);
    }

    // ==== On/off flags (1 = on) ====
    public static int getAdsEnabled() { return flag("ads_enabled"); }
    public static int getCustomAdsEnabled() { return flag("custom_ads_enabled"); }
    public static int getTopQuizStatus() { return flag("top_promo_enabled"); }
    public static int getGameStatus() { return flag("game_enabled"); }
    public static int getShowLoadingDialog() { return flag("loading_dialog_enabled"); }
    /**
     * Returned as stored, with 0 when the key is absent.
     */
    public static int getInterstitialInterval() { return flag("interstitial_interval"); }
    /**
     * Read as a long, with 0 when the key is absent.
     */
    public static long getLoadingDelay() { return values().optLong("loading_delay_ms"); }

    // ==== Platform priority lists, comma-separated codes ====
    public static String getNativePlatforms() { return text("native_platforms"); }
    public static String getBannerPlatforms() { return text("banner_platforms"); }
    public static String getInterstitialPlatforms() { return text("interstitial_platforms"); }
    public static String getRewardPlatforms() { return text("reward_platforms"); }

    // ==== Unit ids ====
    public static String getFbBannerId() { return text("fb_banner_id"); }
    public static String getFbInterstitialId() { return text("fb_interstitial_id"); }
    public static String getFbNativeId() { return text("fb_native_id"); }
    public static String getFbRewardedId() { return text("fb_rewarded_id"); }
    public static String getAdmobBannerId() { return text("admob_banner_id"); }
    public static String getAdmobBannerId2() { return text("admob_banner_id2"); }
    public static String getAdmobInterstitialId() { return text("admob_interstitial_id"); }
    public static String getAdmobInterstitialId2() { return text("admob_interstitial_id2"); }
    public static String getAdmobNativeId() { return text("admob_native_id"); }
    public static String getAdmobNativeId2() { return text("admob_native_id2"); }
    public static String getAdmobRewardId() { return text("admob_reward_id"); }
    public static String getAdmobRewardId2() { return text("admob_reward_id2"); }
    public static String getAdmobAppOpenId() { return text("admob_app_open_id"); }
    public static String getAdManagerBannerId() { return text("admanager_banner_id"); }
    public static String getAdManagerBannerId2() { return text("admanager_banner_id2"); }
    public static String getAdManagerInterstitialId() { return text("admanager_interstitial_id"); }
    public static String getAdManagerInterstitialId2() { return text("admanager_interstitial_id2"); }
    public static String getAdManagerNativeId() { return text("admanager_native_id"); }
    public static String getAdManagerNativeId2() { return text("admanager_native_id2"); }
    public static String getAdManagerRewardId() { return text("admanager_reward_id"); }
    public static String getAdManagerRewardId2() { return text("admanager_reward_id2"); }

    // ==== Colours, "#RRGGBB" ====
    public static String getBackgroundColor() { return text("background_color"); }
    public static String getButtonColor() { return text("button_color"); }
    public static String getButtonTextColor() { return text("button_text_color"); }
    public static String getTextColor() { return text("text_color"); }

    // ==== Promo, pages and defaults ====
    public static String getTopPromoImage() { return text("top_promo_image"); }
    public static String getTopPromoLink() { return text("top_promo_link"); }
    public static String getGameLink() { return text("game_link"); }
    public static String getPrivacyUrl() { return text("privacy_url"); }
    public static String getContactEmail() { return text("contact_email"); }
    public static String getDefaultCategory() { return text("default_category"); }
}
