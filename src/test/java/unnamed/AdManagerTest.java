/*
 * Drives the real app screens under Robolectric and checks how AdManager fills banner, native,
 * interstitial, rewarded and app-open slots from AdConfig and the AdNetworks fill flags. Helpers
 * build a settings screen, tap its About button and read the next started activity, while
 * Wait.until drains the main looper until a view appears. Ad state is static, so reset runs before
 * and after every test, and tests that edit AdConfig.values() do so before building the screen
 * that reads it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity.Billboard_about_activity;
import com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity.Billboard_Start;
import com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity.Billboard_setting_activity;
import com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity.Billboard_splash_activity;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Ads;
import testsupport.Wait;

/** The ads as the screens run them, with the ad network stand-ins unfilled unless a test fills one. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final String ABOUT = Billboard_about_activity.class.getName();

    /**
     * Running on both sides means a test neither sees leftovers from an earlier one nor leaves its
     * own for the next, including tests in other classes in the same JVM.
     */
    @Before
    @After
    public void reset() {
        // Clearing the field makes the next AdConfig.values() call supply the map afresh,
        // discarding edits made by the previous test.
        AdConfig.values = null;
        Ads.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Billboard_setting_activity settings() {
        Billboard_setting_activity activity = Robolectric.buildActivity(Billboard_setting_activity.class).setup().get();
        idle();
        return activity;
    }

    private static ViewGroup banner(Activity activity) {
        return activity.findViewById(R.id.relAd_banner);
    }

    /** Taps "About us" (an interstitial, then the about screen); the screen started at once, or null. */
    private static String tapAbout(Billboard_setting_activity activity) {
        activity.aboutUsButton.performClick();
        idle();
        return started(activity);
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so a second call sees only later starts;
        // null means nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void unfilledBannerFallsThroughToTheCustomSmallNativeWhoseTapOpensThatAd() {
        Billboard_setting_activity activity = settings();
        // With no network filled, the banner list is just "4" and the slot ends up holding the
        // custom small native, found by its title view.
        Wait.until(() -> banner(activity).findViewById(R.id.tvTitlesml) != null);

        assertEquals(Arrays.asList("4"), AdManager.bannerPlatforms);
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        CustomAd shown = titled(banner(activity).findViewById(R.id.tvTitlesml));
        // The ad for the next banner is already drawn; make sure it differs from the one on screen.
        for (int i = 0; i < 20 && AdManager.smallNativeAdIndex == AdUtils.customAds.indexOf(shown); i++) {
            // Capped at 20 tries so an unlucky draw cannot loop forever; the tap must still open
            // the ad on screen, not the preloaded one.
            AdManager.preloadCustomSmallNative(activity);
        }
        banner(activity).getChildAt(0).performClick();
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        // The opened link ends with the shown ad's id, proving the tap used the displayed ad.
        assertTrue(link, link.endsWith(shown.getAdId()));
    }

    /**
     * Maps a displayed title back to its CustomAd by text; returns null if no custom ad has that
     * title.
     */
    private static CustomAd titled(TextView title) {
        for (CustomAd ad : AdUtils.customAds) {
            if (ad.getTitle().equals(title.getText().toString())) return ad;
        }
        return null;
    }

    @Test
    public void unfilledNativeFallsThroughToTheCustomNativeWhoseTapOpensThatAd() {
        Activity activity = Robolectric.buildActivity(Billboard_about_activity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.relAd_bignative);
        Wait.until(() -> container.findViewById(R.id.tvTitle) != null);

        assertEquals(Arrays.asList("4"), AdManager.nativePlatforms);
        assertEquals(View.VISIBLE, container.getVisibility());
        CustomAd shown = titled(container.findViewById(R.id.tvTitle));
        // Same check as the banner case, for the big native slot and its own index.
        for (int i = 0; i < 20 && AdManager.bigNativeAdIndex == AdUtils.customAds.indexOf(shown); i++) {
            AdManager.preloadCustomNative(activity);
        }
        container.getChildAt(0).performClick();
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(link, link.endsWith(shown.getAdId()));
    }

    @Test
    public void aFilledAdmobNativeWithoutAButtonColourIsStillFilledWhole() {
        // With googleFill on and no button_color, the filled native must still be populated, down
        // to its call-to-action and advertiser text.
        AdNetworks.googleFill = true;
        AdConfig.values().remove("button_color");
        Activity activity = Robolectric.buildActivity(Billboard_about_activity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.relAd_bignative);
        Wait.until(() -> container.findViewById(R.id.ad_call_to_action) != null);
        assertEquals("Open", ((TextView) container.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("AdMob", ((TextView) container.findViewById(R.id.ad_advertiser)).getText().toString());
    }

    @Test
    public void everyThirdTapShowsTheCustomInterstitialOnceTheListsReachTheCustomAds() {
        Billboard_setting_activity activity = settings();

        // The first tap only enables the custom interstitial and continues; after that, two taps
        // continue and the third shows the dialog instead, so taps four and seven return null.
        assertEquals("nothing loaded yet", ABOUT, tapAbout(activity));
        assertTrue(AdManager.customInterstitialEnabled);
        assertEquals(ABOUT, tapAbout(activity));
        assertEquals(ABOUT, tapAbout(activity));
        assertNull(tapAbout(activity));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing the dialog is what starts the about screen held back by the tap.
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ABOUT, started(activity));
        assertEquals(ABOUT, tapAbout(activity));

        assertEquals(ABOUT, tapAbout(activity));
        assertNull(tapAbout(activity));
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals("back continues like close", ABOUT, started(activity));
    }

    @Test
    public void aCustomInterstitialThatCannotBeBuiltShowsNothingAndContinuesOnce() {
        Billboard_setting_activity activity = settings();
        // Removing button_color after the screen is built leaves the custom interstitial
        // unbuildable; the continuation must then run exactly once and no dialog may appear.
        AdConfig.values().remove("button_color");
        int[] finished = {0};
        AdManager.showCustomInterstitial(activity, () -> finished[0]++);
        assertEquals(1, finished[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRewardedAdThatFailsToShowFinishesOnceWhenTheCustomInterstitialCloses() {
        Billboard_setting_activity activity = settings();
        FullScreenCallback[] callback = new FullScreenCallback[1];
        // A rewarded ad whose show reports failure at once through its full-screen callback; the
        // manager then shows the custom interstitial, and the continuation waits for that dialog's
        // close rather than firing on the failure.
        AdManager.admobRewardedAd = new AdmobRewardedAd() {
            @Override
            public void setFullScreenCallback(FullScreenCallback c) {
                callback[0] = c;
            }

            @Override
            public void show(Activity a, RewardEarnedListener listener) {
                callback[0].onAdFailedToShow(new ShowError());
            }
        };
        int[] finished = {0};
        AdManager.showRewardedAd(activity, () -> finished[0]++);
        Dialog custom = ShadowDialog.getLatestDialog();
        assertTrue(custom.isShowing());
        assertEquals(0, finished[0]);
        custom.findViewById(R.id.imgClose).performClick();
        assertEquals(1, finished[0]);
    }

    @Test
    public void aFilledAdmobInterstitialShowsAfterTheLoadingDialogAndItsDismissalContinues() throws Exception {
        AdNetworks.googleFill = true;
        // With interstitial_interval 1, the first tap continues and the second is held back for
        // the ad.
        AdConfig.values().put("interstitial_interval", 1);
        Billboard_setting_activity activity = settings();
        // The filled banner must be the AdmobBanner view once it appears.
        Wait.until(() -> banner(activity).getChildCount() > 0);
        assertTrue(banner(activity).getChildAt(0) instanceof AdmobBanner);

        assertEquals(ABOUT, tapAbout(activity));
        assertNull(tapAbout(activity));
        assertTrue(AdUtils.loadingDialog.isShowing());
        // The loading dialog shows first; advancing the looper clock by AdConfig.getLoadingDelay()
        // lets the delayed ad show, and nothing starts until that ad is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdConfig.getLoadingDelay()));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(started(activity));

        ad.dismiss();
        idle();
        assertEquals(ABOUT, started(activity));
    }

    @Test
    public void adsOffHideTheBannerAndTapsContinueAtOnce() throws Exception {
        // ads_enabled 0 hides the whole ad row, and taps start the next screen with no dialog.
        AdConfig.values().put("ads_enabled", 0);
        Billboard_setting_activity activity = settings();

        assertEquals(View.GONE, activity.findViewById(R.id.rlay_ad).getVisibility());
        assertEquals(ABOUT, tapAbout(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineScreensSetUpNoAds() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; the banner must then get no child
        // views at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        Billboard_setting_activity activity = settings();
        idle();

        assertEquals(0, banner(activity).getChildCount());
    }

    @Test
    public void aRewardedAdFinishesAtOnceWithNothingLoadedAndOnClosingAFilledOne() {
        AdNetworks.facebookFill = true;
        Billboard_setting_activity activity = settings();
        int[] finished = {0};
        AdManager.showRewardedAd(activity, () -> finished[0]++);
        // The fill flag is set but nothing has loaded at the first call, so the continuation runs
        // at once; idling lets the load finish, and the second call shows the ad and finishes only
        // when it is dismissed.
        assertEquals(1, finished[0]);

        idle();
        AdManager.showRewardedAd(activity, () -> finished[0]++);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(1, finished[0]);
        ad.dismiss();
        idle();
        assertEquals(2, finished[0]);
    }

    @Test
    public void loadPlatformsSplitsEachListAndTakesItsHead() throws Exception {
        Billboard_setting_activity activity = settings();
        // "3,2" splits into ["3", "2"] and its head "3" becomes rewardPlatform, while the
        // untouched interstitial list reads 1 through 4.
        AdConfig.values().put("reward_platforms", "3,2");
        AdManager.loadPlatforms(activity);

        assertEquals(Arrays.asList("1", "2", "3", "4"), AdManager.interstitialPlatforms);
        assertEquals(Arrays.asList("3", "2"), AdManager.rewardPlatforms);
        assertEquals("3", AdManager.rewardPlatform);
    }

    @Test
    public void aMissingBackgroundColourGetsTheDefaultAndAMalformedButtonColourLeavesTheSlotEmpty() throws Exception {
        AdConfig.values().remove("background_color");
        Billboard_setting_activity activity = settings();
        Wait.until(() -> banner(activity).findViewById(R.id.native_bg) != null);
        View background = banner(activity).findViewById(R.id.native_bg);
        // Without background_color, the native background falls back to #D6CFCF.
        assertEquals(Color.parseColor("#D6CFCF"), ((ColorDrawable) background.getBackground()).getColor());

        AdConfig.values = null;
        // A button colour of "#12" cannot be parsed; the banner keeps its platform list but its
        // slot stays empty.
        AdConfig.values().put("button_color", "#12");
        Billboard_setting_activity other = settings();
        idle();
        assertEquals(Arrays.asList("4"), AdManager.bannerPlatforms);
        assertEquals(0, banner(other).getChildCount());
    }

    /**
     * Builds the splash screen and advances the looper six seconds so its timed steps run.
     */
    private static Billboard_splash_activity splashDone() {
        Billboard_splash_activity splash = Robolectric.buildActivity(Billboard_splash_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return splash;
    }

    @Test
    public void theSplashWaitsForTheAppOpenAdOnlyWhileOneIsShown() {
        String start = Billboard_Start.class.getName();
        AdNetworks.googleFill = true;
        Billboard_splash_activity splash = splashDone();
        Dialog ad = ShadowDialog.getLatestDialog();
        // With googleFill on, the app-open ad is showing and the splash holds off starting the
        // next screen.
        assertTrue(ad.isShowing());
        assertNull(started(splash));
        ad.dismiss();
        idle();
        assertEquals(start, started(splash));
        // Dismissal starts the start screen exactly once.
        assertNull(started(splash));
    }
}
