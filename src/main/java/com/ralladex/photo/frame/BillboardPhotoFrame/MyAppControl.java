/*
 * Application class for the app. onCreate stores the application context in a static field, and
 * AdConfig reaches its settings asset through that field. showAppOpenAd loads an app-open ad,
 * shows it as soon as it arrives, and reports back through AppOpenCallback.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import unnamed.AdConfig;
import unnamed.AdRequest;
import unnamed.AdmobAppOpenAd;
import unnamed.FullScreenCallback;
import unnamed.LoadError;
import unnamed.ShowError;

/** The app's Application: keeps the app context for the ad code and shows the app-open ad. */
public class MyAppControl extends Application {
    /**
     * Null until onCreate runs, so any code that reads it, such as AdConfig loading its settings,
     * must run after application start.
     */
    private static Context appContext;

    public interface AppOpenCallback {
        /** Called once, when the app-open ad is closed or none could be shown. */
        void onFinished();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Each call loads a new ad; nothing is cached, so the caller waits for a network load every
     * time.
     */
    public void showAppOpenAd(Activity activity, AppOpenCallback callback) {
        AdmobAppOpenAd.load(this, AdConfig.getAdmobAppOpenId(), new AdRequest.Builder().build(),
                new AdmobAppOpenAd.LoadListener() {
                    @Override
                    public void onAdLoaded(AdmobAppOpenAd ad) {
                        ad.setFullScreenCallback(new FullScreenCallback() {
                            @Override
                            public void onAdDismissed() {
                                callback.onFinished();
                            }

                            @Override
                            public void onAdFailedToShow(ShowError error) {
                                callback.onFinished();
                            }
                        });
                        // The ad is shown over the activity passed in as soon as it has loaded,
                        // with no delay or further check.
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadError error) {
                        // A failed load ends the wait too, so the caller's flow goes on without an
                        // ad.
                        callback.onFinished();
                    }
                });
    }
}
