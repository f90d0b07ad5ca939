/*
 * Settings screen that sets up the same conditional banner and top quiz image as the preview
 * screen, then wires buttons for the about, privacy and contact pages, app sharing and app rating.
 * The three page buttons each call AdManager.showInterstitial and open their page only from the
 * callback's onFinished, so navigation waits for the interstitial step to end. Sharing sends plain
 * text through a system chooser, and rating tries the store app's market URI before falling back
 * to the web store page. Pause, resume and destroy forward to the banner and native ad objects
 * kept in AdManager's static fields.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.ManagedResource;
import unnamed.NativeAdHandle;

public class Billboard_setting_activity extends BaseActivity {
    public LinearLayout layBack;
    public ImageView aboutUsButton;
    public ImageView privacyPolicyButton;
    public ImageView contactUsButton;
    public ImageView shareAppButton;
    public ImageView rateAppButton;

    // Loads the banner for the configured ad platform, or hides the ad area when ads are off.
    public static void showAd(Activity activity, String bannerSize) {
        try {
            // Only an AdConfig value of exactly 1 loads a banner; otherwise rlay_ad is hidden and
            // nothing is loaded.
            if (AdConfig.getAdsEnabled() == 1) {
                // The retry counters are static in AdManager and shared across screens, so they
                // are cleared before this screen starts a load.
                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;

                // With a null platform no loader runs, yet the ad area still gets its background
                // color.
                if (AdManager.bannerPlatform != null) {
                    // "1", "2" and "3" each call a separate loader, "4" sets the pending flag and
                    // calls showBanner, and any other string loads nothing.
                    if (AdManager.bannerPlatform.equals("1")) AdManager.loadFbBanner(activity,bannerSize);
                    else if (AdManager.bannerPlatform.equals("2")) AdManager.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(),bannerSize);
                    else if (AdManager.bannerPlatform.equals("3")) AdManager.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(),bannerSize);
                    else if (AdManager.bannerPlatform.equals("4")) {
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
            // Failures, such as an unreadable color string or a missing rlay_ad view, are only
            // logged so onCreate carries on.
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billboard_activity_setting);

        // Without a connection, no platform loading, banner or quiz image setup happens.
        if (AdUtils.isConnected(this)) {
            AdManager.loadPlatforms(this);
            showAd(this, "100");
            RelativeLayout topQuizLayout = findViewById(R.id.rel_topque);
            ImageView topQuizImage = findViewById(R.id.top_qureka);
            // Exactly 1 shows the quiz layout and loads its image; any other status hides it.
            if (AdConfig.getTopQuizStatus() == 1) {
                topQuizLayout.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, topQuizImage);
            } else {
                topQuizLayout.setVisibility(View.GONE);
            }
        }

        this.layBack = findViewById(R.id.layBack);
        this.aboutUsButton = (ImageView) findViewById(R.id.iv_about_us);
        this.privacyPolicyButton = (ImageView) findViewById(R.id.iv_privacy_policy);
        this.contactUsButton = (ImageView) findViewById(R.id.iv_contact_us);
        this.shareAppButton = (ImageView) findViewById(R.id.iv_share_app);
        this.rateAppButton = (ImageView) findViewById(R.id.iv_rate_app);

        this.layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Billboard_setting_activity.this.onBackPressed();
            }
        });
        
        this.aboutUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The about page opens only inside onFinished; if AdManager never calls it, the
                // tap has no visible effect.
                AdManager.showInterstitial(Billboard_setting_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        Billboard_setting_activity.this.startActivity(new Intent(Billboard_setting_activity.this, Billboard_about_activity.class));
                    }
                });
            }
        });
        
        this.privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same interstitial-then-open order as the about button, for the privacy page.
                AdManager.showInterstitial(Billboard_setting_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        Billboard_setting_activity.this.startActivity(new Intent(Billboard_setting_activity.this, Billboard_privacy_activity.class));
                    }
                });
            }
        });
        
        this.contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order again: the contact page opens only from the interstitial callback.
                AdManager.showInterstitial(Billboard_setting_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        Billboard_setting_activity.this.startActivity(new Intent(Billboard_setting_activity.this, Billboard_contact_activity.class));
                    }
                });
            }
        });
        
        this.shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app name followed by a web store link built from
                // getPackageName.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + Billboard_setting_activity.this.getResources().getString(R.string.app_name) + " app at: https://play.google.com/store/apps/details?id=" + Billboard_setting_activity.this.getPackageName());
                sendIntent.setType("text/plain");
                // The chooser lets the user pick any app that accepts text/plain.
                Billboard_setting_activity.this.startActivity(Intent.createChooser(sendIntent, "Share App"));
            }
        });
        
        this.rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the store app; if no activity handles it,
                    // ActivityNotFoundException sends the user to the https store page instead.
                    Billboard_setting_activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Billboard_setting_activity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Billboard_setting_activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Billboard_setting_activity.this.getPackageName())));
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Pause and resume touch only the two banners held in AdManager.
        ManagedResource managedResource = AdManager.admobBanner;
        if (managedResource != null) {
            managedResource.pause();
        }
        ManagedResource managedResource2 = AdManager.admanagerBanner;
        if (managedResource2 != null) {
            managedResource2.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        ManagedResource managedResource = AdManager.admobBanner;
        if (managedResource != null) {
            managedResource.resume();
        }
        ManagedResource managedResource2 = AdManager.admanagerBanner;
        if (managedResource2 != null) {
            managedResource2.resume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Destroying also releases the native ad handle, which pause and resume leave alone; these
        // are static AdManager fields shared with other screens.
        ManagedResource managedResource = AdManager.admobBanner;
        if (managedResource != null) {
            managedResource.destroy();
        }
        ManagedResource managedResource2 = AdManager.admanagerBanner;
        if (managedResource2 != null) {
            managedResource2.destroy();
        }
        NativeAdHandle nativeAdHandle = AdManager.admanagerNativeAd;
        if (nativeAdHandle != null) {
            nativeAdHandle.destroy();
        }
        super.onDestroy();
    }
}
