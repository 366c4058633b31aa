/*
 * Shows a contact screen with three icons and the same banner setup and banner lifecycle handling
 * as the frame list. The privacy icon opens Book_PrivacyPolicyActivity after an interstitial. The
 * email icon opens a mail intent, and the rate icon opens the app's store listing, falling back to
 * a web address when no store app handles the first intent.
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

public class Book_ContactUsActivity  extends BaseActivity
{
    public ImageView privacyIcon;
    public ImageView emailIcon;
    public ImageView rateIcon;

    /**
     * Same banner selection as the frame list: bannerPlatform picks the loader and banners off hides
     * the container. Errors such as a bad colour string are only logged.
     */
    public static void showBannerAd(Activity activity, String bannerSize) {
        try {
            if (AdConfig.getBannerStatus() == 1) {
                AdLoader.bannerAdmobFailCount=0;
                AdLoader.bannerAdManagerFailCount = 0;
                if(AdLoader.bannerPlatform!=null) {
                    if (AdLoader.bannerPlatform.equals("1")) {
                        AdLoader.loadFbBanner(activity, bannerSize);
                    } else if (AdLoader.bannerPlatform.equals("2")) {
                        AdLoader.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);
                    } else if (AdLoader.bannerPlatform.equals("3")) {
                        AdLoader.loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);
                    }   else if (AdLoader.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdLoader.bannerPlatform));
                        AdLoader.bannerCustomPending = true;
                        AdLoader.showBanner(activity, bannerSize);
                    }
                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));

                }
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_contact_us);
        // Ads are set up only when AdUtils allows them. Platform lists load before the "100"
        // banner is requested, and the top image row appears only when its status is 1.
        if (AdUtils.canShowAds(this)) {
            AdLoader.loadPlatformLists(this);
            showBannerAd(this, "100");
            RelativeLayout rel_topque = findViewById(R.id.rel_topque);
            ImageView top_qureka = findViewById(R.id.top_qureka);
            if (AdConfig.getTopBannerStatus() == 1) {
                rel_topque.setVisibility(View.VISIBLE);
                AdUtils.loadTopImage(this, top_qureka);
            } else {
                rel_topque.setVisibility(View.GONE);
            }
        }
        privacyIcon = findViewById(R.id.iv_privacy);
        emailIcon = findViewById(R.id.iv_email);
        rateIcon = findViewById(R.id.iv_rate);



        // The policy screen starts only from the interstitial's onComplete callback.
        privacyIcon.setOnClickListener(view -> AdLoader.showInterstitial(this, new AdLoader.AdCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(Book_ContactUsActivity.this, Book_PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        }));

        // A mailto URI sent as ACTION_VIEW, with the app name as subject and a share text built
        // from the package name. Any failure, such as no mail app being present, is only printed.
        emailIcon.setOnClickListener(view -> {
            try{
                Intent i= new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "support@contact.example"));
                i.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, "Share it :https://play.google.com/store/apps/details?id="+getPackageName());
                startActivity(i);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        });

        rateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                String appPackageName = getPackageName();
                // The market: scheme targets the installed store app for this package. The two
                // flags open it as a separate document task.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Reached when no activity handles market:. The http address for the same
                    // package is opened without the extra flags, and this second start is not
                    // guarded.
                    appPackageName = getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        // Back finishes the screen directly.
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }


    /**
     * Releases the banner and native views held statically in AdLoader before super.onDestroy.
     * Pause and resume below handle both banner types the same way, each only when non-null.
     */
    @Override
    public void onDestroy() {
        if (AdLoader.admobBannerView != null) {
            AdLoader.admobBannerView.destroy();
        }
        if (AdLoader.adManagerBannerView != null) {
            AdLoader.adManagerBannerView.destroy();
        }
        if (AdLoader.adManagerNative != null)   AdLoader.adManagerNative.destroy();

        super.onDestroy();
    }

    @Override
    public void onPause() {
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
}
