/*
 * Builds the settings screen. When AdUtils allows ads, it loads platform lists, asks showBannerAd
 * for a banner, and shows or hides the top image strip. It then wires six image buttons. About,
 * privacy policy and contact open their screens only from an interstitial's completion callback,
 * while share and rate fire intents at once. showBannerAd picks a loader from AdLoader's static
 * bannerPlatform, and the lifecycle overrides pause, resume and destroy AdLoader's static ad
 * views, which AdLoader holds across screens.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

public class Book_SettingActivity extends BaseActivity {
    public ImageView backButton, aboutUsButton, shareAppButton, privacyPolicyButton, contactUsButton, rateAppButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_setting);


        // Ad setup runs before any button is looked up. When canShowAds is false, neither the
        // banner nor the top strip is touched, so both keep their layout defaults.
        if (AdUtils.canShowAds(Book_SettingActivity.this)) {
            AdLoader.loadPlatformLists(Book_SettingActivity.this);
            Book_SettingActivity.showBannerAd(Book_SettingActivity.this, "100");
            RelativeLayout rel_top_qureka = findViewById(R.id.rel_topque);
            ImageView img_qureka = findViewById(R.id.top_qureka);
            // The top strip is shown only when its status is exactly 1. Any other value hides it
            // with GONE, so it takes no space in the layout.
            if (AdConfig.getTopBannerStatus() == 1) {
                rel_top_qureka.setVisibility(View.VISIBLE);
                AdUtils.loadTopImage(Book_SettingActivity.this, img_qureka);
            } else {
                rel_top_qureka.setVisibility(View.GONE);
            }
        }

        backButton = findViewById(R.id.iv_back);
        aboutUsButton = findViewById(R.id.iv_about_us);
        shareAppButton = findViewById(R.id.iv_share_app);
        privacyPolicyButton = findViewById(R.id.iv_privacy_policy);
        contactUsButton = findViewById(R.id.iv_contact_us);
        rateAppButton = findViewById(R.id.iv_rate_app);


        // Back only finishes this activity, which returns to whatever screen started it.
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        aboutUsButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Navigation waits on the interstitial's onComplete, so the About screen opens
                // only if AdLoader calls it back. The privacy policy and contact buttons below
                // follow the same pattern.
                AdLoader.showInterstitial(Book_SettingActivity.this, new AdLoader.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent i = new Intent(Book_SettingActivity.this, Book_AbousUsActivity.class);
                        startActivity(i);
                    }
                });
            }
        });



        shareAppButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Builds a plain-text send intent with no chooser. The text is the app name, then
                // " Created by : ", then a store link built from this package name.
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.SUBJECT", Book_SettingActivity.this.getString(R.string.app_name));
                shareIntent.putExtra("android.intent.extra.TEXT", Book_SettingActivity.this.getString(R.string.app_name) + " Created by : " + ("https://play.google.com/store/apps/details?id=" + Book_SettingActivity.this.getApplicationContext().getPackageName()));
                shareIntent.setType("text/plain");
                Book_SettingActivity.this.startActivity(shareIntent);
            }
        });

        privacyPolicyButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                AdLoader.showInterstitial(Book_SettingActivity.this, new AdLoader.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent i = new Intent(Book_SettingActivity.this, Book_PrivacyPolicyActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        contactUsButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                AdLoader.showInterstitial(Book_SettingActivity.this, new AdLoader.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent i = new Intent(Book_SettingActivity.this, Book_ContactUsActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        rateAppButton.setOnClickListener(new android.view.View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                String packageName = Book_SettingActivity.this.getPackageName();
                // Tries the market: scheme first. If no app handles it, startActivity throws
                // ActivityNotFoundException, and the catch retries with an http store URL for the
                // same package.
                Intent browse = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                // These flags open the store page as a separate document in its own task rather
                // than on top of this activity's back stack.
                browse.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    Book_SettingActivity.this.startActivity(browse);
                } catch (ActivityNotFoundException e) {
                    Book_SettingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });


    }

    /**
     * Chooses the banner loader by bannerPlatform "1", "2", "3" or "4". Any other value, or
     * null, loads nothing. Both fail counters are reset before each attempt. When ad status is not
     * 1, the ad container is hidden. Exceptions are caught and logged, so they do not reach the
     * caller's onCreate.
     */
    public static void showBannerAd(Activity activity, String bannerSize) {
        try {
            if (AdConfig.getAdStatus() == 1) {
                // Both counters are reset only when ad status is 1; when ads are off they keep
                // their previous values.
                AdLoader.bannerAdmobFailCount = 0;
                AdLoader.bannerAdManagerFailCount = 0;

                if (AdLoader.bannerPlatform != null) {
                    // Example: bannerPlatform "3" loads through loadAdManagerBanner with the
                    // configured ad manager banner ID, and the bannerSize "100" passed from
                    // onCreate goes through unchanged.
                    if (AdLoader.bannerPlatform.equals("1")) {
                        AdLoader.loadFbBanner(activity, bannerSize);

                    }
                    else if (AdLoader.bannerPlatform.equals("2")) {
                        AdLoader.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);

                    }
                    else if (AdLoader.bannerPlatform.equals("3")) {
                        AdLoader.loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);

                    }
                    else if (AdLoader.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdLoader.bannerPlatform));
                        // The pending flag is set before showBanner is called, so it is already
                        // true while showBanner runs.
                        AdLoader.bannerCustomPending = true;
                        AdLoader.showBanner(activity, bannerSize);

                    }

                    // set background colors.
                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }
                // This line also runs when bannerPlatform is null, so the container still gets the
                // configured color even though no banner loads. An unparseable color string makes
                // parseColor throw IllegalArgumentException, which the catch below logs.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            } else {
                // When ads are off, the container is removed from layout with GONE rather than
                // left as an empty strip.
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            Log.e("#1bancatch_ban", exception.getMessage());
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // These views are static fields of AdLoader, so destroying them here affects any other
        // screen that still uses the same instances. The native view is destroyed along with the
        // two banner views.
        if (AdLoader.admobBannerView != null) {
            AdLoader.admobBannerView.destroy();
        }
        if (AdLoader.adManagerBannerView != null)
            AdLoader.adManagerBannerView.destroy();
        if (AdLoader.adManagerNative != null)
            AdLoader.adManagerNative.destroy();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Banner views are paused before super.onPause and resumed before super.onResume,
        // mirroring each other. The native view gets no pause or resume here.
        if (AdLoader.admobBannerView != null)
            AdLoader.admobBannerView.pause();
        if (AdLoader.adManagerBannerView != null)
            AdLoader.adManagerBannerView.pause();
        super.onPause();

    }

    @Override
    public void onResume() {
        if (AdLoader.admobBannerView != null)
            AdLoader.admobBannerView.resume();
        if (AdLoader.adManagerBannerView != null)
            AdLoader.adManagerBannerView.resume();
        super.onResume();
    }
}
