/*
 * Shows the privacy policy screen with a close button that calls finish(). When AdUtils allows
 * ads, it loads the platform lists, places a banner in rlay_ad through showBannerAd, and shows the
 * top image row only if the top banner status is 1. The pause, resume and destroy callbacks
 * forward to the banner views kept in static AdLoader fields.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import unnamed.AdLoader;
import unnamed.AdConfig;
import unnamed.AdUtils;
import unnamed.BaseActivity;

public class Book_PrivacyPolicyActivity extends BaseActivity {
    public ImageView backButton;

    @SuppressLint("ResourceAsColor")
    public static void showBannerAd(Activity currentActivity, String bannerSize) {
        try {


            if (AdConfig.getAdStatus() == 1) {
                // Unlike the native loader, the fail counters reset only when ads are on.
                AdLoader.bannerAdmobFailCount = 0;
                AdLoader.bannerAdManagerFailCount = 0;
                View rlay = currentActivity.findViewById(R.id.rlay_ad);
                if (AdLoader.bannerPlatform != null) {


                    if (AdLoader.bannerPlatform.equals("1")) {
                        AdLoader.loadFbBanner(currentActivity, bannerSize);
                    } else if (AdLoader.bannerPlatform.equals("2")) {
                        AdLoader.loadAdmobBanner(currentActivity, AdConfig.getAdmobBannerId(), bannerSize);
                    } else if (AdLoader.bannerPlatform.equals("3")) {
                        AdLoader.loadAdManagerBanner(currentActivity, AdConfig.getAdManagerBannerId(), bannerSize);
                    } else if (AdLoader.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", "" + AdLoader.bannerPlatform);
                        // The pending flag is set before showBanner is called, so it is already
                        // set during that call.
                        AdLoader.bannerCustomPending = true;
                        AdLoader.showBanner(currentActivity, bannerSize);
                    }
                    rlay.setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }
                // The colour is applied again outside the null check, so rlay_ad gets it even when
                // bannerPlatform is null.
                rlay.setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            } else {
                currentActivity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_privacy_policy);

        if (AdUtils.canShowAds(this)) {
            AdLoader.loadPlatformLists(Book_PrivacyPolicyActivity.this);
            // "100" is passed through as the bannerSize to whichever loader is chosen.
            showBannerAd(Book_PrivacyPolicyActivity.this, "100");
            RelativeLayout topQuizLayout = findViewById(R.id.rel_topque);
            ImageView topImageView = findViewById(R.id.top_qureka);
            // The top row is shown only for status 1, and only then is its image loaded; any other
            // value hides it.
            if (AdConfig.getTopBannerStatus() == 1) {
                topQuizLayout.setVisibility(View.VISIBLE);
                AdUtils.loadTopImage(this, topImageView);
            } else {
                topQuizLayout.setVisibility(View.GONE);
            }
        }

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        // Banners pause before super.onPause, and they resume before super.onResume below.
        if (AdLoader.admobBannerView != null) {
            AdLoader.admobBannerView.pause();
        }
        if (AdLoader.adManagerBannerView != null) {
            AdLoader.adManagerBannerView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        if (AdLoader.admobBannerView != null) {
            AdLoader.admobBannerView.resume();
        }
        if (AdLoader.adManagerBannerView != null) {
            AdLoader.adManagerBannerView.resume();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Destroys the static banner and native ad objects before super.onDestroy, since AdLoader
        // keeps them.
        if (AdLoader.admobBannerView != null) {
            AdLoader.admobBannerView.destroy();
        }
        if (AdLoader.adManagerBannerView != null) {
            AdLoader.adManagerBannerView.destroy();
        }
        if (AdLoader.adManagerNative != null) {
            AdLoader.adManagerNative.destroy();
        }
        super.onDestroy();
    }
}
