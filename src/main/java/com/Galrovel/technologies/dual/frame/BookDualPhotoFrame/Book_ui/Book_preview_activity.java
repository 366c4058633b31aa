/*
 * Shows the saved creation image and offers buttons that share it, with a promotional text, either
 * to a specific app or through the system chooser. onCreate converts
 * Book_CreationActivity.selectedImagePath into a content URI through FileProvider and stores it in
 * shareUri, which every share intent attaches as EXTRA_STREAM. Each share click first calls
 * shareText() to fill the shareText field and then starts its intent, so the text is rebuilt on
 * every click. Ad setup loads a native ad and, when enabled, a top image, and onDestroy releases
 * the ad views held statically by AdLoader.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import java.io.File;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdUtils;
import unnamed.BaseActivity;

public class Book_preview_activity extends BaseActivity {
    /**
     * Filled by shareText() and null until the first share click. Each share path reads it after
     * that call.
     */
    public String shareText;
    public ImageView fullImage, backButton;
    public LinearLayout instagramBtn, whatsappBtn, shareBtn, twitterBtn, facebookBtn;
    /**
     * Set to the app name in onCreate. shareGeneric uses it as both the subject and the sms_body
     * extra.
     */
    public String shareSubject;
    /**
     * Content URI of the image. Other apps reach the file through this URI and not through the raw
     * path.
     */
    public Uri shareUri;


    // Loads the native ad from the network chosen by the configured platform code
    public static void showNativeAd(Activity activity) {
        // Unlike the banner loader, the fail counters here are reset before the status check, so
        // they are cleared even when ads are off. Codes "1" to "4" select the network, and "4"
        // marks a custom native ad as pending. A null platform loads nothing and leaves the
        // container background unchanged. Exceptions are logged and swallowed.
        try {
            AdLoader.nativeAdmobFailCount = 0;
            AdLoader.nativeAdManagerFailCount = 0;

            if (AdConfig.getAdStatus() == 1) {

                Log.e("#5native_platform", AdLoader.nativePlatform);
                if (AdLoader.nativePlatform != null) {
                    if (AdLoader.nativePlatform.equals("1")) {
                        Log.e("#5nativeAdmob_cnt", String.valueOf(AdLoader.nativeAdmobFailCount));
                        AdLoader.loadFbNative(activity);
                    }
                    else if (AdLoader.nativePlatform.equals("2")) {
                        AdLoader.loadAdmobNative(activity, AdConfig.getAdmobNativeId());
                    }
                    else if (AdLoader.nativePlatform.equals("3"))
                        AdLoader.loadAdManagerNative(activity, AdConfig.getAdManagerNativeId());
                    else if (AdLoader.nativePlatform.equals("4")) {
                        AdLoader.nativeCustomPending = true;
                        AdLoader.showNative(activity);
                    }
                    activity.findViewById(R.id.rlay_native).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }


            } else {
                // With ads off, the native container is removed from the layout instead of being
                // left empty.
                activity.findViewById(R.id.rlay_native).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.book_activity_preview);

        // The top image row is shown only when ads are allowed and the top banner status is 1.
        // When ads are not allowed, the row keeps the visibility set in the layout.
        if (AdUtils.canShowAds(this)) {
            AdLoader.loadPlatformLists(this);
            showNativeAd(this);
            RelativeLayout rel_topque = findViewById(R.id.rel_topque);
            ImageView top_qureka = findViewById(R.id.top_qureka);
            if (AdConfig.getTopBannerStatus() == 1) {
                rel_topque.setVisibility(View.VISIBLE);
                AdUtils.loadTopImage(this, top_qureka);
            } else {
                rel_topque.setVisibility(View.GONE);
            }
        }
        shareSubject = getString(R.string.app_name);

        fullImage = (ImageView) findViewById(R.id.imgFull);
        backButton = (ImageView) findViewById(R.id.ic_back);

        instagramBtn = (LinearLayout) findViewById(R.id.instagram_btn);
        whatsappBtn = (LinearLayout) findViewById(R.id.whatsapp_btn);
        facebookBtn = (LinearLayout) findViewById(R.id.fb_btn);
        shareBtn = (LinearLayout) findViewById(R.id.sharebtn);
        twitterBtn = (LinearLayout) findViewById(R.id.twiter);

        // The authority must match the FileProvider declared for "<package>.provider". The file at
        // Book_CreationActivity.selectedImagePath must lie under its configured paths, or getUriForFile
        // throws IllegalArgumentException.
        shareUri = FileProvider.getUriForFile(Book_preview_activity.this, getApplicationContext().getPackageName() + ".provider",
                new File(Book_CreationActivity.selectedImagePath));

        // The preview loads the same content URI that the share intents send, resolved through
        // this app's own provider.
        fullImage.setImageURI(shareUri);
        instagramBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                shareText();
                callInstagramShare(Book_preview_activity.this);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });

        whatsappBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                shareText();
                callWhatsappShare(Book_preview_activity.this);
            }
        });

        facebookBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                shareText();
                callFacebookShare(Book_preview_activity.this);
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                shareText();
                callShareChooser(Book_preview_activity.this);
            }
        });

        twitterBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // An ACTION_SEND intent pinned with setPackage throws ActivityNotFoundException
                // from startActivity when that app is absent. The catch turns this into a toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.setPackage("com.twitter.android");
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Book_preview_activity.this, "twitter_not_install", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Static forwarders that each only call the matching instance share method. The click
     * listeners call shareText() before them.
     */
    public static void callInstagramShare(Book_preview_activity activity) {
        activity.shareToInstagram();
    }

    public static void callWhatsappShare(
            Book_preview_activity activity) {
        activity.shareToWhatsapp();
    }

    public static void callFacebookShare(
            Book_preview_activity activity) {
        activity.shareToFacebook();
    }

    public static void callShareChooser(
            Book_preview_activity activity) {
        activity.shareGeneric();
    }

    /**
     * Example: for package name p, the text is "Created by :- " followed by the app name, a
     * newline, and the store details link ending in id=p.
     */
    public void shareText() {
        String app_package_name = "http://play.google.com/store/apps/details?id=" + getPackageName();
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + app_package_name;
    }

    public final void shareToFacebook() {
        // Checks that the app is installed before starting the intent instead of catching the
        // start failure, and shows a long toast when it is absent.
        if (isFacebookInstalled()) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/text");
            intent.setPackage("com.facebook.katana");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
            startActivity(intent);
            return;
        }
        Toast.makeText(this, "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
    }

    /**
     * Same pattern as the other pinned shares: the target app is set with setPackage, and a
     * failure to start becomes a short toast.
     */
    public final void shareToInstagram() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setPackage("com.instagram.android");
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(Book_preview_activity.this, "not install instagram", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not present, and that
     * case maps to false.
     */
    public final boolean isFacebookInstalled() {
        boolean installed = false;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Goes through the system chooser, so the user picks the target and no package is pinned.
     */
    public final void shareGeneric() {
        Intent shareInent = new Intent(Intent.ACTION_SEND);

        if (shareSubject != null) {
            // Messaging apps read sms_body as the message body. The app name is placed in both
            // that extra and the subject.
            shareInent.putExtra("sms_body", shareSubject);
            shareInent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        }

        shareInent.setType("image/text");

        // Lets the receiving app read the shared file
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Gives the receiving app temporary read access to the content URI in shareUri. It is
            // added only from API 23 (M) upward.
            shareInent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        shareInent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareInent.putExtra(Intent.EXTRA_STREAM, shareUri);

        // The chooser intent wraps this intent, so the extras, type and flag set above carry
        // through to the app the user picks.
        startActivity(Intent.createChooser(shareInent, "Share image by..."));
    }

    public final void shareToWhatsapp() {
        try {
            // If WhatsApp is not installed, startActivity throws, and the catch reports it with a
            // long toast.
            Intent whatsappInent = new Intent(android.content.Intent.ACTION_SEND);
            whatsappInent.setType("image/*");

            whatsappInent.putExtra(Intent.EXTRA_TEXT, shareText);
            whatsappInent.putExtra(Intent.EXTRA_STREAM, shareUri);
            whatsappInent.setPackage("com.whatsapp");
            startActivity(whatsappInent);

        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onDestroy() {
        // Releases the static AdLoader views, including the native ad view, before
        // super.onDestroy.
        if (AdLoader.admobBannerView != null)
            AdLoader.admobBannerView.destroy();
        if (AdLoader.adManagerBannerView != null)
            AdLoader.adManagerBannerView.destroy();
        if (AdLoader.adManagerNative != null)
            AdLoader.adManagerNative.destroy();

        super.onDestroy();
    }
}
