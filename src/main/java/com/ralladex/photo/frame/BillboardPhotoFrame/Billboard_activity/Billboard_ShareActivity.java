/*
 * Shows the image just saved by Billboard_EditActivity and offers sharing through a chooser or to
 * specific app packages, plus navigation to the start or creation screens behind interstitial ads.
 * onCreate creates the review client and starts an in-app review request, loads banner ads when
 * connected, then binds views, loads the image and wires listeners. State comes from
 * Billboard_EditActivity's static savedPath and snapshotBitmap, and its watermarkLayout is hidden
 * on back. Banner and native ad objects are held statically in AdManager, and the lifecycle
 * methods pause, resume and destroy them here. A failed review request falls back to a rating
 * dialog.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.io.File;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.DialogBuilder;
import unnamed.ManagedResource;
import unnamed.NativeAdHandle;
import unnamed.PendingTask;
import unnamed.ReviewClient;
import unnamed.ReviewClientFactory;
import unnamed.ReviewData;

public class Billboard_ShareActivity extends Activity implements View.OnClickListener {
    public String appName;
    public ImageView homeButton;
    public ImageView instagramButton;
    public Activity activity = this;
    public ImageView shareButton;
    public ImageView shareImageView;
    public Uri imageUri;
    public ImageView facebookButton;
    public LinearLayout backLayout;
    public RelativeLayout creationLayout;
    public int counter = 0;
    /**
     * Empty until buildShareText runs; each share click rebuilds it.
     */
    public String shareText = "";
    public ImageView whatsappButton;
    public ReviewClient reviewClient;

    /**
     * Completion handler for requestReview. On success it casts the value to ReviewData and
     * launches the review flow; on failure it shows this screen's own rating dialog.
     */
    private void handleReviewRequest(PendingTask result) {
        if (result.isSuccess()) {
            ReviewData reviewData = (ReviewData) result.getValue();
            reviewClient.launchReview(this, reviewData).whenComplete(res -> onReviewFlowDone(res));
        } else {
            showRateDialog();
        }
    }

    /**
     * The positive rating button opens the app's store listing.
     */
    private void onRatePositive(DialogInterface d, int w) {
        openPlayStore();
    }

    public static void onRateNegative(DialogInterface d, int w) {
        d.dismiss();
    }

    public static void onRateNeutral(DialogInterface d, int w) {
        d.dismiss();
    }

    /**
     * Dialog close and review completion need no action; these handlers only satisfy the callback
     * parameters.
     */
    public static void onRateDismissed(DialogInterface d) {
    }

    public static void onReviewFlowDone(PendingTask ignored) {
    }

    /**
     * Same lookup as in Billboard_CreationActivity: uri.getPath() when the query returns no
     * cursor, otherwise the first row's data column, with the cursor closed in finally.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        } finally {
            cursor.close();
        }
    }

    /**
     * When AdConfig enables ads, resets the retry counters, dispatches on the bannerPlatform
     * string to one of four loaders and colours the ad container from AdConfig; otherwise it hides
     * the container. Exceptions are logged, for example the IllegalArgumentException from
     * Color.parseColor on an unparsable colour.
     */
    public static void showBanner(Activity activity, String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                // Both counters restart at zero on each call.
                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;
                // A null platform loads no banner, but the container is still coloured below.
                if (AdManager.bannerPlatform != null) {
                    if (AdManager.bannerPlatform.equals("1")) {
                        AdManager.loadFbBanner(activity, bannerSize);
                    } else if (AdManager.bannerPlatform.equals("2")) {
                        AdManager.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);
                    } else if (AdManager.bannerPlatform.equals("3")) {
                        AdManager.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);
                    } else if (AdManager.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        // The pending-refresh flag is set before AdManager.showBanner is called
                        // for this value.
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

    public final void loadShareImage() {
        // savedPath must already be set by the edit screen, because Uri.parse throws on null.
        imageUri = Uri.parse(Billboard_EditActivity.savedPath);
        // The scan callback may later replace imageUri with the URI that the scanner reports.
        scanImage();
        appName = getString(R.string.app_name).toString();

        // Shows the bitmap held in the static field rather than decoding the saved file.
        Bitmap snapshot = Billboard_EditActivity.snapshotBitmap;
        shareImageView.setImageBitmap(snapshot);
    }

    public final void findViews() {
        shareButton = findViewById(R.id.sharebtn);
        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        facebookButton = findViewById(R.id.fb_btn);
        shareImageView = findViewById(R.id.shareImg);
        homeButton = findViewById(R.id.home);
        backLayout = findViewById(R.id.imgBack);
        creationLayout = findViewById(R.id.creation);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showInterstitial(Billboard_ShareActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(Billboard_ShareActivity.this, Billboard_Start.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // All four share buttons route to this activity's onClick, which switches on the view id.
        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
    }

    public final void setupListeners() {
        creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showInterstitial(Billboard_ShareActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(Billboard_ShareActivity.this, Billboard_CreationActivity.class));
                    }
                });
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The edit screen's static watermarkLayout must be non-null here.
        Billboard_EditActivity.watermarkLayout.setVisibility(View.GONE);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each branch rebuilds shareText first, because every share method reads it.
        switch (view.getId()) {
            case R.id.fb_btn:
                buildShareText();
                shareToSnapchat();
                return;
            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                return;
            case R.id.sharebtn:
                buildShareText();
                shareGeneric();
                return;
            case R.id.whatsapp_btn:
                buildShareText();
                shareToWhatsapp();
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billboard_activity_share);

        // Must be created before requestReview, which uses it.
        reviewClient = ReviewClientFactory.create(this);
        // reviewClient is assigned just above, because requestReview dereferences it.
        requestReview();

        // Banner and Qureka setup run only when isConnected allows it.
        if (AdUtils.isConnected(this)) {
            AdManager.loadPlatforms(this);
            showBanner(this, "100");

            RelativeLayout topQureka = findViewById(R.id.rel_topque);
            ImageView topQurekaImage = findViewById(R.id.top_qureka);
            if (AdConfig.getTopQuizStatus() == 1) {
                topQureka.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, topQurekaImage);
            } else {
                topQureka.setVisibility(View.GONE);
            }
        }

        // findViews must run before loadShareImage (which sets shareImageView) and before
        // setupListeners (which uses creationLayout and backLayout).
        findViews();
        loadShareImage();
        setupListeners();
    }

    @Override
    public void onResume() {
        // Each banner is resumed only if AdManager currently holds one.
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

    @Override
    public void onDestroy() {
        // Releases both banners and the native ad if present; the static AdManager fields are not
        // cleared here.
        ManagedResource managedResource = AdManager.admobBanner;
        if (managedResource != null) {
            managedResource.destroy();
        }
        ManagedResource secondResource = AdManager.admanagerBanner;
        if (secondResource != null) {
            secondResource.destroy();
        }
        NativeAdHandle nativeAdHandle = AdManager.admanagerNativeAd;
        if (nativeAdHandle != null) {
            nativeAdHandle.destroy();
        }
        super.onDestroy();
    }

    public final void shareToSnapchat() {
        // This path checks installation first, whereas shareToInstagram and shareToWhatsapp
        // instead catch the exception from startActivity.
        if (isPackageInstalled("com.snapchat.android", this)) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.setPackage("com.snapchat.android");
            intent.putExtra("android.intent.extra.STREAM", imageUri);
            startActivity(intent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Install snapchat", Toast.LENGTH_LONG).show();
    }

    public void scanImage() {
        Uri uri = imageUri;
        if (uri != null) {
            MediaScannerConnection.scanFile(this, new String[]{new File(getPathFromUri(uri)).toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri scannedUri) {
                    imageUri = scannedUri;
                }
            });
        }
    }

    public final void shareToInstagram() {
        // Without a pre-check, startActivity throws ActivityNotFoundException when the package has
        // no handler, and the broad catch turns that into a toast.
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.setPackage("com.instagram.android");
            intent.putExtra("android.intent.extra.STREAM", imageUri);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_LONG).show();
        }
    }

    public final void shareGeneric() {
        Intent intent = new Intent("android.intent.action.SEND");
        // appName is null only if loadShareImage has not run yet.
        if (appName != null) {
            intent.putExtra("sms_body", appName);
            intent.putExtra("android.intent.extra.SUBJECT", appName);
        }
        intent.setType("image/*");
        // The read-URI grant flag is added only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.putExtra("android.intent.extra.STREAM", imageUri);
        startActivity(Intent.createChooser(intent, "Share image by..."));
    }

    public final void shareToWhatsapp() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            getString(R.string.app_name);
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.putExtra("android.intent.extra.STREAM", imageUri);
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is mapped to false.
     */
    public boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public void buildShareText() {
        // Builds two lines: "Created by :- " plus app_name, then the store details link ending in
        // this package's name, each followed by a newline.
        shareText = ("http://play.google.com/store/apps/details?id=" + activity.getPackageName()) + "\n";
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + shareText;
    }

    public void openPlayStore() {
        String packageName = getPackageName();
        try {
            // Tries the market scheme first; if no app handles it, the web details page is opened
            // instead.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void requestReview() {
        // The result is passed to handleReviewRequest, which picks between the review flow and the
        // dialog.
        reviewClient.requestReview().whenComplete(this::handleReviewRequest);
    }

    /**
     * The positive button opens the store listing; negative and neutral dismiss the dialog;
     * closing runs a no-op handler.
     */
    public final void showRateDialog() {
        new DialogBuilder(this)
            .title(R.string.rate_app_title)
            .message(R.string.rate_app_message)
            .positiveButton(R.string.rate_btn_pos, (d, w) -> onRatePositive(d, w))
            .negativeButton(R.string.rate_btn_neg, (d, w) -> onRateNegative(d, w))
            .neutralButton(R.string.rate_btn_nut, (d, w) -> onRateNeutral(d, w))
            .closeListener(d -> onRateDismissed(d))
            .show();
    }
}
