/*
 * Contact screen that, when online, shows the shared banner and an optional top quiz panel, plus a
 * back button and an email button that opens a mail app addressed to AdConfig.getContactEmail().
 * The AdManager banner objects are paused, resumed and destroyed with this activity's lifecycle,
 * as on the other screens.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

public class Billboard_contact_activity extends BaseActivity {

    public LinearLayout backButton;
    public ImageView emailButton;

    /**
     * Picks the banner loader from AdManager.bannerPlatform values "1" to "4"; null or any other
     * value loads nothing but still colors rlay_ad. With ads off the container is hidden, and any
     * exception, such as a bad color string, is logged and swallowed.
     */
    public static void showAd(Activity activity, final String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {


                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;

                if (AdManager.bannerPlatform != null) {

                    if (AdManager.bannerPlatform.equals("1")) {

                        AdManager.loadFbBanner(activity, bannerSize);

                    } else if (AdManager.bannerPlatform.equals("2")) {

                        AdManager.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);

                    } else if (AdManager.bannerPlatform.equals("3")) {

                        AdManager.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);

                    } else if (AdManager.bannerPlatform.equals("4")) {

                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        AdManager.bannerRefreshPending = true;
                        AdManager.showBanner(activity, bannerSize);
                    }

                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
                }
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView so the window is
        // full screen from its first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billboard_activity_contact);

        // Offline, neither the banner nor the top quiz panel is touched, so both keep their layout
        // defaults.
        if (AdUtils.isConnected(this)) {
            AdManager.loadPlatforms(this);
            showAd(this, "100");
            RelativeLayout topQuizLayout = findViewById(R.id.rel_topque);
            ImageView topQuizImage = findViewById(R.id.top_qureka);
            if (AdConfig.getTopQuizStatus() == 1) {
                topQuizLayout.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, topQuizImage);
            } else {
                topQuizLayout.setVisibility(View.GONE);
            }
        }

        backButton = findViewById(R.id.layBack);
        emailButton = findViewById(R.id.email);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // A mailto URI with ACTION_VIEW lets any mail app take it; if no app can,
                    // startActivity throws and the catch below only prints the trace.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + AdConfig.getContactEmail()));
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The body holds a store listing address built from getPackageName(), so it
                    // always matches the installed app's package.
                    sendIntent.putExtra(Intent.EXTRA_TEXT
                            , "Share it :https://play.google.com/store/apps/details?id=" + getPackageName());

                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroy() {

        // Banners and the native ad live as statics on AdManager, so each is destroyed here when
        // non-null before super.onDestroy.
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

    @Override
    public void onPause() {
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.pause();

        }
        if (AdManager.admanagerBanner != null) {
            AdManager.admanagerBanner.pause();

        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.resume();
        }
        if (AdManager.admanagerBanner != null) {
            AdManager.admanagerBanner.resume();
        }

        super.onResume();
    }
}
