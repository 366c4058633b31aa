/*
 * Shows the saved editor image and sends it through package-targeted or chooser share intents.
 * onCreate sets up ads, starts the in-app review request and wires the creation button. It then
 * calls initViews, loadShareImage and setupBackButton in that order, because the image view and
 * back button exist only after initViews. loadShareImage turns Book_ImageEditorActivity.savedPath
 * into a FileProvider URI kept in shareImageUri. Each share button rebuilds shareText with
 * buildShareText before its sender attaches both. The review request feeds startReviewFlow, which
 * launches the platform review flow or falls back to a custom rate dialog.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.bumptech.glide.Glide;

import java.io.File;

import unnamed.AdLoader;
import unnamed.AdConfig;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import com.bumptech.glide.RequestBuilder;
import androidx.appcompat.app.AlertDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import unnamed.ShareConstants;

/**
 * Final share screen. It previews the image at Book_ImageEditorActivity.savedPath and shares
 * it to Facebook, Instagram, WhatsApp or a chooser. It also leads to the creations and home
 * screens.
 */
public class Book_ShareImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty and is filled only by buildShareText, which handleShareClick calls before every
     * share method.
     */
    public String shareText = "";
    /**
     * Set to the app name in loadShareImage. shareViaChooser adds subject extras only when this is
     * non-null.
     */
    public String shareSubject;
    /**
     * Content URI from FileProvider, set in loadShareImage and attached as the stream extra by all
     * four share methods.
     */
    public Uri shareImageUri;
    /**
     * The same object as this; buildShareText reads the package name through it.
     */
    public Activity hostActivity = this;
    public RelativeLayout instagramButton;
    public RelativeLayout facebookButton;
    public ImageView shareImageView;
    public RelativeLayout shareButton;
    public RelativeLayout whatsappButton;
    /**
     * Created in onCreate just before requestReviewInfo, which needs it to be non-null.
     */
    public ReviewManager reviewManager;
    public ImageView creationButton, backImageButton, homeButton;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.book_share_activity);


        if (AdUtils.canShowAds(Book_ShareImageActivity.this)) {
            AdLoader.loadPlatformLists(Book_ShareImageActivity.this);
            Book_ShareImageActivity.showNativeAd(Book_ShareImageActivity.this);
            RelativeLayout rel_top_qureka = findViewById(R.id.rel_topque);
            ImageView img_qureka = findViewById(R.id.top_qureka);
            if (AdConfig.getTopBannerStatus() == 1) {
                rel_top_qureka.setVisibility(View.VISIBLE);
                AdUtils.loadTopImage(Book_ShareImageActivity.this, img_qureka);
            } else {
                rel_top_qureka.setVisibility(View.GONE);
            }
        }

        reviewManager = ReviewManagerFactory.create(this);
        // The review request starts every time this screen opens. Its result decides each time
        // between the system review sheet and showRateDialog.
        requestReviewInfo();

        creationButton = (ImageView) findViewById(R.id.creation);
        creationButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The creation screen opens and this one finishes only when the interstitial's
                // onComplete fires.
                AdLoader.showInterstitial(Book_ShareImageActivity.this, new AdLoader.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent i = new Intent(Book_ShareImageActivity.this, Book_CreationActivity.class);
                        startActivity(i);
                        finish();
                    }


                });
            }
        });


        // initViews must run first. loadShareImage needs shareImageView and setupBackButton needs
        // backImageButton, and both are assigned there.
        initViews();
        loadShareImage();
        setupBackButton();
    }

    @Override
    public void onDestroy() {
        // Releases AdLoader's static ad views, including the native view this screen loads through
        // showNativeAd.
        if (AdLoader.admobBannerView != null) {
            AdLoader.admobBannerView.destroy();
        }
        if (AdLoader.adManagerBannerView != null)
            AdLoader.adManagerBannerView.destroy();
        if (AdLoader.adManagerNative != null)
            AdLoader.adManagerNative.destroy();

        super.onDestroy();
    }

    private void startReviewFlow(Task task) {
        // If the review-info request fails, the custom dialog is shown instead. On success the
        // flow is launched and its outcome goes to onReviewResult, which does nothing.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(Book_ShareImageActivity::onReviewResult);
        } else {
            showRateDialog();
        }
    }

    /**
     * The positive button opens the store page; the negative and neutral buttons both just
     * dismiss.
     */
    private void onRatePositiveClick(DialogInterface dialog, int which) {
        openPlayStore();
    }

    public static void dismissRateNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dismissRateNeutral(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // -------- Ads --------

    public static void showNativeAd(Activity activity) {
        try {
            // Unlike the banner loader, the native fail counters are reset before the ad status
            // check, so they are cleared even when ads are off.
            AdLoader.nativeAdmobFailCount = 0;
            AdLoader.nativeAdManagerFailCount = 0;

            if (AdConfig.getAdStatus() == 1) {
                Log.e("#5native_platform", AdLoader.nativePlatform);
                if (AdLoader.nativePlatform != null) {
                    // Example: nativePlatform "2" loads through loadAdmobNative with the
                    // configured native ID. A non-null value outside "1" to "4" loads nothing but
                    // still colors the container.
                    if (AdLoader.nativePlatform.equals("1")) {
                        Log.e("#5nativeAdmob_cnt", String.valueOf(AdLoader.nativeAdmobFailCount));
                        AdLoader.loadFbNative(activity);

                    } else if (AdLoader.nativePlatform.equals("2")) {
                        AdLoader.loadAdmobNative(activity, AdConfig.getAdmobNativeId());

                    } else if (AdLoader.nativePlatform.equals("3")) {
                        AdLoader.loadAdManagerNative(activity, AdConfig.getAdManagerNativeId());

                    } else if (AdLoader.nativePlatform.equals("4")) {
                        // The pending flag is set before showNative is called, so it is already
                        // true while showNative runs.
                        AdLoader.nativeCustomPending = true;
                        AdLoader.showNative(activity);

                    }
                    activity.findViewById(R.id.rlay_native).setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));

                }

            } else {
                // When ads are off, the native container is hidden with GONE.
                activity.findViewById(R.id.rlay_native).setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            Log.e("#catch_ad10", exception.getMessage());
            exception.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // The five views registered in initViews route here. Back and creation have their own
        // listeners.
        handleShareClick(v);
    }

    public void openPlayStore() {
        String packageName = getPackageName();
        String packageUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        String marketUrl = "market://details?id=" + packageName;
        // The market: scheme is tried first. ActivityNotFoundException falls back to the https
        // store URL for the same package.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(packageUrl));
            startActivity(intent2);
        }
    }


    public void requestReviewInfo() {
        reviewManager.requestReviewFlow().addOnCompleteListener(reviewTask -> startReviewFlow(reviewTask));
    }

    public final void showRateDialog() {
        // The dismiss listener and the review outcome callback are both empty, so closing the
        // dialog by any route changes no state.
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, this::onRatePositiveClick)
                .setNegativeButton(R.string.rate_btn_neg, Book_ShareImageActivity::dismissRateNegative)
                .setNeutralButton(R.string.rate_btn_nut, Book_ShareImageActivity::dismissRateNeutral)
                .setOnDismissListener(Book_ShareImageActivity::onRateDialogDismissed)
                .show();
    }

    public static void onReviewResult(Task it) {
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not found, so catching
     * it gives the "not installed" answer.
     */
    public final boolean isFacebookInstalled() {
        boolean installed;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException unused) {
            installed = false;
        }
        return installed;
    }

    public final void shareToWhatsApp() {
        // setPackage limits the send to one package. If nothing matches, startActivity throws and
        // the catch shows a long toast; any other exception shows the same message.
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");
            share.putExtra("android.intent.extra.TEXT", shareText);
            share.putExtra("android.intent.extra.STREAM", shareImageUri);
            share.setPackage("com.whatsapp");
            startActivity(share);
        } catch (Exception unused) {
            Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("WrongConstant")
    public final void shareToInstagram() {
        // Same pattern as the WhatsApp sender, but a failure shows a short toast.
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");
            share.putExtra("android.intent.extra.TEXT", shareText);
            share.setPackage("com.instagram.android");
            share.putExtra("android.intent.extra.STREAM", shareImageUri);
            startActivity(share);
        } catch (Exception unused) {
            Toast.makeText(this, "not install instagram", Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareToFacebook() {
        // Installation is checked up front instead of catching, so a missing package shows a toast
        // and sends no intent.
        if (isFacebookInstalled()) {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/text");
            share.setPackage("com.facebook.katana");
            share.putExtra("android.intent.extra.TEXT", shareText);
            share.putExtra("android.intent.extra.STREAM", shareImageUri);
            startActivity(share);
            return;
        }
        Toast.makeText(this, "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
    }

    @SuppressLint("WrongConstant")
    public final void shareViaChooser() {
        Intent share = new Intent("android.intent.action.SEND");
        // shareSubject goes into both an sms_body extra and the standard subject extra.
        if (shareSubject != null) {
            share.putExtra("sms_body", shareSubject);
            share.putExtra("android.intent.extra.SUBJECT", shareSubject);
        }
        share.setType("image/text");
        // On API 23 and up the receiver is granted read access to the content URI. The chooser
        // wraps the intent so the user picks the target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        share.putExtra("android.intent.extra.TEXT", shareText);
        share.putExtra("android.intent.extra.STREAM", shareImageUri);
        startActivity(Intent.createChooser(share, "Share image by..."));
    }

    public void onImageLoaded() {
    }

    // ================= Helpers =================
    public final void initViews() {
        // Only five of these views are registered with this activity's onClick; backImageButton is
        // wired separately in setupBackButton.
        shareButton = findViewById(R.id.sharebtn);
        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        facebookButton = findViewById(R.id.fb_btn);
        shareImageView = findViewById(R.id.shareImg);
        backImageButton = findViewById(R.id.imgBack);
        homeButton = findViewById(R.id.imgHome);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    public final void handleShareClick(View v) {
        // All four share cases rebuild shareText first, so it always carries the current package
        // and app name. The home case waits for the interstitial, opens the main screen with
        // CLEAR_TOP so activities above an existing main instance are removed, and finishes this
        // one. Unmatched IDs do nothing.
        switch (v.getId()) {
            case R.id.fb_btn:
                buildShareText();
                shareToFacebook();
                break;
            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                break;
            case R.id.sharebtn:
                buildShareText();
                shareViaChooser();
                break;
            case R.id.whatsapp_btn:
                buildShareText();
                shareToWhatsApp();
                break;
            case R.id.imgHome:
                AdLoader.showInterstitial(Book_ShareImageActivity.this, new AdLoader.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent2 = new Intent(getApplicationContext(), Book_MainActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                        finish();
                    }
                });
                break;
        }
    }

    public final void setupBackButton() {
        backImageButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void buildShareText() {
        String packageName = hostActivity.getPackageName();
        String storeUrl = "http://play.google.com/store/apps/details?id=" + packageName;
        String appName = getResources().getString(R.string.app_name);
        shareText = "Created by :- " + appName + "\n" + storeUrl;
    }

    public static void onRateDialogDismissed(DialogInterface it) {
    }

    public final void loadShareImage() {
        // The authority must match a FileProvider declared for this package. savedPath must
        // be set before this screen opens, because new File(null) throws NullPointerException.
        String authority = getApplicationContext().getPackageName() + ".provider";
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for the provider.
        shareImageUri = FileProvider.getUriForFile(this, authority, new File(Book_ImageEditorActivity.savedPath));
        onImageLoaded();

        shareSubject = getString(R.string.app_name);
        BitmapFactory.decodeFile(String.valueOf(Uri.parse(ShareConstants.fallbackImageUri)));


        // Glide loads the same path asynchronously and shows the placeholder drawable until the
        // image is ready.
        RequestBuilder request = Glide
                .with(this)
                .load(Book_ImageEditorActivity.savedPath)
                .placeholder(R.drawable.book_sculpture_loading_landscape);

        request.into(shareImageView);
    }


}
