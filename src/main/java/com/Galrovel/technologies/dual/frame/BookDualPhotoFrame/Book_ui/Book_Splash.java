/*
 * Shows a full-screen splash and moves to the main screen after about five seconds. With ad status
 * 1, a CountDownTimer runs; when it finishes, the application's MyAppControl is asked to show an
 * app-open ad, and the main screen opens from that callback. Otherwise a Handler post opens the
 * main screen after 5000 ms. Both routes end in proceedToMain, which starts Book_MainActivity and
 * finishes the splash, and onDestroy cancels both the timer and any pending post.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.MyAppControl;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import unnamed.AdConfig;
import unnamed.AdUtils;
import unnamed.BaseActivity;

public class Book_Splash extends BaseActivity {

    public Activity hostActivity;
    /**
     * Static seconds left, updated on each tick and set to 0 when the countdown finishes.
     */
    public static long remainingSeconds = 0;
    // The pending wait, removed when the splash is destroyed so it opens nothing after leaving.
    public Handler handler = new Handler();
    public CountDownTimer countdown;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.book_activity_splash);

        // If anything in this block throws, neither the timer nor the delayed post is scheduled,
        // so the splash stays on screen.
        try {
            // A VmPolicy built with no options detects nothing and applies no penalties, replacing
            // any earlier VM policy.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            hostActivity = this;

            if (AdConfig.getAdStatus() == 1) {
                startCountdown(5);
            } else {

                handler.postDelayed(new Runnable() {
                    public void run() {
                        proceedToMain(Book_Splash.this);
                    }
                }, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("#exx_splash", e.getMessage());
        }

    }

    public static long setRemainingSeconds(long seconds) {
        remainingSeconds = seconds;
        return seconds;
    }

    public void startCountdown(long seconds) {
        // Example: 5 seconds becomes a 5000 ms countdown with ticks every 1000 ms.
        countdown = new CountDownTimer(seconds * 1000, 1000) {
            public void onFinish() {
                setRemainingSeconds(0);
                Application app = Book_Splash.this.getApplication();
                // If the application is not a MyAppControl, no ad is shown; appOpenShown is still
                // set to true and the main screen opens at once.
                if (!(app instanceof MyAppControl)) {
                    Log.e("#AppOpLOG_TAG", "Failed to cast application to MyApplication.");

                    AdUtils.appOpenShown = true;
                    proceedToMain(Book_Splash.this);
                    return;
                }
                MyAppControl appControl = (MyAppControl) app;
                appControl.showAppOpenAd(Book_Splash.this, new MyAppControl.AppOpenCallback() {

                    @Override
                    public void onAdFinished() {
                        Log.e("#AppOpLOG_TAG", "show");
                        AdUtils.appOpenShown = true;
                        proceedToMain(Book_Splash.this);
                    }
                });
            }

            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. Example: 4300 ms left gives 4300 / 1000 = 4, plus 1,
                // so 5.
                setRemainingSeconds((millisUntilFinished / 1000) + 1);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so the delayed post cannot open
        // the main screen after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        if (countdown != null) countdown.cancel();
        super.onDestroy();
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, Book_MainActivity.class));
        finish();
    }

    /**
     * Both the timer route and the delayed-post route call this static entry to reach
     * openMainActivity.
     */
    public static void proceedToMain(Book_Splash activity) {
        activity.openMainActivity();
    }
}
