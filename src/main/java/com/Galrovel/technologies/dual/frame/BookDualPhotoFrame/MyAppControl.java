/*
 * The Application subclass: on process start it stores the application context for static access
 * and loads AppConfig and AdConfig before any screen runs, so their getters return the values
 * read. showAppOpenAd loads a Google Mobile Ads app-open ad and shows it on the given activity.
 * The callback runs on each path: ads off, load failure, show failure or dismissal.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import unnamed.AdConfig;
import unnamed.AppConfig;

/**
 * The application: keeps the app context, reads the server address and the ad settings at start, and
 * shows the app-open ad after the splash.
 */
public class MyAppControl extends Application {

    /**
     * Set in onCreate; null until the application has been created.
     */
    private static Context appContext;

    public interface AppOpenCallback {
        void onAdFinished();
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AppConfig.load(this);
        AdConfig.load(this);
    }

    /** Shows an app-open ad when one loads; every outcome ends in callback.onAdFinished(). */
    public void showAppOpenAd(final Activity activity, final AppOpenCallback callback) {
        // Skips the ad when ad_status is anything other than 1 or no app-open id is set; the
        // callback then runs at once.
        if (AdConfig.getAdStatus() != 1 || AdConfig.getAppOpenId().isEmpty()) {
            callback.onAdFinished();
            return;
        }
        AppOpenAd.load(this, AdConfig.getAppOpenId(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onAdFinished();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        callback.onAdFinished();
                    }
                });
                // The content callback is attached before show, so both a dismissal and a show
                // failure reach onAdFinished.
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onAdFinished();
            }
        });
    }
}
