/*
 * Sets up the about screen: inflates its layout, asks the privacy screen's static helper for a
 * banner only when the device is online, and makes the back icon finish the activity.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.os.Bundle;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import unnamed.AdUtils;
import unnamed.BaseActivity;

/**
 * About page opened from Settings: the app name, a short text and a back button, with the same
 * banner slot as the privacy page.
 */
public class Book_AbousUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_about_us);
        if (AdUtils.canShowAds(this)) {
            Book_PrivacyPolicyActivity.showBannerAd(this, "100");
        }
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }
}
