/*
 * Shows the image just saved by Billboard_CreationActivity, read from its static lastImageUri and
 * lastImagePath, and lets the user share it to one of several apps or delete it. onCreate sets up
 * the banner and the optional top quiz image only when AdUtils reports a connection, then binds
 * the views and wires click listeners. Each share button first rebuilds shareText with
 * buildShareText and then calls a static trigger that forwards to the matching share method, so
 * the caption is set before the intent is built. The lifecycle callbacks pause, resume and destroy
 * the banner and native ad objects kept in AdManager's static fields, which other screens use too.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.ManagedResource;
import unnamed.NativeAdHandle;

public class Billboard_priview_activity extends BaseActivity {
    public String appName;
    public ImageView backButton;
    public LinearLayout deleteButton;
    public ImageView fullImage;
    public LinearLayout instagramButton;
    /**
     * Taken from Billboard_CreationActivity.lastImageUri once, in onCreate, and sent as the stream
     * extra by every share method.
     */
    public Uri imageUri;
    public LinearLayout facebookButton;
    public LinearLayout shareButton;
    /**
     * Null until buildShareText runs; every share click listener calls buildShareText before
     * sharing.
     */
    public String shareText;
    public LinearLayout whatsappButton;

    // Loads the banner for the configured ad platform, or hides the ad area when ads are off.
    public static void showAd(Activity activity, String bannerSize) {
        try {
            // Ads are set up only when getAdsEnabled returns exactly 1; any other value hides the
            // rlay_ad area.
            if (AdConfig.getAdsEnabled() == 1) {
                // AdManager holds these counters in static fields shared by every screen, so they
                // are zeroed before this screen's load starts.
                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;

                // A null bannerPlatform skips every loader, but the background color below is
                // still applied.
                if (AdManager.bannerPlatform != null) {
                    // The strings "1" to "3" each pick a different loader, with an id from
                    // AdConfig for "2" and "3"; "4" goes to showBanner instead, and any other
                    // string loads nothing.
                    if (AdManager.bannerPlatform.equals("1")) AdManager.loadFbBanner(activity, bannerSize);
                    else if (AdManager.bannerPlatform.equals("2")) AdManager.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);
                    else if (AdManager.bannerPlatform.equals("3")) AdManager.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);
                    else if (AdManager.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        // The pending flag is set before showBanner is called, so it is already
                        // true during that call.
                        AdManager.bannerRefreshPending = true;
                        AdManager.showBanner(activity, bannerSize);
                    }
                    activity.findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
                }
                // Color.parseColor throws IllegalArgumentException on a string it can't read; the
                // catch below turns that, or a missing rlay_ad view, into a log entry so the
                // screen still opens.
                activity.findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
            } else {
                activity.findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other share methods, this one checks for the package first with
     * isFacebookInstalled and shows a toast instead of starting the intent when it is absent.
     */
    public final void shareToFacebook() {
        if (isFacebookInstalled()) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/text");
            // The same package string is what isFacebookInstalled looks up, so the check and the
            // target stay in step.
            intent.setPackage("com.pb_facebook.katana");
            intent.putExtra("android.intent.extra.TEXT", this.shareText);
            intent.putExtra("android.intent.extra.STREAM", this.imageUri);
            startActivity(intent);
            return;
        }
        Toast.makeText(this, "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
    }



    /**
     * Relies on startActivity throwing when no activity in the named package accepts the send; the
     * catch turns that into a short toast.
     */
    public final void shareToInstagram() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.TEXT", this.shareText);
            intent.setPackage("com.instagram.android");
            intent.putExtra("android.intent.extra.STREAM", this.imageUri);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "instagram not install", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Same pattern as the other share methods: the intent is limited to one package, and a failing
     * startActivity ends in a long toast.
     */
    public final void shareToSnapchat() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            getString(com.ralladex.photo.frame.BillboardPhotoFrame.R.string.app_name);
            getPackageName();
            intent.putExtra("android.intent.extra.TEXT", this.shareText);
            intent.putExtra("android.intent.extra.STREAM", this.imageUri);
            intent.setPackage("com.snapchat.android");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "snapchat doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the caption and the image stream to one fixed package; any exception from
     * startActivity is shown as a toast.
     */
    public final void shareToWhatsapp() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            getString(com.ralladex.photo.frame.BillboardPhotoFrame.R.string.app_name);
            getPackageName();
            intent.putExtra("android.intent.extra.TEXT", this.shareText);
            intent.putExtra("android.intent.extra.STREAM", this.imageUri);
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    public void buildShareText() {
        String shareLink = "http://play.google.com/store/apps/details?id=" + getPackageName();
        this.shareText = "Created by :- " + getResources().getString(com.ralladex.photo.frame.BillboardPhotoFrame.R.string.app_name) + "\n" + shareLink;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package isn't installed, which maps
     * to false; any result means it is present.
     */
    public final boolean isFacebookInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.pb_facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralladex.photo.frame.BillboardPhotoFrame.R.layout.billboard_activity_priview);

        // The banner and the top quiz image are set up only when online; offline, both keep the
        // visibility the layout gives them.
        if (AdUtils.isConnected(this)) {
            // Called before showAd, which reads the static bannerPlatform from AdManager.
            AdManager.loadPlatforms(this);
            showAd(this, "100");
            RelativeLayout topQuizLayout = findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.rel_topque);
            ImageView topQuizImage = findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.top_qureka);
            // A status of exactly 1 shows the quiz layout and loads its image; any other value
            // hides it.
            if (AdConfig.getTopQuizStatus() == 1) {
                topQuizLayout.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, topQuizImage);
            } else {
                topQuizLayout.setVisibility(View.GONE);
            }
        }


        this.appName = getString(com.ralladex.photo.frame.BillboardPhotoFrame.R.string.app_name).toString();
        this.fullImage = findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.imgFull);
        this.backButton = findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.ic_back);
        this.instagramButton = findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.instagram_btn);
        this.whatsappButton = findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.whatsapp_btn);
        this.facebookButton = findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.fb_btn);
        this.shareButton = findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.sharebtn);
        this.deleteButton = findViewById(com.ralladex.photo.frame.BillboardPhotoFrame.R.id.delete);
        // Deletes the file at lastImagePath if it exists, asks the media scanner to rescan that
        // path so the media store catches up, then starts the creation screen and finishes this
        // one.
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String.valueOf(Billboard_CreationActivity.lastImageUri);
                File file = new File(Billboard_CreationActivity.lastImagePath);
                if (file.exists()) {
                    file.getAbsoluteFile().delete();
                }
                // The scan broadcast is sent whether or not a file was deleted.
                Billboard_priview_activity.this.getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(String.valueOf(file)))));
                Billboard_priview_activity.this.startActivity(new Intent(Billboard_priview_activity.this, Billboard_CreationActivity.class));
                Billboard_priview_activity.this.finish();
            }
        });
        // Read once here; a later change to the creation screen's static field doesn't reach this
        // screen.
        this.imageUri = Billboard_CreationActivity.lastImageUri;
        this.fullImage.setImageURI(this.imageUri);
        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Billboard_priview_activity.this.buildShareText();
                Billboard_priview_activity.triggerInstagramShare(Billboard_priview_activity.this);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Billboard_priview_activity.this.onBackPressed();
            }
        });
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Billboard_priview_activity.this.buildShareText();
                Billboard_priview_activity.triggerWhatsappShare(Billboard_priview_activity.this);
            }
        });
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Billboard_priview_activity.this.buildShareText();
                Billboard_priview_activity.triggerFacebookShare(Billboard_priview_activity.this);
            }
        });
        // This button calls triggerSnapchatShare, so it sends to one fixed package rather than
        // opening a chooser.
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Billboard_priview_activity.this.buildShareText();
                Billboard_priview_activity.triggerSnapchatShare(Billboard_priview_activity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys the banners and the native ad before super.onDestroy; because these are static
        // AdManager fields, the objects are destroyed for every screen that uses them.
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

    @Override
    public void onPause() {
        // Only the two banners are paused and resumed; the native ad handle is touched only in
        // onDestroy.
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

    /**
     * The click listeners go through these static forwarders, each of which just calls the
     * matching share method on the given activity.
     */
    public static void triggerInstagramShare(Billboard_priview_activity previewActivity) {
        previewActivity.shareToInstagram();
    }
    public static void triggerWhatsappShare(Billboard_priview_activity previewActivity) {
        previewActivity.shareToWhatsapp();
    }
    public static void triggerFacebookShare(Billboard_priview_activity previewActivity) {
        previewActivity.shareToFacebook();
    }
    public static void triggerSnapchatShare(Billboard_priview_activity previewActivity) {
        previewActivity.shareToSnapchat();
    }
}
