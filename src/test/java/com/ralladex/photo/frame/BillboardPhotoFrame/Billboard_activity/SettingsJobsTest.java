/*
 * Opens the settings screen fresh before each test and taps each of its entries, checking the
 * intent each one starts. The tap helper polls for that intent, since some entries start their
 * activity after work posted to the looper. About, privacy and contact screens are then built from
 * those intents and their own buttons exercised; share and rate checks look at the action, data
 * and extras of the started intents.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Ads;
import testsupport.Wait;

/** The settings screen's entries as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Rebuilt before each test, after the ad helper reset, so no test sees another's started
     * activities.
     */
    private Billboard_setting_activity settings;

    @Before
    public void setUp() {
        Ads.reset();
        settings = Robolectric.buildActivity(Billboard_setting_activity.class).setup().get();
    }

    /**
     * Clicks and then waits until an activity has been started, returning its intent; the one-slot
     * array lets the lambda store the intent it found.
     */
    private Intent tap(View button) {
        button.performClick();
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aboutOpensTheAboutScreenAndBackClosesIt() {
        Intent next = tap(settings.aboutUsButton);
        assertEquals(Billboard_about_activity.class.getName(), next.getComponent().getClassName());
        Billboard_about_activity about = Robolectric.buildActivity(Billboard_about_activity.class, next).setup().get();
        about.backLayout.performClick();
        // Clicking the back layout finishes the about screen.
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacyLoadsThePolicyPageInTheWebView() throws Exception {
        Intent next = tap(settings.privacyPolicyButton);
        assertEquals(Billboard_privacy_activity.class.getName(), next.getComponent().getClassName());
        Billboard_privacy_activity privacy = Robolectric.buildActivity(Billboard_privacy_activity.class, next).setup().get();
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        String url = shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
        String asset = "file:///android_asset/";
        assertTrue(url, url.startsWith(asset));
        // Strips the asset prefix to open the same file from the app's assets; the "\\A" delimiter
        // makes Scanner return the whole stream as one token.
        String page = new Scanner(privacy.getAssets().open(url.substring(asset.length())), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("Privacy policy"));
    }

    @Test
    public void contactOpensTheScreenWhoseEmailButtonWritesToTheContactAddress() {
        Intent next = tap(settings.contactUsButton);
        assertEquals(Billboard_contact_activity.class.getName(), next.getComponent().getClassName());
        Billboard_contact_activity contact = Robolectric.buildActivity(Billboard_contact_activity.class, next).setup().get();
        contact.emailButton.performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // Only checks the mailto form with a single @, not which address it is.
        assertTrue(mail.getDataString(), mail.getDataString().matches("mailto:[^@]+@[^@]+"));
        assertEquals(contact.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareAppOffersTheStoreLinkThroughAChooser() {
        Intent chooser = tap(settings.shareAppButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text ends with the store details link for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
    }

    @Test
    public void rateAppOpensTheStorePage() {
        View icon = settings.rateAppButton;
        // Scrolls the settings screen so the rate icon is fully on screen before tapping.
        icon.requestRectangleOnScreen(new Rect(0, 0, icon.getWidth(), icon.getHeight()));
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        // The visible rect's height equals the icon's full height only when nothing of it is
        // clipped.
        assertTrue(icon.getGlobalVisibleRect(seen) && seen.height() == icon.getHeight());
        Intent rate = tap(settings.rateAppButton);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());
    }

    @Test
    public void rateAppWithoutAStoreAppOpensTheStorePageInTheBrowser() {
        // The browser fallback page for the store listing.
        String page = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser activity for only the https page, so the market URL has no handler.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With checkActivities on, starting an intent nobody resolves throws, which drives the
        // screen to fall back to the browser page.
        shadowOf(settings.getApplication()).checkActivities(true);
        assertEquals(page, tap(settings.rateAppButton).getDataString());
    }
}
