/*
 * Runs ad mediation across four sources picked by string codes: "1" the com.facebook.ads SDK
 * (fields and methods named fb), "2" and "3" the Admob* and AdManager* wrapper types, and "4"
 * house ads from AdUtils.customAds. loadPlatforms turns AdConfig's comma-separated priority
 * strings into four lists, and the head of each list is the current platform code for native,
 * banner, interstitial and rewarded ads. Each load method dispatches on that code, and a failed
 * load calls a next...Platform method that drops the head and loads the following code. Loaded ads
 * and their views sit in public static fields, so show methods render whatever the latest load
 * left there. The show methods report the end of an ad flow through the shared
 * interstitialCallback, then refill the lists and start the next load.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.ralladex.photo.frame.BillboardPhotoFrame.MyAppControl;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * All ad state is held in public static fields. Every activity that calls in therefore reads and
 * replaces one shared set of ads, views and counters. WrongConstant lint is suppressed for the
 * whole class.
 */
@SuppressLint("WrongConstant")
public class AdManager {
    // ==== Interfaces ====
    public interface AdCallback {
        /**
         * Called when an ad flow ends so the caller can carry on. That covers an ad shown and then
         * closed, a call skipped by the interval or the ad settings, and a show that could not
         * happen.
         */
        void onFinished();
    }

    // ==== FB Ad Objects ====
    public static NativeAd fbNativeAd;
    /**
     * Replaced by each loadFbBanner call. showBanner moves it into R.id.native_banner_ad_container
     * after the listener marks it loaded.
     */
    public static AdView fbBannerView;
    /**
     * Null until the first loadFbInterstitial call. showInterstitial shows it only when it is
     * non-null and isAdLoaded() is true, and otherwise falls back to adManagerInterstitial.
     */
    public static InterstitialAd fbInterstitial;
    /**
     * Replaced by each loadFbRewarded call. showRewardedAd shows it only when isAdLoaded() is
     * true.
     */
    public static RewardedInterstitialAd fbRewardedAd;

    // ==== AdMob / Ad Manager Ad Objects ====
    public static NativeAdHandle admanagerNativeAd;

    /**
     * Filled by both loadAdmobRewardPlatform and loadAdmanagerRewardPlatform, so one field serves
     * codes 2 and 3. It is set to null when a load fails and when a shown ad is dismissed.
     */
    public static AdmobRewardedAd admobRewardedAd;
    /**
     * A new view is created on every loadAdmobBanner call, including the retry with the second id.
     * Any reference held to an earlier one goes stale.
     */
    public static AdmobBanner admobBanner;
    /**
     * Replaced on each loadAdmanagerBanner call, including the second-id retry.
     */
    public static AdManagerBanner admanagerBanner;
    /**
     * Written by both interstitial loaders, for codes 2 and 3. onAdShowed sets it to null, so
     * showInterstitial does not offer an ad that is already on screen.
     */
    public static AdManagerInterstitial adManagerInterstitial;
    /**
     * Kept in a field because the listener passes itself again for the second-id retry and for the
     * reload after each dismissal. Every call to loadAdmobInterstitial or
     * loadAdmanagerInterstitial replaces it.
     */
    public static InterstitialLoadListener interstitialLoadListener;

    // ==== UI Views ====
    public static View smallNativeView;
    /**
     * Looked up again from the activity on each fill or show, so it points at the
     * R.id.native_ad_container of the most recent activity passed in.
     */
    public static NativeAdLayout nativeAdLayout;
    /**
     * The inflated fb native layout from the latest populateFbNative call.
     */
    public static LinearLayout fbNativeView;
    /**
     * Hosts either the NativeAdView built for admanagerNativeAd or a custom native. Before each
     * fill, any earlier children are removed.
     */
    public static RelativeLayout bigNativeContainer;
    /**
     * Hosts the admob banner, the admanager banner and the custom banner. showBanner hides it
     * while an fb banner is shown.
     */
    public static RelativeLayout bannerContainer;
    /**
     * Hosts the fb banner. It is hidden whenever a banner of another source or a custom banner is
     * shown.
     */
    public static NativeAdLayout nativeBannerContainer;

    // ==== Callbacks ====
    public static AdCallback interstitialCallback;

    // ==== Retry Counters ====
    public static int admobNativeRetries = 0;
    /**
     * The native, banner and reward counters follow one scheme. 0 means a fresh start, 1 is
     * reached on the first failure and triggers the second-id load, and 3 is set while the second
     * id loads. A failure at 3 moves to the next platform.
     */
    public static int admanagerNativeRetries = 0;
    public static int admobBannerRetries = 0;
    public static int admanagerBannerRetries = 0;
    /**
     * Changed only by showInterstitial, by one per call that gets past the ads-enabled check. Its
     * value modulo getInterstitialInterval() decides whether that call tries to show an ad.
     */
    public static int interstitialCounter = 0;
    public static int admobRewardRetries = 0;
    public static int admanagerRewardRetries = 0;
    /**
     * The interstitial counters use a different scheme from the others. They are reset to 0 by
     * loadInterstitial and set to 1 by every successful load, and a failure while at 1 moves to
     * the next platform.
     */
    public static int admobInterstitialRetries = 0;
    public static int admanagerInterstitialRetries = 0;

    // ==== State Flags ====
    public static boolean customInterstitialEnabled = false;
    /**
     * Set true in onAdShowed and false in onAdDismissed of the interstitial and rewarded ads.
     * Other code can read or set it through setFullScreenAdShowing.
     */
    public static boolean fullScreenAdShowing = false;
    /**
     * Each banner-loaded flag is set by its listener's onAdLoaded and cleared by showBanner when
     * that banner is attached. A loaded banner is therefore attached once per load.
     */
    public static boolean fbBannerLoaded = false;
    public static boolean admobBannerLoaded = false;
    public static boolean admanagerBannerLoaded = false;
    /**
     * showBanner clears it when it attaches any network banner. If it is still true after the
     * three banner checks, a custom banner is shown instead.
     */
    public static boolean bannerRefreshPending = false;
    /**
     * Written through setFbNativeLoaded from the fb native listener. It is true only after the
     * current fbNativeAd has loaded.
     */
    public static boolean fbNativeLoaded=false;
    /**
     * Cleared by showNativeAd when it attaches an fb native or the admanagerNativeAd. If it is
     * still true at the end of showNativeAd, the custom native is shown.
     */
    public static boolean nativeShowPending=false;
    /**
     * Shared by the fb and admob rewarded paths. It is set when the reward is earned and checked
     * and cleared when the ad closes, so the callback fires only for a closed ad whose reward was
     * earned.
     */
    public static boolean rewardPending=false;

    // ==== Custom Ad Indices ====
    public static int adIndex, adIndexAlt;
    /**
     * Indices into AdUtils.customAds drawn by the preloadCustom* methods. The main index of each
     * pair is the one its show method renders. Before the first draw they hold the static default
     * 0.
     */
    public static int smallNativeAdIndex, smallNativeAdIndexAlt;
    /**
     * bigNativeAdIndex is the entry showCustomNative renders. It is drawn again by
     * preloadCustomNative after each show.
     */
    public static int bigNativeAdIndex, bigNativeAdIndexAlt;


    // ==== Platform Priority Lists ====
    public static ArrayList<String> nativePlatforms = new ArrayList<>();
    /**
     * Each list holds platform codes in priority order. next...Platform consumes it from the head,
     * and loadPlatforms refills it.
     */
    public static ArrayList<String> bannerPlatforms = new ArrayList<>();
    public static ArrayList<String> interstitialPlatforms = new ArrayList<>();
    public static ArrayList<String> rewardPlatforms = new ArrayList<>();

    /**
     * The current code for each ad kind, set from the head of its list. "1" is fb, "2" admob, "3"
     * admanager and "4" custom. Rewards have branches for 1 to 3 only, and any other value loads
     * nothing.
     */
    public static String nativePlatform, bannerPlatform, interstitialPlatform, rewardPlatform;

    // ==== Log tags ====
    public static String rewardedTag = "#rew_fb";
    public static String getRewardedTag() {
        return rewardedTag;
    }
    public static String interstitialTag = "#4interstial_fb";
    public static String getInterstitialTag() {
        return interstitialTag;
    }
    public static String nativeTag = "#5native_fb";
    public static String getNativeTag() {
        return nativeTag;
    }



    /**
     * Resets both reward retry counters, so each platform starts its two-id sequence afresh, then
     * starts the load for the current code. Any exception is only printed, and no callback is
     * involved.
     */
    public static void loadRewardPlatform(Activity ctx) {

        try {
            // With ads disabled nothing loads and the counters keep their values.
            if (AdConfig.getAdsEnabled() == 1) {
                admobRewardRetries = 0;
                admanagerRewardRetries = 0;
                // rewardPlatform is null until loadPlatforms or nextRewardPlatform first sets it.
                // Until then this method does nothing.
                if (rewardPlatform != null) {

                    if (rewardPlatform.equals("1")) {
                        loadFbRewarded(ctx);
                    } else if (rewardPlatform.equals("2")) {

                        loadAdmobRewardPlatform(ctx, AdConfig.getAdmobRewardId());
                    } else if (rewardPlatform.equals("3")) {

                        loadAdmanagerRewardPlatform(ctx, AdConfig.getAdManagerRewardId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Loads a rewarded ad for the given unit id into admobRewardedAd. The failure listener drives
     * the fallback from the primary id to getAdmobRewardId2 and then to the next reward platform.
     */
    public static void loadAdmobRewardPlatform(Activity ctx, String addId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdmobRewardedAd.load(ctx, addId,
                adRequest, new RewardedLoadListener() {
                    @Override
                    public void onAdFailedToLoad(LoadError loadAdError) {
                        Log.e("#rewaradmob_fail", loadAdError.getMessage()+"");
                        admobRewardedAd = null;
                        // Trace from a fresh 0. The first failure skips this branch and the count
                        // becomes 1. The branch below then loads the second id and lifts the count
                        // to 3. When that second load fails it finds 3 here and calls
                        // nextRewardPlatform, leaving the count as it is.
                        if (admobRewardRetries == 3) {
                            AdManager.nextRewardPlatform(ctx);

                            Log.e("#rewcutrom", "#rew.reward(activity)");
                        } else {
                            admobRewardRetries = admobRewardRetries + 1;
                        }
                        // True only on the first failure after a reset. When nextRewardPlatform
                        // went on to another platform, loadRewardPlatform has already reset the
                        // count to 0, so this branch is skipped then as well.
                        if (admobRewardRetries == 1) {

                            Log.e("#rewadmob_2", admobRewardRetries + "");
                            // loadAdmobReward starts a separate request whose listener runs this
                            // same logic. Its failure therefore comes back here with the count at
                            // 3.
                            loadAdmobReward(ctx, AdConfig.getAdmobRewardId2());
                            // jump to 3 so the next failure moves on to the next platform
                            admobRewardRetries = admobRewardRetries + 1;
                            admobRewardRetries = admobRewardRetries + 1;

                        }


                    }

                    @Override
                    public void onAdLoaded(AdmobRewardedAd ad) {
                        Log.e("#rewardmob_load", ad + "-" + admobRewardRetries);
                        // A success from either id replaces the stored ad. The retry count is left
                        // unchanged here and is reset only by loadRewardPlatform or
                        // showRewardedAd.
                        admobRewardedAd = ad;
                    }
                });

    }


    /**
     * Named entry point for the second-id retry. It forwards straight to loadAdmobRewardPlatform.
     */
    public static void loadAdmobReward(Activity ctx, String addID) {
        loadAdmobRewardPlatform(ctx,addID);
    }
    /**
     * Follows the same sequence as loadAdmobRewardPlatform, with its own counter and
     * getAdManagerRewardId2 as the second id. It also loads through AdmobRewardedAd.load and
     * stores into admobRewardedAd, so showRewardedAd shows either kind through one field.
     */
    public static void loadAdmanagerRewardPlatform(Activity ctx, String addId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdmobRewardedAd.load(ctx, addId,
                adRequest, new RewardedLoadListener() {
                    @Override
                    public void onAdFailedToLoad(LoadError loadAdError) {
                        Log.e("#rewar_admanager_fail", loadAdError.getMessage()+"");
                        admobRewardedAd = null;
                        // Same 0 → 1 → 3 progression. The first failure retries with the second
                        // id, and the failure of that retry moves on to the next reward platform.
                        if (admanagerRewardRetries == 3) {
                            AdManager.nextRewardPlatform(ctx);

                            Log.e("#rewcutromadmm", "#rew.adman(activity)");
                        } else {
                            admanagerRewardRetries = admanagerRewardRetries + 1;
                        }
                        if (admanagerRewardRetries == 1) {

                            Log.e("#rewadmann_2", admanagerRewardRetries + "");
                            loadAdmanagerReward(ctx, AdConfig.getAdManagerRewardId2());
                            // jump to 3 so the next failure moves on to the next platform
                            admanagerRewardRetries = admanagerRewardRetries + 1;
                            admanagerRewardRetries = admanagerRewardRetries + 1;

                        }


                    }

                    @Override
                    public void onAdLoaded(AdmobRewardedAd ad) {
                        Log.e("#reward_adman_load", ad + "-" + admanagerRewardRetries);
                        // Either id's success replaces admobRewardedAd, the same field the code 2
                        // path uses.
                        admobRewardedAd = ad;

                    }
                });
    }

    /**
     * Named entry point for the admanager second-id retry.
     */
    public static void loadAdmanagerReward(Activity ctx, String addID) {
        loadAdmanagerRewardPlatform(ctx,addID);
    }
    /**
     * Drops the failed head and, if another code remains, makes it current and loads it. Example:
     * ["2","3"] becomes ["3"], and code 3 loads. When the last code is dropped the list is left
     * empty, and rewardPlatform keeps the failed code until loadPlatforms refills the list.
     */
    public static void nextRewardPlatform(Activity ctx) {
        if (rewardPlatforms.size() != 0) {
            rewardPlatforms.remove(0);
            if (rewardPlatforms.size() != 0) {
                rewardPlatform = rewardPlatforms.get(0);
                Log.e("#platform_next_reward", rewardPlatforms.get(0));
                loadRewardPlatform(ctx);
            }
        }
    }

    /**
     * Creates and loads a new fb rewarded ad on each call, replacing fbRewardedAd. The listener's
     * completion and close events drive interstitialCallback, and a load error hands over to the
     * next reward platform.
     */
    public static void loadFbRewarded(Activity ctx) {
        // Create the rewarded video ad

        fbRewardedAd = new RewardedInterstitialAd(ctx,
                AdConfig.getFbRewardedId());

        RewardedInterstitialAdListener rewardedInterstitialAdListener =
                new RewardedInterstitialAdListener() {


                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Rewarded ad is loaded and ready to be displayed
                        Log.e(AdManager.getRewardedTag(), "Rewarded video ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Rewarded ad clicked
                        Log.e(AdManager.getRewardedTag(), "Rewarded video ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Rewarded ad impression logged
                        Log.e(AdManager.getRewardedTag(), "Rewarded video ad impression logged!");
                    }

                    // Marks the reward as earned. onFinished waits for the close event that
                    // follows.
                    @Override
                    public void onRewardedInterstitialCompleted() {
                        // Rewarded ad completed
                        rewardPending = true;
                    }


                    // If the ad is closed without onRewardedInterstitialCompleted, rewardPending
                    // stays false and the stored callback is not invoked.
                    @Override
                    public void onRewardedInterstitialClosed() {
                        // Rewarded ad closed
                        if (rewardPending) {
                            rewardPending = false;
                            // This is the callback stored by the latest call to showRewardedAd,
                            // showInterstitial or showCustomInterstitial.
                            interstitialCallback.onFinished();
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        Log.e(AdManager.getRewardedTag(), "Rewarded video ad failed to load: " + error.getErrorMessage());
                        // fb has a single rewarded id, so the first error moves straight to the
                        // next reward platform.
                        nextRewardPlatform(ctx);
                    }
                };

        fbRewardedAd.loadAd(
                fbRewardedAd.buildLoadAdConfig()
                        .withAdListener(rewardedInterstitialAdListener)
                        .build());
    }

    /**
     * Creates and loads a new fb interstitial into fbInterstitial on each call. showInterstitial
     * displays it later, and onInterstitialDismissed reports the end through interstitialCallback.
     */
    public static void loadFbInterstitial(Activity ctx) {
        fbInterstitial = new InterstitialAd(ctx, AdConfig.getFbInterstitialId());

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.e(AdManager.getInterstitialTag(), "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(AdManager.getInterstitialTag(), "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(AdManager.getInterstitialTag(), "Interstitial ad failed to load: " + error.getErrorMessage());
                // There is no second fb id, so one error moves to the next interstitial platform.
                nextInterstitialPlatform(ctx);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(AdManager.getInterstitialTag(), "Interstitial ad dismissed.");
                // Reports the end of the flow to whichever callback the latest show call stored.
                interstitialCallback.onFinished();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(AdManager.getInterstitialTag(), "Interstitial ad displayed.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(AdManager.getInterstitialTag(), "Interstitial ad impression logged!");
            }
        };

        fbInterstitial.loadAd(
                fbInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }



    /**
     * Loads an interstitial with getAdmobInterstitialId into adManagerInterstitial, loading
     * through MyAppControl.getAppContext(). The activity is only passed on to
     * nextInterstitialPlatform. The listener stored in interstitialLoadListener handles the
     * second-id retry and the reload after each dismissal.
     */
    public static void loadAdmobInterstitial( final Activity activity) {

            AdRequest adRequest = new AdRequest.Builder().build();


            interstitialLoadListener = new InterstitialLoadListener() {
                @Override
                public void onAdFailedToLoad(LoadError loadAdError) {
                    Log.e("#4inter_admob_fail", admobInterstitialRetries + "-" + AdConfig.getAdmobInterstitialId());
                    // Trace from a fresh 0. The first failure skips this branch, counts to 1 and
                    // requests the second id. If that fails it arrives here at 1, moves to the
                    // next platform, and then the count goes on to 2.
                    if (admobInterstitialRetries == 1) {
                        nextInterstitialPlatform(activity);
                        Log.e("#4intercutrom", "#4inter.customNativeAd(activity)");
                    }
                    admobInterstitialRetries = admobInterstitialRetries + 1;

                    if (admobInterstitialRetries == 1) {
                        Log.e("#4interadmob_2", admobInterstitialRetries + "");
                        AdRequest adRequest2 = new AdRequest.Builder().build();


                        Log.e("#4inter_admbbb_2", AdConfig.getAdmobInterstitialId2());
                        // The retry passes whatever listener interstitialLoadListener holds at
                        // this moment, so that listener's logic handles the result.
                        AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId2(),
                                adRequest2, interstitialLoadListener);
                    }

                }

                @Override
                public void onAdLoaded(AdManagerInterstitial interstitial) {
                    Log.e("#4inter_admobload_", admobInterstitialRetries + "-" + AdConfig.getAdmobInterstitialId());

                    // Setting 1 after a success means a later failure, such as of the reload after
                    // dismissal, goes straight to the next platform instead of retrying the second
                    // id.
                    admobInterstitialRetries = 1;
                    adManagerInterstitial = interstitial;

                    // This full-screen callback belongs to the interstitial just loaded. A new
                    // load installs a new one on its own ad.
                    adManagerInterstitial.setFullScreenCallback(new FullScreenCallback() {
                        @Override
                        public void onAdDismissed() {
                            // fullScreenAdShowing is true from onAdShowed until this dismissal.
                            fullScreenAdShowing = false;
                            if (interstitialCallback != null) {
                                interstitialCallback.onFinished();
                            }


                            // Reloads with the primary id as soon as the ad is closed, so an
                            // interstitial can be ready for the next show. The result goes through
                            // the stored listener.
                            AdRequest adRequest2 = new AdRequest.Builder().build();
                            AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId(),
                                    adRequest2, interstitialLoadListener);
                        }

                        @Override
                        public void onAdFailedToShow(ShowError adError) {

                        }


                        @Override
                        public void onAdShowed() {
                            // fullScreenAdShowing reports that an interstitial is on screen.
                            fullScreenAdShowing = true;
                            // Clearing the field stops showInterstitial from showing the same ad
                            // object again. The callback installed on the ad still fires on
                            // dismissal.
                            adManagerInterstitial = null;
                        }
                    });
                }


            };

            AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId(),
                    adRequest, interstitialLoadListener);



    }

    /**
     * Same flow as loadAdmobInterstitial, but with AdManagerRequest, getAdManagerInterstitialId
     * and its second id, and its own counter. Both loaders write adManagerInterstitial and
     * interstitialLoadListener.
     */
    public static void loadAdmanagerInterstitial(final Activity activity) {

            AdManagerRequest adRequest = new AdManagerRequest.Builder().build();


            interstitialLoadListener = new InterstitialLoadListener() {
                @Override
                public void onAdFailedToLoad(LoadError loadAdError) {
                    Log.e("#4inter_admang_fail", admanagerInterstitialRetries + "-" + AdConfig.getAdManagerInterstitialId());
                    // Same trace as the admob interstitial. The first failure (0 → 1) requests the
                    // second id, and a failure while at 1 moves to the next platform.
                    if (admanagerInterstitialRetries == 1) {
                        nextInterstitialPlatform(activity);
                    }

                    admanagerInterstitialRetries = admanagerInterstitialRetries + 1;
                    if (admanagerInterstitialRetries == 1) {
                        Log.e("#4interadman_2", admanagerInterstitialRetries + "");
                        AdManagerRequest adRequest2 = new AdManagerRequest.Builder().build();
                        Log.e("#4inter_adman_2", AdConfig.getAdManagerInterstitialId2());
                        AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId2(),
                                adRequest2, interstitialLoadListener);
                    }


                }

                @Override
                public void onAdLoaded(AdManagerInterstitial interstitial) {

                    Log.e("#4inter_admanager", admanagerInterstitialRetries + "-" + AdConfig.getAdManagerInterstitialId());

                    // After a success the count sits at 1, so the next failure skips the second id
                    // and moves on.
                    admanagerInterstitialRetries = 1;
                    adManagerInterstitial = interstitial;


                    adManagerInterstitial.setFullScreenCallback(new FullScreenCallback() {
                        @Override
                        public void onAdDismissed() {
                            fullScreenAdShowing = false;
                            if (interstitialCallback != null) {
                                interstitialCallback.onFinished();
                            }
                            AdManagerRequest adRequest2 = new AdManagerRequest.Builder().build();
                            // Reloads with the primary id once the ad is closed, through the
                            // stored listener.
                            AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId(),
                                    adRequest2, interstitialLoadListener);
                        }

                        @Override
                        public void onAdFailedToShow(ShowError adError) {

                        }


                        @Override
                        public void onAdShowed() {
                            fullScreenAdShowing = true;
                            adManagerInterstitial = null;
                        }
                    });
                }


            };

            AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId(),
                    adRequest, interstitialLoadListener);


    }

    /**
     * Resets both interstitial counters, then dispatches on the current code. Codes 1 to 3 start a
     * network load. Code 4 loads nothing and only sets customInterstitialEnabled, which
     * showInterstitial checks when no network interstitial is ready. Exceptions are logged and
     * swallowed.
     */
    public static void loadInterstitial(final Activity activity) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {

                admobInterstitialRetries = 0;
                admanagerInterstitialRetries = 0;
                if (interstitialPlatform != null) {

                    if (interstitialPlatform.equals("1")) {
                        loadFbInterstitial(activity);
                    } else if (interstitialPlatform.equals("2")) {
                        loadAdmobInterstitial(activity);
                    } else if (interstitialPlatform.equals("3")) {
                        loadAdmanagerInterstitial(activity);
                    } else if (interstitialPlatform.equals("4")) {
                        // Setting this flag is all that code 4 does at load time. The dialog
                        // itself is built by showCustomInterstitial when it is shown.
                        customInterstitialEnabled = true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("#4catch_ad110", e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Starts a new fb native load, replacing fbNativeAd. On success it marks the ad loaded and
     * renders it through showNativeAd. On error it hands over to the next native platform.
     */
    public static void loadFbNative(final Activity activity) {
        fbNativeAd = new NativeAd(activity, AdConfig.getFbNativeId());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(AdManager.getNativeTag(), "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(AdManager.getNativeTag(), "Native ad failed to load: " + adError.getErrorMessage());
                // fb has a single native id, so one error moves on.
                nextNativePlatform(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.e(AdManager.getNativeTag(), "Native ad is loaded and ready to be displayed!");
                // Ignore a loaded ad that is not the current one
                if (fbNativeAd == null || fbNativeAd != ad) {
                    // A result from an earlier request arrives after a later loadFbNative call has
                    // already replaced fbNativeAd. It is dropped and the loaded flag cleared, so
                    // only the newest request is rendered.
                    setFbNativeLoaded(false);

                    return;
                }

                setFbNativeLoaded(true);


                // showNativeAd checks fbNativeAd.isAdLoaded() itself and fills
                // R.id.native_ad_container of this activity.
                showNativeAd(activity);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.e(AdManager.getNativeTag(), "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(AdManager.getNativeTag(), "Native ad impression logged!");
            }
        };

        // load config
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build());
    }
    /**
     * Setter that returns the value just stored, so callers can use it inline.
     */
    public static boolean setFbNativeLoaded(boolean b) {
        fbNativeLoaded=b;
        return fbNativeLoaded;
    }


    /**
     * Builds a native loader for the given unit id with video starting muted, and stores a loaded
     * ad in admanagerNativeAd before showing it. Failures follow the primary id →
     * getAdManagerNativeId2 → next platform sequence. The listeners and settings are set on the
     * builder before build(), and loadManagerAd then starts the request.
     */
    public static void loadAdmanagerNative(final Activity activity, final String addID) {
        AdmobLoaderBuilder.Builder builder = new AdmobLoaderBuilder.Builder(activity, addID);

        builder.forNativeAd(new NativeAdHandle.LoadListener() {
            @Override public void onNativeAdLoaded(NativeAdHandle ad) {


                Log.e("#5nativeAdmanager_load",admanagerNativeRetries+"="+addID);
                // An ad that arrives while the activity is finishing, destroyed or being recreated
                // is destroyed at once rather than bound to views of that activity.
                if (activity.isDestroyed() || activity.isFinishing()
                        || activity.isChangingConfigurations()) {
                    ad.destroy();
                    return;
                }
                // admanagerNativeAd holds one ad for both native loaders, so the ad it replaces is
                // destroyed first.
                if (admanagerNativeAd != null) {
                    admanagerNativeAd.destroy();
                }
                // A success resets the count, so a later failure starts over with the second-id
                // retry.
                admanagerNativeRetries = 0;
                admanagerNativeAd = ad;



                showNativeAd(activity);



            }
        });

        VideoSettings videoOptions =
                new VideoSettings.Builder()
                        .setStartMuted(true)
                        .build();
        NativeAdSettings adOptions =
                new NativeAdSettings.Builder()
                        .setVideoSettings(videoOptions)
                        .build();
        builder.withNativeAdSettings(adOptions);


        builder.withAdListener(new AdLoadListener() {
            @Override
            public void onAdFailedToLoad(LoadError loadAdError) {


                Log.e("#5Admanager_fail",admanagerNativeRetries+"="+addID);
                // Trace: the first failure goes 0 → 1, reloads with the second id and jumps to 3.
                // That load's failure finds 3 here and moves to the next native platform.
                if (admanagerNativeRetries == 3) {
                    nextNativePlatform(activity);
                    Log.e("#5admncutrom", "Admanage.customNativeAd(activity)");
                } else {
                    admanagerNativeRetries = admanagerNativeRetries + 1;
                }
                if (admanagerNativeRetries == 1) {
                    Log.e("#5Admanage_2", admanagerNativeRetries+"="+addID);

                    loadAdmanagerNative(activity, AdConfig.getAdManagerNativeId2());
                    // jump to 3 so the next failure moves on to the next platform
                    admanagerNativeRetries = admanagerNativeRetries + 1;
                    admanagerNativeRetries = admanagerNativeRetries + 1;

                }
            }
        }).build().loadManagerAd(new AdManagerRequest.Builder().build());
    }

    /**
     * Example: ["3","4"], after code 3 gives up, becomes ["4"], and loadNativePlatform then shows
     * the custom native. When the last entry is dropped the list is empty and nothing more loads
     * until loadPlatforms refills it.
     */
    public static void nextNativePlatform(Activity ctx) {

        if (nativePlatforms.size() != 0) {
            nativePlatforms.remove(0);


            if (nativePlatforms.size() != 0) {
                nativePlatform = nativePlatforms.get(0);
                Log.e("#5platform_next_native", nativePlatforms.get(0));

                loadNativePlatform(ctx);


            }
        }
    }

    /**
     * Inflates the fb native layout into R.id.native_ad_container, fills the text fields from the
     * ad, and registers the view for interaction. unregisterView first drops the ad's earlier
     * registration so it can be registered with the new views. The clickable list passed to the
     * SDK holds the title and the call-to-action.
     */
    public static void populateFbNative(Activity context, NativeAd nativeAdFb)
    {

        // inflate nativeAdFb into nativeAdContainer
        nativeAdFb.unregisterView();
        nativeAdLayout = (NativeAdLayout) context.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        fbNativeView = (LinearLayout) inflater.inflate(R.layout.billboard_native_ad_layout_fb, nativeAdLayout, false);
        nativeAdLayout.addView(fbNativeView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) context.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAdFb, nativeAdLayout);
        // Emptying the choices container first leaves exactly one AdOptionsView, bound to this ad
        // and layout.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = fbNativeView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = fbNativeView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = fbNativeView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = fbNativeView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = fbNativeView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = fbNativeView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fbNativeView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAdFb.getAdvertiserName());
        nativeAdBody.setText(nativeAdFb.getAdBodyText());
        nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAdFb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());
        sponsoredLabel.setText(nativeAdFb.getSponsoredTranslation());

        List < View > clickableViews = new ArrayList < > ();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAdFb.registerViewForInteraction(
                fbNativeView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }







    /**
     * Resets both native counters, then dispatches on nativePlatform. Codes 1 to 3 start network
     * loads, and on success those call showNativeAd. Code 4 shows the custom native when custom
     * ads are enabled and otherwise hides R.id.relAd_bignative. Exceptions are logged and
     * swallowed.
     */
    public static void loadNativePlatform(Activity ctx) {
        try {
            // The counters are reset before the ads-enabled check, so they are zeroed even when
            // ads are off.
            admobNativeRetries = 0;
            admanagerNativeRetries = 0;

            if (AdConfig.getAdsEnabled() == 1) {
                Log.e("#5native_platform_1", nativePlatform);
                if (nativePlatform != null) {

                    if (nativePlatform.equals("1")) {

                        Log.e("#5nativeAdmob_cnt_1", String.valueOf(admobNativeRetries));
                        AdManager.loadFbNative(ctx);
                    } else if (nativePlatform.equals("2")) {
                        loadAdmobNative(ctx, AdConfig.getAdmobNativeId());
                    } else if (nativePlatform.equals("3")) {
                        loadAdmanagerNative(ctx, AdConfig.getAdManagerNativeId());
                    } else if (nativePlatform.equals("4")) {

                        if (AdConfig.getAdsEnabled() == 1 && AdConfig.getCustomAdsEnabled() == 1) {
                            bigNativeContainer = (RelativeLayout) ctx.findViewById(R.id.relAd_bignative);
                            // The container must be visible before showCustomNative fills it.
                            bigNativeContainer.setVisibility(View.VISIBLE);

                            AdManager.showCustomNative(ctx);
                        } else {
                            bigNativeContainer = (RelativeLayout) ctx.findViewById(R.id.relAd_bignative);
                            bigNativeContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Renders the native ads currently held into this activity. A loaded fbNativeAd goes into
     * R.id.native_ad_container, and admanagerNativeAd goes into R.id.relAd_bignative. Both checks
     * run in turn, so if both ads are held the second branch sets the final visibilities. If
     * neither branch cleared nativeShowPending, the custom native is shown or the big container
     * hidden.
     */
    public static void showNativeAd(Activity ctx) {

        try {
            if (AdConfig.getAdsEnabled() == 1) {
                bigNativeContainer = (RelativeLayout) ctx.findViewById(R.id.relAd_bignative);
                nativeAdLayout = (NativeAdLayout) ctx.findViewById(R.id.native_ad_container);
                if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
                    if (fbNativeAd != null) {
                        Log.e("#5native_FBshow", "-" + fbNativeAd);
                        nativeAdLayout.setVisibility(View.VISIBLE);
                        bigNativeContainer.setVisibility(View.GONE);
                        nativeShowPending = false;
                        AdManager.populateFbNative(ctx, fbNativeAd);
                    }
                }

                // admanagerNativeAd is filled by both loadAdmobNative and loadAdmanagerNative, so
                // this branch serves codes 2 and 3.
                if (admanagerNativeAd != null) {

                    Log.e("#5native_Admshow", "-" + admanagerNativeAd);
                    nativeAdLayout.setVisibility(View.GONE);
                    bigNativeContainer.setVisibility(View.VISIBLE);

                    // Inflating with a null root drops the layout's own root layout params, and
                    // addView later gives the view the container's default params.
                    NativeAdView adView = (NativeAdView) ctx.getLayoutInflater()
                            .inflate(R.layout.billboard_item_mainlaynative, null);

                    // The view is filled completely before it is attached to the container.
                    populateAdmanagerNative(admanagerNativeAd, adView);

                    try {
                        // Removes the previous ad view so the container shows only this one.
                        bigNativeContainer.removeAllViews();

                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                    nativeShowPending = false;
                    bigNativeContainer.addView(adView);
                }

                // Acts only if the flag was already set when this call began and neither network
                // branch cleared it.
                if (nativeShowPending == true) {

                    if (AdConfig.getAdsEnabled() == 1 && AdConfig.getCustomAdsEnabled() == 1) {
                        bigNativeContainer.setVisibility(View.VISIBLE);

                        AdManager.showCustomNative(ctx);
                    } else {
                        bigNativeContainer.setVisibility(View.GONE);
                    }

                }

            }

        } catch (Exception e) {

            Log.e("#5catch_ad11", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Binds a loaded native ad into the NativeAdView. It registers each asset view, applies
     * AdConfig colors, fills or hides each asset depending on whether the ad provides it, and then
     * attaches the ad with setNativeAd. If Color.parseColor rejects a configured string it throws,
     * and the catch leaves the view partly filled.
     */
    public static void populateAdmanagerNative(NativeAdHandle nativeAd, NativeAdView adView) {


        try {
            com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(R.id.ad_media);
            // Each asset view is registered on the NativeAdView so the ad SDK knows which view
            // shows which asset once setNativeAd is called.
            adView.setMediaView(mediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            LinearLayout native_bg = (LinearLayout) adView.findViewById(R.id.native_bg);
            TextView ad_text = (TextView) adView.findViewById(R.id.ad_text);
            RatingBar stars = (RatingBar) adView.findViewById(R.id.ad_stars);


            // Configured colors must be strings that Color.parseColor accepts, such as "#RRGGBB".
            // With no background configured, the fixed default "#D6CFCF" is used.
            if (AdConfig.getBackgroundColor() != null) {
                native_bg.setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
            } else {
                native_bg.setBackgroundColor(Color.parseColor("#D6CFCF"));
            }

            // Text colors change only when configured. Otherwise the layout's own colors remain.
            if (AdConfig.getButtonTextColor() != null) {
                ((TextView) adView.getCallToActionView()).setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));
            ad_text.setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));
            }
            if (AdConfig.getTextColor() != null) {
                ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(AdConfig.getTextColor()));
                ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(AdConfig.getTextColor()));
                ((TextView) adView.getAdvertiserView()).setTextColor(Color.parseColor(AdConfig.getTextColor()));
                ((TextView) adView.getPriceView()).setTextColor(Color.parseColor(AdConfig.getTextColor()));
                ((TextView) adView.getStoreView()).setTextColor(Color.parseColor(AdConfig.getTextColor()));
            }

            // The button color also tints the star rating's progress drawable. It falls back to
            // "#000000", like the call-to-action tint.
            if (AdConfig.getButtonColor() != null) {
                ad_text.setBackgroundColor(Color.parseColor(AdConfig.getButtonColor()));
                stars.getProgressDrawable().setColorFilter(Color.parseColor(AdConfig.getButtonColor()), PorterDuff.Mode.SRC_ATOP);
            } else {
                ad_text.setBackgroundColor(Color.parseColor("#000000"));
                stars.getProgressDrawable().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            // Double check for body, icon and call to action before displaying them.
            if (nativeAd.getBody() == null) {
                // A missing asset is hidden with INVISIBLE, which keeps its space in the layout.
                // Only the icon uses GONE and collapses.
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }


            // The call-to-action text is set even when the ad has none, after the view has been
            // hidden.
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                // Also apply background tint
                ((TextView) adView.getCallToActionView()).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor() != null ? AdConfig.getButtonColor() : "#000000")));
            }
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
            // getStarRating is a boxed value, so null means the ad carries no rating and the bar
            // is hidden.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Hand the populated view over to the native ad.
            adView.setNativeAd(nativeAd);

            VideoControl vc = nativeAd.getMediaContent().getVideoController();

            if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
                // The lifecycle callback only forwards onVideoEnd to the default implementation.
                vc.setVideoLifecycleCallbacks(new VideoControl.LifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * Same loader setup as loadAdmobNative's counterpart, loadAdmanagerNative, but with its own
     * counter, getAdmobNativeId2 as the second id, and loadAd with an AdRequest. It stores into
     * the same admanagerNativeAd field, so a success from either source replaces the other's ad.
     */
    public static void loadAdmobNative(Activity ctx, String addID) {
        AdmobLoaderBuilder.Builder builder = new AdmobLoaderBuilder.Builder(ctx, addID);


        builder.forNativeAd(new NativeAdHandle.LoadListener() {
            @Override public void onNativeAdLoaded(NativeAdHandle ad) {

                Log.e("#5nativAdmob_loadSqe", admobNativeRetries+"="+addID);
                // A late ad for an activity that is finishing, destroyed or changing configuration
                // is destroyed without being shown.
                if (ctx.isDestroyed() || ctx.isFinishing()
                        || ctx.isChangingConfigurations()) {
                    ad.destroy();
                    return;
                }
                if (admanagerNativeAd != null) {
                    admanagerNativeAd.destroy();
                }
                // A success resets the count, so a later failure tries the second id again.
                admobNativeRetries = 0;
                admanagerNativeAd = ad;
                showNativeAd(ctx);



            }
        });

        VideoSettings videoOptions =
                new VideoSettings.Builder()
                        .setStartMuted(true)
                        .build();
        NativeAdSettings adOptions =
                new NativeAdSettings.Builder()
                        .setVideoSettings(videoOptions)
                        .build();
        builder.withNativeAdSettings(adOptions);


        builder.withAdListener(new AdLoadListener() {
            @Override
            public void onAdFailedToLoad(LoadError loadAdError) {


                Log.e("#5admob_fail",admobNativeRetries+"="+addID);
                // Trace: the first failure goes 0 → 1, reloads with getAdmobNativeId2 and jumps to
                // 3. That load's failure finds 3 and moves to the next native platform.
                if (admobNativeRetries == 3) {
                    nextNativePlatform(ctx);
                    Log.e("#5cutrom", "AdManager.customNativeAd(activity)");
                } else {
                    admobNativeRetries = admobNativeRetries + 1;
                }
                if (admobNativeRetries == 1) {
                    Log.e("#5admob_2", admobNativeRetries+"");

                    loadAdmobNative(ctx, AdConfig.getAdmobNativeId2());
                    // jump to 3 so the next failure moves on to the next platform
                    admobNativeRetries = admobNativeRetries + 1;
                    admobNativeRetries = admobNativeRetries + 1;

                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates a new banner for the unit id, sized by bannerSize: "50" gives BANNER, "100" gives
     * LARGE_BANNER, and any other value BANNER. On load it sets admanagerBannerLoaded and calls
     * showBanner. On failure it runs the primary id → second id → next platform sequence, passing
     * bannerSize along.
     */
    public static void loadAdmanagerBanner( final Activity ctx, String addID,String bannerSize) {
        admanagerBanner = new AdManagerBanner(ctx);

        if (bannerSize.equals("50")){

            admanagerBanner.setAdSize(BannerSize.BANNER);
        }else if (bannerSize.equals("100")){

            admanagerBanner.setAdSize(BannerSize.LARGE_BANNER);
        }else{
            admanagerBanner.setAdSize(BannerSize.BANNER);
        }


        admanagerBanner.setAdUnitId(addID);
        AdManagerRequest adRequest = new AdManagerRequest.Builder()
                .build();

        admanagerBanner.loadAd(adRequest);

        admanagerBanner.setAdListener(new AdLoadListener() {
            @Override
            public void onAdFailedToLoad(LoadError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                admanagerBannerLoaded = false;
                // Trace: the first failure goes 0 → 1, loads getAdManagerBannerId2 and jumps to 3.
                // That load's failure finds 3 here and moves to the next banner platform.
                if (admanagerBannerRetries == 3) {
                    nextBannerPlatform(ctx,bannerSize);
                    Log.e("#1banadm", "admbanner.banner_cnt(activity)");
                } else {
                    admanagerBannerRetries = admanagerBannerRetries + 1;
                }
                Log.println(Log.ASSERT, "admbanner_cnt", admanagerBannerRetries + "");
                if (admanagerBannerRetries == 1) {
                    Log.e("#1banadmn_2", String.valueOf(admanagerBannerRetries));

                    Log.println(Log.ASSERT, "admbanner_cnt1" + "1", admanagerBannerRetries + "");
                    loadAdmanagerBanner(ctx, AdConfig.getAdManagerBannerId2(),bannerSize);
                    // jump to 3 so the next failure moves on to the next platform
                    admanagerBannerRetries = admanagerBannerRetries + 1;
                    admanagerBannerRetries = admanagerBannerRetries + 1;


                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("#1ban_adman_load", admanagerBannerRetries +"-"+AdConfig.getAdManagerBannerId());
                // Reset on success, so a later failure tries the second id again.
                admanagerBannerRetries = 0;
                admanagerBannerLoaded = true;
                // showBanner attaches this banner and clears the flag set just before.
                AdManager.showBanner(ctx,bannerSize);
            }
        });


    }
    /**
     * Same as loadAdmanagerBanner for the admob source, with an AdRequest, admobBannerRetries and
     * getAdmobBannerId2. A new AdmobBanner replaces admobBanner on each call.
     */
    public static void loadAdmobBanner( final Activity ctx, String addID,String bannerSize) {
        admobBanner = new AdmobBanner(ctx);

        if (bannerSize.equals("50")){

            admobBanner.setAdSize(BannerSize.BANNER);
        }else if (bannerSize.equals("100")){

            admobBanner.setAdSize(BannerSize.LARGE_BANNER);
        }else{
            admobBanner.setAdSize(BannerSize.BANNER);
        }

        Log.e("#1ban_call_", String.valueOf(admobBannerRetries) +"-"+addID);
        admobBanner.setAdUnitId(addID);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        admobBanner.loadAd(adRequest);


        admobBanner.setAdListener(new AdLoadListener() {
            @Override
            public void onAdFailedToLoad(LoadError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                admobBannerLoaded = false;
                Log.e("#1ban_adbb_fail", String.valueOf(admobBannerRetries) +"-"+addID);
                // Trace: the first failure goes 0 → 1, loads getAdmobBannerId2 and jumps to 3.
                // That load's failure finds 3 here and moves to the next banner platform.
                if (admobBannerRetries == 3) {
                    Log.e("#1ban_next", "nextttt");
                    nextBannerPlatform(ctx,bannerSize);
                } else {
                    admobBannerRetries = admobBannerRetries + 1;
                }
                Log.println(Log.ASSERT, "#1ban_1", String.valueOf(admobBannerRetries));
                Log.println(Log.ASSERT, "#1ban_2", String.valueOf(admobBannerRetries));
                if (admobBannerRetries == 1) {
                    Log.e("#1banadmob_2", String.valueOf(admobBannerRetries));

                    loadAdmobBanner(ctx, AdConfig.getAdmobBannerId2(),bannerSize);
                    // jump to 3 so the next failure moves on to the next platform
                    admobBannerRetries = admobBannerRetries + 1;
                    admobBannerRetries = admobBannerRetries + 1;

                }

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("#1ban_admob_load1", String.valueOf(admobBanner));
                // Reset on success so the next failure starts again with the second id.
                admobBannerRetries = 0;
                admobBannerLoaded = true;
                AdManager.showBanner(ctx,bannerSize);
            }
        });
    }
    /**
     * Creates a new fb banner on each call: "50" gives BANNER_HEIGHT_50, "100" gives
     * BANNER_HEIGHT_90, and any other value height 50. There is one fb id, so the first error
     * moves to the next banner platform.
     */
    public static void loadFbBanner(final Activity ctx,String bannerSize) {

        // Create an ad view with the ad size and its placement id.
        if (bannerSize.equals("50")){
            fbBannerView = new AdView(ctx, AdConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
        }else if (bannerSize.equals("100")){
            fbBannerView = new AdView(ctx, AdConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_90);
        }else{
            fbBannerView = new AdView(ctx, AdConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
        }





        AdListener adBannerListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e("#1ban_FBfail", String.valueOf(ad));
                fbBannerLoaded = false;
                AdManager.nextBannerPlatform(ctx,bannerSize);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Tells showBanner to attach the fb banner, and showBanner clears it again after
                // attaching.
                fbBannerLoaded = true;
                Log.e("#1ban_FBload", String.valueOf(ad));
                AdManager.showBanner(ctx,bannerSize);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        fbBannerView.loadAd(fbBannerView.buildLoadAdConfig().withAdListener(adBannerListener).build());

    }

    /**
     * Drops the failed head and loads the next code, passing bannerSize on so the new platform
     * loads the same size. If the list runs out, no further banner is requested.
     */
    public static void nextBannerPlatform(final Activity ctx, String bannerSize) {

        if (bannerPlatforms.size() != 0) {
            bannerPlatforms.remove(0);
            if (bannerPlatforms.size() != 0) {
                Log.e("#1platform_next_banner", bannerPlatforms.get(0));

                bannerPlatform = bannerPlatforms.get(0);

                loadBanner(ctx,bannerSize);


            }
        }
    }

    /**
     * Drops the failed head and, if a code remains, makes it current. loadInterstitial then resets
     * both interstitial counters before dispatching to it.
     */
    public static void nextInterstitialPlatform(final Activity ctx) {

        if (interstitialPlatforms.size() != 0) {
            interstitialPlatforms.remove(0);
            if (interstitialPlatforms.size() != 0) {
                Log.e("#4platform_next_inters", interstitialPlatforms.get(0));

                interstitialPlatform = interstitialPlatforms.get(0);

                loadInterstitial(ctx);


            }
        }
    }

    /**
     * Resets both banner counters and dispatches on bannerPlatform with the requested size. Code 4
     * shows the custom banner when custom ads are enabled and otherwise hides R.id.relAd_banner.
     * Exceptions are logged and swallowed.
     */
    public static void loadBanner(Activity app,String bannerSize) {
        try {

            Log.e("#1ban_load", String.valueOf(bannerPlatform));
            if (AdConfig.getAdsEnabled() == 1) {
                admobBannerRetries = 0;
                admanagerBannerRetries = 0;
                if (bannerPlatform != null) {

                    if (bannerPlatform.equals("1")) {
                        AdManager.loadFbBanner(app,bannerSize);
                    } else if (bannerPlatform.equals("2")) {
                        AdManager.loadAdmobBanner(app, AdConfig.getAdmobBannerId(),bannerSize);
                    } else if (bannerPlatform.equals("3")) {
                        AdManager.loadAdmanagerBanner(app, AdConfig.getAdManagerBannerId(),bannerSize);
                    } else if (bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_plt", String.valueOf(bannerPlatform));
                        if (AdConfig.getAdsEnabled() == 1 && AdConfig.getCustomAdsEnabled() == 1) {

                            bannerContainer = (RelativeLayout) app.findViewById(R.id.relAd_banner);
                            bannerContainer.setVisibility(View.VISIBLE);
                            showCustomBanner(app,bannerSize);


                        } else {
                            bannerContainer = (RelativeLayout) app.findViewById(R.id.relAd_banner);
                            bannerContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Attaches whichever banners have loaded since the last call and toggles the two containers.
     * The fb banner goes into R.id.native_banner_ad_container, and admob and admanager banners go
     * into R.id.relAd_banner. Each flag is cleared as its banner is attached, and a custom banner
     * is shown only if bannerRefreshPending survives all three checks.
     */
    public static void showBanner(Activity ctx, String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                nativeBannerContainer = (NativeAdLayout) ctx.findViewById(R.id.native_banner_ad_container);
                bannerContainer = (RelativeLayout) ctx.findViewById(R.id.relAd_banner);

                if (fbBannerLoaded) {
                    fbBannerLoaded = false;
                    bannerRefreshPending = false;
                    nativeBannerContainer.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.GONE);
                    Log.e("#1banner_sh11", "fb");
                    try {
                        // A view can have only one parent and addView throws IllegalStateException
                        // otherwise, so the banner is first detached from any earlier container.
                        if (fbBannerView.getParent() != null) {
                            ((ViewGroup) fbBannerView.getParent()).removeView(fbBannerView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    nativeBannerContainer.addView(fbBannerView);
                }

                if (admobBannerLoaded) {
                    admobBannerLoaded = false;
                    bannerRefreshPending = false;
                    nativeBannerContainer.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.VISIBLE);
                    try {
                        // Detached from any earlier parent for the same reason before it is added
                        // to R.id.relAd_banner.
                        if (admobBanner.getParent() != null) {
                            ((ViewGroup) admobBanner.getParent()).removeView(admobBanner);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bannerContainer.addView(admobBanner);
                    Log.e("#1banner_show", "admob-" + admobBanner);
                }

                if (admanagerBannerLoaded) {
                    admanagerBannerLoaded = false;
                    bannerRefreshPending = false;
                    nativeBannerContainer.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.VISIBLE);
                    try {
                        // Same detach-then-add step for the admanager banner.
                        if (admanagerBanner.getParent() != null) {
                            ((ViewGroup) admanagerBanner.getParent()).removeView(admanagerBanner);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bannerContainer.addView(admanagerBanner);
                    Log.e("#1banner_show", "mAdmanagerView-mAdmanagerView");
                }

                if (bannerRefreshPending) {
                    bannerRefreshPending = false;
                    showCustomBanner(ctx, bannerSize);
                }
            }
        } catch (Exception e) {
            Log.e("#1catch_bann01", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the house ad at smallNativeAdIndex in R.id.relAd_banner and hides the fb banner
     * container. bannerSize "50" picks the compact layout, and any other value picks the small
     * native layout. The button, button-text and text colors must be valid color strings here; if
     * parsing fails the exception is logged and the container is left cleared.
     */
    public static void showCustomBanner(Activity ctx,String bannerSize) {
        try {
            Log.e("#1cusre_sss11", "" + ctx);
            if (AdConfig.getAdsEnabled() == 1 && AdConfig.getCustomAdsEnabled() == 1) {

                bannerContainer = (RelativeLayout) ctx.findViewById(R.id.relAd_banner);
                nativeBannerContainer= (NativeAdLayout) ctx.findViewById(R.id.native_banner_ad_container);
                bannerContainer.setVisibility(View.VISIBLE);
                nativeBannerContainer.setVisibility(View.GONE);

                try {
                    // Empties the banner container so the custom view becomes its only child.
                    bannerContainer.removeAllViews();

                } catch (Exception e) {

                    e.printStackTrace();

                }

                if (bannerSize.equals("50")) {
                    smallNativeView = ctx.getLayoutInflater()
                            .inflate(R.layout.billboard_item_custom_small_50, null);

                } else {
                    smallNativeView = ctx.getLayoutInflater()
                            .inflate(R.layout.billboard_item_custom_small_native, null);

                }
                LinearLayout native_bg = (LinearLayout) smallNativeView.findViewById(R.id.native_bg);


                Log.e("#cusre_bg", "" + AdConfig.getBackgroundColor());
                if (AdConfig.getBackgroundColor() != null) {
                    native_bg.setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
                } else {
                    native_bg.setBackgroundColor(Color.parseColor("#D6CFCF"));
                }


                TextView adTag = (TextView) smallNativeView.findViewById(R.id.txxad);
                adTag.setBackgroundColor(Color.parseColor(AdConfig.getButtonColor()));
                adTag.setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));

                Button button = (Button) smallNativeView.findViewById(R.id.button);
                button.setText(AdUtils.customAds.get(smallNativeAdIndex).getButtonText());  // Call to Action
                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
                button.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

                // Glide loads the banner image asynchronously with the activity as its lifecycle
                // owner and shows the loader drawable in the meantime.
                Glide.with(ctx)
                        .load(AdUtils.customAds.get(smallNativeAdIndex).getBannerUrl())
                        .placeholder(R.drawable.billboard_loader_ban)
                        .into((ImageView) smallNativeView.findViewById(R.id.imgBanner));

                // The logo shows a loader thumbnail while loading and the launcher icon if the
                // load fails.
                Glide.with(ctx)
                        .load(AdUtils.customAds.get(smallNativeAdIndex).getLogoUrl())
                        .centerCrop()
                        .thumbnail(Glide.with(ctx)
                                .load(R.drawable.billboard_sqr_loader))
                        .error(R.mipmap.ic_launcher)

                        .into((ImageView) smallNativeView.findViewById(R.id.imgLogo));


                  String title =  AdUtils.customAds.get(smallNativeAdIndex).getTitle();
                TextView tvTitlesml = (TextView) smallNativeView.findViewById(R.id.tvTitlesml);
                     tvTitlesml.setText(title);
                tvTitlesml.setTextColor(Color.parseColor(AdConfig.getTextColor()));

                Log.println(Log.ERROR, "#title11", AdUtils.customAds.get(smallNativeAdIndex).getTitle());

                        String description =AdUtils.customAds.get(smallNativeAdIndex).getDescription();
                    TextView tvDescriptionsml = (TextView) smallNativeView.findViewById(R.id.tvDescriptionsml);
                    tvDescriptionsml.setText(description);
                tvDescriptionsml.setTextColor(Color.parseColor(AdConfig.getTextColor()));


                // Anonymous listeners can only capture effectively final locals, and this copy
                // also pins the ad being shown, because the field is redrawn at the end of this
                // method.
                final int shownIndex = smallNativeAdIndex;


                smallNativeView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String isApp =AdUtils.customAds.get(shownIndex).getIsApp();
                        // openAd receives the ad id and its isApp value, and AdUtils decides what
                        // is opened.
                        AdUtils.openAd(ctx,AdUtils.customAds.get(shownIndex).getAdId(),isApp);


                    }

                });
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String isApp =AdUtils.customAds.get(shownIndex).getIsApp();
                        AdUtils.openAd(ctx,AdUtils.customAds.get(shownIndex).getAdId(),isApp);


                    }

                });



                bannerContainer.addView(smallNativeView);
                Log.e("#1cusrelative_Nat11", "" + bannerContainer  );


                // Draws the index for the next custom banner and warms the image cache for it, so
                // the following call can render without waiting on its images.
                preloadCustomSmallNative(ctx);

            }
        } catch (Exception e) {
            Log.e("#1cusretch_ad15", e.getMessage());
            Log.e("#1cusre_natsho_fail11", e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Draws random indices in 0..customAds.size()-1 for the next custom big native and warms
     * Glide's cache with that ad's logo and banner URLs. With an empty list, Random.nextInt(0)
     * throws IllegalArgumentException, which is caught, leaving the previous indices in place.
     */
    public static void preloadCustomNative(Activity ctx) {

        try {
            if (AdConfig.getAdsEnabled() == 1 ) {
                if(AdConfig.getCustomAdsEnabled()==1) {

                    bigNativeAdIndex = new Random().nextInt(AdUtils.customAds.size());
                    // The Alt index is drawn independently and may equal the main one.
                    bigNativeAdIndexAlt = new Random().nextInt(AdUtils.customAds.size());

                    // preload only, no target view
                    Glide.with(ctx)
                            .load(AdUtils.customAds.get(bigNativeAdIndex).getLogoUrl()).preload();

                    Glide.with(ctx)
                            .load(AdUtils.customAds.get(bigNativeAdIndex).getBannerUrl()).preload();
                }
            }
        } catch(Exception e)
        {
            Log.e("#catch_ad12", e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Same draw and cache warm-up as preloadCustomNative, for the index showCustomBanner renders.
     * An empty list throws in nextInt and leaves the indices unchanged.
     */
    public static void preloadCustomSmallNative(Activity ctx) {

        try {

            if (AdConfig.getAdsEnabled() == 1 ) {
                if(AdConfig.getCustomAdsEnabled()==1) {

                    // The index chosen here is the one the next showCustomBanner renders; its click
                    // listeners keep the index of the ad shown with them. Until this has run once,
                    // the static default 0 selects the first ad.
                    smallNativeAdIndex = new Random().nextInt(AdUtils.customAds.size());
                    smallNativeAdIndexAlt= new Random().nextInt(AdUtils.customAds.size());

                    // preload only, no target view
                    Glide.with(ctx)
                            .load(AdUtils.customAds.get(smallNativeAdIndex).getLogoUrl()).preload();

                    Glide.with(ctx)
                            .load(AdUtils.customAds.get(smallNativeAdIndex).getBannerUrl()).preload();
                }
            }
        } catch(Exception e)
        {
            Log.e("#catch_ad14", e.getMessage());
            Log.e("#custom_smllnat", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Draws adIndex for the next custom interstitial dialog and warms the cache for its images.
     * showCustomInterstitial calls this when the dialog is closed with imgClose.
     */
    public static void preloadCustomInterstitial(Activity ctx) {

        try {

            if (AdConfig.getAdsEnabled() == 1 ) {
                if(AdConfig.getCustomAdsEnabled()==1) {

                    adIndex = new Random().nextInt(AdUtils.customAds.size());
                    adIndexAlt= new Random().nextInt(AdUtils.customAds.size());

                    // preload only, no target view
                    Glide.with(ctx)
                            .load(AdUtils.customAds.get(adIndex).getLogoUrl()).preload();
                    Log.println(Log.ERROR, "##ads ", adIndex + "");

                    Glide.with(ctx)
                            .load(AdUtils.customAds.get(adIndex).getBannerUrl()).preload();
                }
            }
        } catch(Exception e)
        {
            Log.e("#catch_ad55", e.getMessage());
            Log.println(Log.ASSERT, "error111", e + "");
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a full-screen dialog for the house ad at adIndex, using one of eleven
     * layouts picked at random. Back, the close icon and each tap target call callback.onFinished,
     * and taps also open the ad through AdUtils.openAd. With ads or custom ads off, the callback
     * runs at once.
     */
    @SuppressLint("ResourceType")
    public static void showCustomInterstitial(Activity ctx, AdCallback callback) {

        try {


            // Also stored as the shared callback, replacing any callback an earlier show call
            // stored.
            interstitialCallback = callback;


            if (AdConfig.getAdsEnabled() == 1 ) {
                if(AdConfig.getCustomAdsEnabled()==1) {

                    final Dialog dialog;

                    // nextInt(11) gives 0..10, so the modulo leaves the value unchanged and each
                    // of the eleven layouts is equally likely. For example, 7 selects
                    // billboard_item_custom_interstitial_8.
                    int rand = new Random().nextInt(11);


                    int[] layoutIds = {
                            R.layout.billboard_item_custom_interstitial,
                            R.layout.billboard_item_custom_interstitial_2,
                            R.layout.billboard_item_custom_interstitial_3,
                            R.layout.billboard_item_custom_interstitial_4,
                            R.layout.billboard_item_custom_interstitial_5,
                            R.layout.billboard_item_custom_interstitial_6,
                            R.layout.billboard_item_custom_interstitial_7,
                            R.layout.billboard_item_custom_interstitial_8,
                            R.layout.billboard_item_custom_interstitial_9,
                            R.layout.billboard_item_custom_interstitial_10,
                            R.layout.billboard_item_custom_interstitial_11

                    };


                    int index = rand % layoutIds.length;
                    dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar);

                    dialog.setContentView(layoutIds[index]);
                    // The transparent window background lets the layout's own background show
                    // under the full-screen theme.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    dialog.setCancelable(true);
                    // Back closes the dialog like imgClose, so the caller continues.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface d) {
                            // Back cancels the dialog, and this listener then reports the end of
                            // the flow.
                            callback.onFinished();
                        }
                    });


                    Button button = (Button) dialog.findViewById(R.id.button);
                    button.setText(AdUtils.customAds.get(adIndex).getButtonText());  // Call to Action

                    button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
                    button.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

                    ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
                    imgClose.setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.imgClose).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // dismiss() does not fire the OnCancelListener, so this path
                                    // calls onFinished once itself.
                                    dialog.dismiss();
                                    callback.onFinished();

                                    // Only this close path draws a new adIndex. The tap paths do
                                    // not, so they leave adIndex unchanged.
                                    AdManager.preloadCustomInterstitial(ctx);
                                }
                            });

                            Glide.with(ctx)
                                    .load(AdUtils.customAds.get(adIndex).getBannerUrl())
                                    .centerCrop()
                                    .thumbnail(Glide.with(ctx)
                                            .load(R.drawable.billboard_loader_ban))
                                    .error(R.mipmap.ic_launcher)
                                    .into((ImageView) dialog.findViewById(R.id.imgBanner));
                            Glide.with(ctx)
                                    .load(AdUtils.customAds.get(adIndex).getLogoUrl())
                                    .centerCrop()
                                    .thumbnail(Glide.with(ctx)
                                            .load(R.drawable.billboard_sqr_loader))
                                    .error(R.mipmap.ic_launcher)
                                    .into((ImageView) dialog.findViewById(R.id.imgLogo));

                            Log.println(Log.ERROR, "#title " + adIndex + "---", AdUtils.customAds.get(adIndex).getTitle());

                            String title =  AdUtils.customAds.get(adIndex).getTitle();
                            String description =AdUtils.customAds.get(adIndex).getDescription();
                            TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                            TextView tvTitle2 = (TextView) dialog.findViewById(R.id.tvTitle1);
                            tvTitle.setText(title);
                            tvTitle2.setText(title);

                            TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
                            tvDescription.setText(description);


                            button.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    callback.onFinished();
                                    // adIndex is read when the tap happens rather than from a
                                    // captured copy.
                                    String isApp =AdUtils.customAds.get(adIndex).getIsApp();
                                    AdUtils.openAd(ctx,AdUtils.customAds.get(adIndex).getAdId(),isApp);

                                }

                            });
                            dialog.findViewById(R.id.googleplay).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    callback.onFinished();
                                    String isApp =AdUtils.customAds.get(adIndex).getIsApp();
                                    AdUtils.openAd(ctx,AdUtils.customAds.get(adIndex).getAdId(),isApp);

                                }

                            });

                            dialog.findViewById(R.id.imgBanner).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    callback.onFinished();

                                    String isApp =AdUtils.customAds.get(adIndex).getIsApp();
                                    AdUtils.openAd(ctx,AdUtils.customAds.get(adIndex).getAdId(),isApp);

                                }

                            });
                            dialog.findViewById(R.id.imgLogo).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    callback.onFinished();

                                    String isApp =AdUtils.customAds.get(adIndex).getIsApp();
                                    AdUtils.openAd(ctx,AdUtils.customAds.get(adIndex).getAdId(),isApp);

                                }

                            });

                            RelativeLayout adTypeRow = (RelativeLayout) dialog.findViewById(R.id.googleplay);
                            ImageView adtp_icon = (ImageView) dialog.findViewById(R.id.adtp_icon);
                            TextView adtype_name = (TextView) dialog.findViewById(R.id.adtype_name);
                            String buttonText =AdUtils.customAds.get(adIndex).getButtonText();

                            // The button text picks the row shown under the ad. "Play Now" shows
                            // the game icon with "Play Game", "Install" or "Open" the store icon
                            // with "Google Play", and "Visit" the web icon. Any other text hides
                            // the row. The match is exact and case-sensitive.
                            if (buttonText.equals("Play Now")){
                                adTypeRow.setVisibility(View.VISIBLE);
                                Glide.with(ctx)
                                        .load(R.drawable.billboard_icongame)
                                        .into(adtp_icon);
                                adtype_name.setText("Play Game");
                            }else if (buttonText.equals("Install")||(buttonText.equals("Open"))){
                                adTypeRow.setVisibility(View.VISIBLE);
                                Glide.with(ctx)
                                        .load(R.drawable.billboard_googleicn)
                                        .into(adtp_icon);
                                adtype_name.setText("Google Play");
                            }else if (buttonText.equals("Visit")){
                                adTypeRow.setVisibility(View.VISIBLE);
                                Glide.with(ctx)
                                        .load(R.drawable.billboard_iconweb)
                                        .into(adtp_icon);
                                adtype_name.setText("Visit");
                            }else{

                                adTypeRow.setVisibility(View.GONE);
                                adtype_name.setText("Open");
                            }


                            TextView adTag = (TextView) dialog.findViewById(R.id.tvadv);

                            // The ad tag uses the same button colors, which must parse, or the
                            // catch finishes the flow without showing the dialog.
                            adTag.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
                            adTag.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

                            // Shown only once fully wired; a failure above shows nothing.
                            dialog.show();

                } else {
                    callback.onFinished();
                }
            } else {
                callback.onFinished();
            }
        } catch(Exception e)
        {
            // The dialog was not shown, so the caller continues at once.
            callback.onFinished();
            Log.e("#catch_ad66", e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the four priority lists from AdConfig's comma-separated strings and makes the first
     * code of each list current. Example: "2,3,4" gives ["2","3","4"] and current code "2".
     * Entries are not trimmed, so "2, 3" yields " 3", which matches no branch. The show methods
     * call this before reloading, restoring the order that the fallbacks consumed.
     */
    public static void loadPlatforms(final Activity app) {
        // Each list holds comma-separated platform codes in priority order
        nativePlatforms.clear();
        String[] nativeCodes = AdConfig.getNativePlatforms().split(",");
        for (int i = 0; i < nativeCodes.length; i++) {
            nativePlatforms.add(nativeCodes[i]);
        }

        bannerPlatforms.clear();
        String[] bannerCodes = AdConfig.getBannerPlatforms().split(",");
        for (int i = 0; i < bannerCodes.length; i++) {
            bannerPlatforms.add(bannerCodes[i]);
        }

        interstitialPlatforms.clear();
        String[] interstitialCodes = AdConfig.getInterstitialPlatforms().split(",");
        for (int i = 0; i < interstitialCodes.length; i++) {
            interstitialPlatforms.add(interstitialCodes[i]);
        }

        rewardPlatforms.clear();
        String[] rewardCodes = AdConfig.getRewardPlatforms().split(",");
        for (int i = 0; i < rewardCodes.length; i++) {
            rewardPlatforms.add(rewardCodes[i]);
        }
        Log.e("#platform", nativePlatforms + "-" + bannerPlatforms + "-" + interstitialPlatforms + "-" + rewardPlatforms);
        // If a list came out empty, its current code keeps whatever value it had before.
        if (nativePlatforms.size() != 0) {
            nativePlatform = nativePlatforms.get(0);
            Log.e("#platformnext_native1", nativePlatforms.get(0));
        }
        if (bannerPlatforms.size() != 0) {
            bannerPlatform = bannerPlatforms.get(0);
            Log.e("#platformnext_banner", bannerPlatforms.get(0));
        }
        if (interstitialPlatforms.size() != 0) {
            interstitialPlatform = interstitialPlatforms.get(0);
            Log.e("#platformnext_inte", interstitialPlatforms.get(0));
        }
        if (rewardPlatforms.size() != 0) {
            rewardPlatform = rewardPlatforms.get(0);
            Log.e("#platformnext_reward", rewardPlatforms.get(0));
        }
    }

    /**
     * Setter that returns the value just stored, used by the rewarded callbacks.
     */
    public static boolean setFullScreenAdShowing(boolean b) {
        fullScreenAdShowing=b;
        return fullScreenAdShowing;
    }

    /**
     * Shows the house ad at bigNativeAdIndex in R.id.relAd_bignative, using one of four layouts
     * chosen at random with nextInt(4) (0..3). AdUtils.showNativeLoader and hideNativeLoader wrap
     * the work. Afterwards preloadCustomNative draws the index for the next call.
     */
    public static void showCustomNative(Activity ctx) {

        try {

            Log.e("#cusre_sss",""+ctx);
            if (AdConfig.getAdsEnabled() == 1 ) {
                if(AdConfig.getCustomAdsEnabled()==1) {
                    int[] layoutIds = {
                            R.layout.billboard_item_custom_native,
                            R.layout.billboard_item_custom_native_2,
                            R.layout.billboard_item_custom_native_3,
                            R.layout.billboard_item_custom_native_4

                    };


                    int rand = new Random().nextInt(layoutIds.length);

                    // The loader is hidden both after the view is added and in the catch, so a
                    // failure midway does not leave it showing.
                    AdUtils.showNativeLoader(ctx);


                    bigNativeContainer = (RelativeLayout) ctx.findViewById(R.id.relAd_bignative);
                    try {
                        // Clears any previous native so the new custom view is the container's
                        // only child.
                        bigNativeContainer.removeAllViews();

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                    View mView = ctx.getLayoutInflater()
                            .inflate(layoutIds[rand], null);


                    LinearLayout native_bg = (LinearLayout) mView.findViewById(R.id.native_bg);


                    if (AdConfig.getBackgroundColor() != null) {
                        native_bg.setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
                    } else {
                        native_bg.setBackgroundColor(Color.parseColor("#D6CFCF"));
                    }


                    Button button = (Button) mView.findViewById(R.id.button);
                    button.setText(AdUtils.customAds.get(bigNativeAdIndex).getButtonText());

                    button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
                    button.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

                    TextView adTag = (TextView) mView.findViewById(R.id.txxad);
                    adTag.setBackgroundColor(Color.parseColor(AdConfig.getButtonColor()));
                    adTag.setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));


                    Glide.with(ctx)
                            .load(AdUtils.customAds.get(bigNativeAdIndex).getBannerUrl())

                            .placeholder(R.drawable.billboard_loader_ban)

                            .into((ImageView) mView.findViewById(R.id.imgBanner));

                    Glide.with(ctx)
                            .load(AdUtils.customAds.get(bigNativeAdIndex).getLogoUrl())
                            .centerCrop()
                            .thumbnail(Glide.with(ctx)
                                    .load(R.drawable.billboard_sqr_loader))
                            .error(R.mipmap.ic_launcher)

                            .into((ImageView) mView.findViewById(R.id.imgLogo));

                    String title =  AdUtils.customAds.get(bigNativeAdIndex).getTitle();
                    TextView tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
                    tvTitle.setText(title);
                    Log.println(Log.ERROR, "#title", AdUtils.customAds.get(bigNativeAdIndex).getTitle());
                    tvTitle.setTextColor(Color.parseColor(AdConfig.getTextColor()));

                    String description =AdUtils.customAds.get(bigNativeAdIndex).getDescription();
                    TextView tvDescription = (TextView) mView.findViewById(R.id.tvDescription);
                    tvDescription.setText(description);
                    tvDescription.setTextColor(Color.parseColor(AdConfig.getTextColor()));

                    // Copied so the click listeners keep opening this ad after preloadCustomNative
                    // redraws the index.
                    final int shownIndex = bigNativeAdIndex;

                    mView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String isApp =AdUtils.customAds.get(shownIndex).getIsApp();
                            AdUtils.openAd(ctx,AdUtils.customAds.get(shownIndex).getAdId(),isApp);

                        }

                    });
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String isApp =AdUtils.customAds.get(shownIndex).getIsApp();
                            AdUtils.openAd(ctx,AdUtils.customAds.get(shownIndex).getAdId(),isApp);

                        }

                    });
                    bigNativeContainer.addView(mView);
                    Log.e("#cusre_lative_Nat", "" + bigNativeContainer);


                    // Hidden only after the view is attached, so the loader covers the inflate and
                    // bind steps.
                    AdUtils.hideNativeLoader();


                    preloadCustomNative(ctx);
                }
            }
        } catch (Exception e) {
            Log.e("#cusre_natsho_fail", e.getMessage());

            AdUtils.hideNativeLoader();
            e.printStackTrace();
        }
    }


    /**
     * Decides on each call whether to show an interstitial. It shows only when interstitialCounter
     * % getInterstitialInterval() is 0, preferring a loaded fb interstitial, then
     * adManagerInterstitial, then the custom dialog if code 4 was reached. Otherwise the callback
     * runs at once. After any show attempt it refills the lists and restarts loading from the
     * first code.
     */
    public static void showInterstitial(Activity context, AdCallback callback) {
        try {



            interstitialCallback = callback;

            // With ads off the method returns before the counter increment at the end.
            if (AdConfig.getAdsEnabled() != 1) {
                callback.onFinished();
                return;
            } else {
                // Example with interval 3: counter 0 shows, 1 and 2 finish at once, and 3 shows
                // again. An interval of 0 makes the modulo throw ArithmeticException, which the
                // catch only logs.
                if (interstitialCounter % AdConfig.getInterstitialInterval() == 0) {
                    Log.e("#4counttt111", AdConfig.getInterstitialInterval() + "-" + interstitialPlatform);

                    // A non-null fbInterstitial only means an fb load was started; isAdLoaded
                    // decides whether it is shown.
                    if (fbInterstitial != null) {


                        if (!fbInterstitial.isAdLoaded()) {
                            Log.e("#4interstitl_ad_show", "" + adManagerInterstitial);
                            if (adManagerInterstitial != null) {


                                // With the loading dialog enabled, the show waits
                                // getLoadingDelay() milliseconds on the main looper.
                                if (AdConfig.getShowLoadingDialog() == 1) {

                                    AdUtils.showLoadingDialog(context);
                                    // Captured because loadInterstitial runs right after this
                                    // block and a new load can replace the field before the delay
                                    // ends.
                                    final AdManagerInterstitial interstitial = adManagerInterstitial;
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdUtils.dismissLoadingDialog();
                                            interstitial.show(context);
                                        }
                                    }, AdConfig.getLoadingDelay());
                                } else {
                                    AdUtils.dismissLoadingDialog();
                                    adManagerInterstitial.show(context);
                                }


                            } else {

                                if (AdConfig.getAdsEnabled() == 1) {
                                    if (AdConfig.getCustomAdsEnabled() == 1) {

                                        // Set only when code 4 became the current interstitial
                                        // platform. The custom dialog reports to the caller
                                        // through this wrapper.
                                        if (customInterstitialEnabled) {

                                            showCustomInterstitial(context, new AdCallback() {
                                                @Override
                                                public void onFinished() {
                                                    callback.onFinished();
                                                }
                                            });


                                        } else {
                                            callback.onFinished();
                                        }

                                    } else {
                                        callback.onFinished();
                                    }
                                } else {
                                    callback.onFinished();
                                }

                            }

                        } else {

                            if (AdConfig.getShowLoadingDialog() == 1) {
                                AdUtils.showLoadingDialog(context);
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdUtils.dismissLoadingDialog();
                                        // isAdLoaded is checked again after the delay. If it is
                                        // false then, nothing is shown.
                                        if (fbInterstitial.isAdLoaded())
                                            fbInterstitial.show();
                                    }
                                }, AdConfig.getLoadingDelay());
                            } else {
                                if (fbInterstitial.isAdLoaded())

                                    fbInterstitial.show();

                            }


                        }

                    } else {
                        Log.e("#4interstitl_ad_show11", "" + adManagerInterstitial);
                        // Reached when no fb interstitial was ever created, so the admob or
                        // admanager ad is tried first.
                        if (adManagerInterstitial != null) {


                            if (AdConfig.getShowLoadingDialog() == 1) {

                                AdUtils.showLoadingDialog(context);
                                final AdManagerInterstitial interstitial = adManagerInterstitial;
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdUtils.dismissLoadingDialog();
                                        interstitial.show(context);
                                    }
                                }, AdConfig.getLoadingDelay());
                            } else {
                                AdUtils.dismissLoadingDialog();
                                adManagerInterstitial.show(context);
                            }


                        } else {

                            Log.e("#4interstitl_cus_show", "" + AdConfig.getCustomAdsEnabled());
                            if (AdConfig.getAdsEnabled() == 1) {
                                if (AdConfig.getCustomAdsEnabled() == 1) {

                                    if (customInterstitialEnabled) {

                                        showCustomInterstitial(context, new AdCallback() {
                                            @Override
                                            public void onFinished() {
                                                callback.onFinished();
                                            }
                                        });


                                    } else {
                                        callback.onFinished();
                                    }

                                } else {
                                    callback.onFinished();
                                }
                            } else {
                                callback.onFinished();
                            }

                        }

                    }

                    // Refills the priority lists, so the load that follows starts again from the
                    // first code even after fallbacks consumed them.
                    loadPlatforms(context);
                    loadInterstitial(context);


                } else {

                    callback.onFinished();
                }


            }

            // Counts every call that passed the ads-enabled check, whether or not an ad was shown.
            interstitialCounter++;
        } catch (Exception e) {
            Log.e("#4catch_ad33", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows a loaded fb rewarded ad if there is one, otherwise the admob rewarded ad, otherwise
     * calls onFinished at once. Through rewardPending, the callback fires on close only if the
     * reward was earned. A failed admob show falls back to the custom interstitial. There is no
     * interval here, and afterwards the lists are refilled and the reward platform reloaded.
     */
    public static void showRewardedAd(final Activity activity, AdCallback callback) {
        try{


            interstitialCallback = callback;

            if (AdConfig.getAdsEnabled() != 1) {
                callback.onFinished();
                return;
            } else {


                    if (fbRewardedAd != null) {


                        // Completion and close of the fb ad are handled by the listener from
                        // loadFbRewarded, which calls interstitialCallback as stored just before.
                        if (fbRewardedAd.isAdLoaded()) {
                            // Now you can show the rewarded video ad

                            fbRewardedAd.show(fbRewardedAd.buildShowAdConfig()
                                    .withAppOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .build());
                        } else {
                            if(admobRewardedAd!=null) {


                            // The callback is installed before show, so dismissal and show failure
                            // of this ad are both caught.
                            admobRewardedAd.setFullScreenCallback(new FullScreenCallback() {
                                @Override
                                public void onAdDismissed() {
                                    AdManager.setFullScreenAdShowing(false);
                                    // Nulled on dismissal so the same ad is not shown again, and
                                    // the reload at the end fills it anew.
                                    admobRewardedAd=null;
                                    if (rewardPending) {
                                        rewardPending=false;
                                        callback.onFinished();
                                    }
                                }
                                @Override
                                public void onAdFailedToShow(ShowError adError) {

                                    // If the rewarded ad fails to show, the flow falls back to
                                    // the custom interstitial, which finishes it.
                                    showCustomInterstitial(activity, new AdCallback() {
                                        @Override
                                        public void onFinished() {
                                            callback.onFinished();
                                        }
                                    });
                                }

                                @Override
                                public void onAdShowed() {
                                    // Called when ad is shown.
                                    AdManager.setFullScreenAdShowing(true);
                                }


            });
                                Log.e("#rewardedAd_show",""+admobRewardedAd);
                                admobRewardedAd.show(activity, new RewardEarnedListener() {
                                @Override
                                public void onUserEarnedReward(EarnedReward rewardItem) {

                                    rewardItem.getAmount();
                                    rewardItem.getType();
                                    // Sets the flag that onAdDismissed checks before it finishes
                                    // the flow.
                                    rewardPending = true;
                                }
                            });
                        }else{
                                callback.onFinished();
                            }
                        }

                    } else {
                        // Reached when no fb rewarded ad was created, so the admob ad is the only
                        // one tried.
                        if (admobRewardedAd != null) {


                            admobRewardedAd.setFullScreenCallback(new FullScreenCallback() {
                                @Override
                                public void onAdDismissed() {
                                    AdManager.setFullScreenAdShowing(false);
                                    // Cleared on close, like the branch above, so a later call
                                    // shows only a newly loaded ad.
                                    admobRewardedAd=null;
                                    if (rewardPending) {
                                        rewardPending=false;
                                        callback.onFinished();
                                    }
                                }
                                @Override
                                public void onAdFailedToShow(ShowError adError) {

                                    // The custom dialog finishes the caller's flow when it closes
                                    // or is tapped.
                                    showCustomInterstitial(activity, new AdCallback() {
                                        @Override
                                        public void onFinished() {
                                            callback.onFinished();
                                        }
                                    });
                                }

                                @Override
                                public void onAdShowed() {
                                    // Called when ad is shown.
                                    AdManager.setFullScreenAdShowing(true);
                                }


                            });
                            Log.e("#rewardedAd_show",""+admobRewardedAd);
                            admobRewardedAd.show(activity, new RewardEarnedListener() {
                                @Override
                                public void onUserEarnedReward(EarnedReward rewardItem) {

                                    rewardItem.getAmount();
                                    rewardItem.getType();
                                    rewardPending = true;
                                }
                            });
                        }else{
                            callback.onFinished();
                        }

                        // The counters are reset only in this branch. loadRewardPlatform resets
                        // them again when ads are on.
                        admobRewardRetries = 0;
                        admanagerRewardRetries = 0;

                    }

                    // Refills the lists so the reload starts from the first reward code.
                    loadPlatforms(activity);
                    loadRewardPlatform(activity);


            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


}
