/*
 * Shows a full-screen about page whose back control returns to the previous screen. When the
 * device is connected it loads the ad platform settings, shows a native ad through showNativeAd,
 * and shows or hides the top image block according to AdConfig. showNativeAd picks the ad network
 * from the shared AdManager.nativePlatform code, and onDestroy releases the static ad objects
 * AdManager holds.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.BaseActivity;

public class Billboard_about_activity extends BaseActivity {

    public LinearLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window has
        // no status bar from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billboard_activity_about);

        backLayout = (LinearLayout) findViewById(R.id.layBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (AdUtils.isConnected(this)) {
            RelativeLayout quekaLayout;
            ImageView quekaImage;
            // Platform settings load before showNativeAd, which reads AdManager.nativePlatform.
            AdManager.loadPlatforms(this);
            showNativeAd(this);

            quekaLayout = (RelativeLayout) findViewById(R.id.rel_topque);
            quekaImage = (ImageView) findViewById(R.id.top_qureka);
            // A status of 1 shows the block and loads its image; any other value hides it.
            if (AdConfig.getTopQuizStatus() == 1) {
                quekaLayout.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, quekaImage);
            } else {
                quekaLayout.setVisibility(View.GONE);
            }
        }
    }


    public static void showNativeAd(final Activity activity) {
        try {
            // The retry counters are reset before the enabled check, so they restart even when ads
            // are off.
            AdManager.admobNativeRetries = 0;
            AdManager.admanagerNativeRetries = 0;
            if (AdConfig.getAdsEnabled() == 1) {
                Log.e("#5native_platform", AdManager.nativePlatform);
                // the platform code picks which ad network serves the native ad
                if (AdManager.nativePlatform != null) {

                    if (AdManager.nativePlatform.equals("1")) {
                        Log.e("#5nativeAdmob_cnt", String.valueOf(AdManager.admobNativeRetries));
                        AdManager.loadFbNative(activity);

                    } else if (AdManager.nativePlatform.equals("2")) {
                        AdManager.loadAdmobNative(activity, AdConfig.getAdmobNativeId());

                    } else if (AdManager.nativePlatform.equals("3")) {
                        AdManager.loadAdmanagerNative(activity, AdConfig.getAdManagerNativeId());

                    } else if (AdManager.nativePlatform.equals("4")) {
                        // The pending flag is set before showNativeAd on AdManager is called.
                        AdManager.nativeShowPending = true;
                        AdManager.showNativeAd(activity);
                    }

                    // The container takes its background color from AdConfig only when a platform
                    // code is present.
                    activity.findViewById(R.id.rlay_native).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
                }
            } else {
                // When ads are disabled, the native container is hidden.
                activity.findViewById(R.id.rlay_native).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception, including a bad color string, is logged and the page stays usable
            // without the ad.
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // These are static AdManager fields, so destroying them here also affects any other screen
        // that shows them.
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.destroy();
        }

        if (AdManager.admanagerBanner != null) {
            AdManager.admanagerBanner.destroy();
        }

        if (AdManager.admanagerNativeAd != null) {
            AdManager.admanagerNativeAd.destroy();
        }
        super.onDestroy();
    }

}
