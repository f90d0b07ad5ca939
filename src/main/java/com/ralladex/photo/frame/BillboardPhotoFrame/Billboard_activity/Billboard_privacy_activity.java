/*
 * Shows the privacy policy by loading AdConfig.getPrivacyUrl() into a JavaScript-enabled WebView.
 * When a page finishes loading, an injected script reads the body text and passes it through the
 * "INTERFACE" bridge into contentView. Like the category screen, it loads a banner and an optional
 * top ad image when connected. It also pauses, resumes and destroys the static AdManager banners
 * with the activity lifecycle.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.ManagedResource;
import unnamed.NativeAdHandle;

public class Billboard_privacy_activity extends BaseActivity {
    public LinearLayout backLayout;

    /**
     * Uses the same platform choice as the category screen: "1" to "4" each select a loader, and
     * disabled ads hide rlay_ad. Exceptions are caught and logged.
     */
    public static void loadAdBanner(Activity activity, String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {

                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;
                String platform = AdManager.bannerPlatform;
                if (platform != null) {
                    if (platform.equals("1")) {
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
                // Applies the background color even when bannerPlatform is null.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));

            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }

        } catch (Exception e) {

            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle savedInstanceState) {

        // Here the fullscreen flags are set before super.onCreate, which the category screen does
        // in the opposite order.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.billboard_activity_privacy);

        // The banner and the top image are requested only when AdUtils reports a connection.
        if (AdUtils.isConnected(this)) {
            AdManager.loadPlatforms(this);
            loadAdBanner(this, "100");
            RelativeLayout topAd = (RelativeLayout) findViewById(R.id.rel_topque);
            ImageView topAdImage = findViewById(R.id.top_qureka);
            if (AdConfig.getTopQuizStatus() == 1) {
                topAd.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, topAdImage);
            } else {
                topAd.setVisibility(View.GONE);
            }
        }

        backLayout = findViewById(R.id.layBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        WebView webView = (WebView) findViewById(R.id.webView);
        final TextView contentView = (TextView) findViewById(R.id.contentView);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript must be on for the javascript: URL in onPageFinished to run and reach the
        // bridge.
        webView.getSettings().setJavaScriptEnabled(true);

        // Object exposed to the page as INTERFACE
        class ContentBridge {
            public TextView textView;

            public ContentBridge(TextView textView) {
                this.textView = textView;
            }

            // Called by the page's script off the main thread, so the text is set on the view's thread.
            @JavascriptInterface
            public void processContent(final String content) {
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(content);
                    }
                });
            }
        }
        // The name "INTERFACE" must match window.INTERFACE in the script injected after the page
        // loads.
        webView.addJavascriptInterface(new ContentBridge(contentView), "INTERFACE");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("TAG", " ==> " + url);
                view.loadUrl(url);
                return true;
            }
        });
        // After a page loads, this reads innerText of the first body element and hands it to
        // processContent, which shows it as plain text in contentView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:window.INTERFACE.processContent(document.getElementsByTagName('body')[0].innerText);");
            }
        });

        webView.loadUrl(AdConfig.getPrivacyUrl());

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Resumes the banners held in static AdManager fields before calling super.
     */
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
     * Pauses the static banners before calling super.
     */
    @Override
    public void onPause() {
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

    /**
     * Destroys both banners and the native ad held by AdManager before the activity ends.
     */
    @Override
    public void onDestroy() {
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
