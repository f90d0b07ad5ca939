/*
 * Holds the splash for five seconds, then opens Billboard_Start and finishes. When AdConfig
 * reports ads enabled, a CountDownTimer ticks once a second into the static secondsLeft and, when
 * it ends, asks the MyAppControl application to show its app-open ad, moving on only from that
 * callback; otherwise the handler posts the move after 5000 ms. onDestroy cancels the timer and
 * the handler's pending callbacks so the start screen isn't opened after the splash is gone.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import com.ralladex.photo.frame.BillboardPhotoFrame.MyAppControl;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import unnamed.AdConfig;
import unnamed.AdUtils;
import unnamed.BaseActivity;

public class Billboard_splash_activity extends BaseActivity {
    public Activity splashActivity;

    /**
     * Written only through setSecondsLeft, from the timer's onTick and onFinish.
     */
    public static long secondsLeft;
    public CountDownTimer countDownTimer;
    public final Handler handler = new Handler();

    // Counts down, then shows the app-open ad (if available) before opening the start screen.
    public void startCountdown(long seconds) {
        // Seconds are turned into milliseconds: the call with 5 gives 5000 ms, ticking every 1000
        // ms.
        long millisInFuture = seconds * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 rounds the remaining time up: with 4300 ms left, 4300 / 1000 is 4, so
                // secondsLeft becomes 5.
                setSecondsLeft((millisUntilFinished / 1000) + 1);
            }

            @Override
            public void onFinish() {
                // Set to 0 here because the last onTick fires with time still left, so it never
                // writes 0.
                setSecondsLeft(0);
                Application application = getApplication();
                // If the application isn't a MyAppControl, no app-open ad can be asked for, so
                // splashFinished is set and the start screen opens right away.
                if (!(application instanceof MyAppControl)) {
                    Log.e("#AppOpLOG_TAG", "Failed to cast application to MyApplication.");
                    AdUtils.splashFinished = true;
                    goToMain(Billboard_splash_activity.this);
                    return;
                }
                ((MyAppControl) application).showAppOpenAd(Billboard_splash_activity.this, new MyAppControl.AppOpenCallback() {
                    @Override
                    public void onFinished() {
                        Log.e("#AppOpLOG_TAG", "show");
                        AdUtils.splashFinished = true;
                        goToMain(Billboard_splash_activity.this);
                    }
                });
            }
        };
        countDownTimer.start();
    }

    public static long setSecondsLeft(long sec) {
        return Billboard_splash_activity.secondsLeft = sec;
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.billboard_activity_splash);
        try {
            // An empty VmPolicy.Builder builds a policy with no checks or penalties, and it
            // replaces any VM policy set before it.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            splashActivity = this;
            // Only an exact 1 takes the timer and app-open ad path; any other value uses the plain
            // 5000 ms delay.
            if (AdConfig.getAdsEnabled() == 1) {
                startCountdown(5);
            }
            else {
                // This path doesn't set AdUtils.splashFinished; only the timer path does.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToMain(Billboard_splash_activity.this);
                    }
                }, 5000);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("#exx_splash", e.getMessage());
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        // Leaving the splash early stops the countdown and the delayed start, so nothing opens later.
        if (countDownTimer != null) countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Both the timer path and the handler path reach the start screen through this forwarder.
     */
    public static void goToMain(Billboard_splash_activity splashActivity) {
        splashActivity.openMainActivity();
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, Billboard_Start.class));
        // Finishing the splash means the back button from the start screen doesn't return here.
        finish();
    }
}
