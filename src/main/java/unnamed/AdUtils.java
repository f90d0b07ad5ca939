/*
 * Static ad helpers and shared ad state used by the screens and AdManager. isConnected gates the
 * ads and network calls. loadImage and openAd send the user to a promo or ad target. The loading
 * dialog and native spinner are held in static fields so a later call can remove what an earlier
 * one showed. customAds is built once, when the class is first used.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.util.List;

/**
 * Ad helpers the screens and AdManager share: the ads gate, the top promo strip, the app's own
 * ads and their links, and the loading indicators shown around ads.
 */
public class AdUtils {
    /** Set once the splash screen is done. */
    public static boolean splashFinished = false;
    /**
     * Filled during class initialisation, so it is built the first time any AdUtils member is
     * used.
     */
    public static List<CustomAd> customAds = CustomAd.fromSettings();

    /**
     * At most one loading dialog exists, because showLoadingDialog dismisses the previous one
     * before making another.
     */
    public static ProgressDialog loadingDialog;
    public static ProgressBar nativeLoader;

    /** True while the device has a connected network: the ads gate, and ApiClient's check. */
    public static boolean isConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /** Puts the top promo picture into the strip; a tap opens the promo link. */
    public static void loadImage(Activity activity, ImageView imageView) {
        Glide.with(activity).load(AdConfig.getTopPromoImage()).into(imageView);
        // The link is read when the picture is tapped, not when it is loaded.
        imageView.setOnClickListener(v -> openLink(activity, AdConfig.getTopPromoLink()));
    }

    /** An app ("1") opens its store page, anything else opens the address in a browser. */
    public static void openAd(Activity activity, String adId, String isApp) {
        if ("1".equals(isApp)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adId)));
                return;
            } catch (ActivityNotFoundException e) {
                // With no app able to take the market link, the same id is opened as a web store
                // page through openLink.
                adId = "https://play.google.com/store/apps/details?id=" + adId;
            }
        }
        openLink(activity, adId);
    }

    static void openLink(Activity activity, String url) {
        try {
            // When no app can open the link, the error is only logged and the user sees nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("#open_link", url + " " + e.getMessage());
        }
    }

    /** Shown for the short delay before a loaded interstitial appears. */
    public static void showLoadingDialog(Activity activity) {
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("Loading ad...");
        // The dialog cannot be cancelled by the user, so it stays until dismissLoadingDialog runs.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared after dismissing, so a second call does nothing.
            loadingDialog = null;
        }
    }

    /** A spinner in the big native slot until the custom native is in place. */
    public static void showNativeLoader(Activity activity) {
        hideNativeLoader();
        nativeLoader = new ProgressBar(activity);
        ((ViewGroup) activity.findViewById(R.id.relAd_bignative)).addView(nativeLoader);
    }

    public static void hideNativeLoader() {
        // The spinner is removed from whatever parent it has, then the reference is dropped even
        // when it was never attached.
        if (nativeLoader != null && nativeLoader.getParent() != null) {
            ((ViewGroup) nativeLoader.getParent()).removeView(nativeLoader);
        }
        nativeLoader = null;
    }
}
