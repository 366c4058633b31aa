/*
 * Lets the user crop or rotate one of the editor's shared bitmaps and writes the result back.
 * onCreate shows ads when allowed and wires the back arrow and every crop button to this activity.
 * It then loads the bitmap picked by Book_ImageEditorActivity.mode into the CropImageView. onClick
 * forwards to onCropButtonClicked, which changes the crop ratio, rotates, cancels, or on Done
 * stores the cropped bitmap and finishes with RESULT_OK. Ad objects kept statically in AdLoader
 * are paused, resumed and destroyed along with this activity.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.isseiaoki.simplecropview.CropImageView;

import unnamed.AdBanner;
import unnamed.AdLoader;
import unnamed.AdConfig;
import unnamed.AdUtils;
import unnamed.BaseActivity;

/**
 * Crops one of the two static bitmaps held by Book_ImageEditorActivity.
 * Book_ImageEditorActivity.mode picks which one: 1 for firstImage, 2 for
 * secondImage. The same index decides where the result is written back.
 */
public class Book_ImageCutActivity extends BaseActivity implements View.OnClickListener {
    public CropImageView cropView;
    public Bitmap bitmap;
    public ImageView mBack;
    public Activity activity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_flower_activity_image_cut);


            /////Ads
            if (AdUtils.canShowAds(this)) {
                AdLoader.loadPlatformLists(this);
                // "50" is the banner size handed to the chosen AdLoader loader.
                showBannerAd(this, "50");
                RelativeLayout rel_top = findViewById(R.id.rel_topque);
                ImageView img_top = findViewById(R.id.top_qureka);
                // A top banner status of 1 shows the container and loads its image into
                // top_qureka; any other value hides it.
                if (AdConfig.getTopBannerStatus() == 1) {
                    rel_top.setVisibility(View.VISIBLE);
                    AdUtils.loadTopImage(this,img_top);
                } else {
                    rel_top.setVisibility(View.GONE);
                }
            }


        mBack = findViewById(R.id.ic_back);


        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


        // Must run before the bitmap is set, because it is the only place cropView is assigned;
        // otherwise setImageBitmap would throw and the catch below would leave the view empty.
        bindCropButtons();

        Log.e("#asddfsxfbwegh", String.valueOf(Book_ImageEditorActivity.mode));
        try {


            // A mode other than 1 or 2 leaves bitmap null, since this is a fresh instance, so the
            // view gets no image.
            if (Book_ImageEditorActivity.mode == 1) {
                bitmap = Book_ImageEditorActivity.firstImage;
            } else if (Book_ImageEditorActivity.mode == 2) {
                bitmap = Book_ImageEditorActivity.secondImage;
            }

            cropView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * With banner status 1, both fail counters are reset and AdLoader.bannerPlatform picks the
     * loader. "1" to "3" call the matching load method, "4" flags a custom banner and calls
     * showBanner, and null or other values load nothing. Any other status hides rlay_ad.
     * Exceptions, including a bad background color string, are logged and swallowed.
     */
    public static void showBannerAd(final Activity activity, String bannerSize) {
        try {
            if (AdConfig.getBannerStatus() == 1) {

                AdLoader.bannerAdmobFailCount = 0;
                AdLoader.bannerAdManagerFailCount = 0;

                if (AdLoader.bannerPlatform != null) {

                    if (AdLoader.bannerPlatform.equals("1")) {
                        AdLoader.loadFbBanner(activity, bannerSize);
                    } else if (AdLoader.bannerPlatform.equals("2")) {
                        AdLoader.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);
                    } else if (AdLoader.bannerPlatform.equals("3")) {
                        AdLoader.loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);
                    } else if (AdLoader.bannerPlatform.equals("4")) {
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



    /**
     * The action-bar home item acts as back; other items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plain back finishes without setResult, so the caller receives RESULT_CANCELED and the static
     * bitmaps stay unchanged.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Registers this activity as the listener for all thirteen crop buttons, so onClick can route
     * them by view id.
     */
    public final void bindCropButtons() {
        cropView = findViewById(R.id.cropImageView);

        findViewById(R.id.buttonDone).setOnClickListener(this);
        findViewById(R.id.buttonCancel).setOnClickListener(this);
        findViewById(R.id.buttonFitImage).setOnClickListener(this);
        findViewById(R.id.button1_1).setOnClickListener(this);
        findViewById(R.id.button3_4).setOnClickListener(this);
        findViewById(R.id.button4_3).setOnClickListener(this);
        findViewById(R.id.button9_16).setOnClickListener(this);
        findViewById(R.id.button16_9).setOnClickListener(this);
        findViewById(R.id.buttonFree).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonCustom).setOnClickListener(this);
        findViewById(R.id.buttonCircle).setOnClickListener(this);
    }

    public final void onCropButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.buttonDone:
                // Done overwrites the static bitmap chosen by mode with the cropped region, so the
                // editor reads the new image after RESULT_OK. With any other mode nothing is
                // written, yet RESULT_OK is still returned.
                if (Book_ImageEditorActivity.mode == 1) {

                    Book_ImageEditorActivity.firstImage = cropView.getCroppedBitmap();
                } else if (Book_ImageEditorActivity.mode == 2) {
                    Book_ImageEditorActivity.secondImage = cropView.getCroppedBitmap();
                }

                setResult(RESULT_OK);
                finish();
                break;
            case R.id.buttonCancel:
                // Cancel leaves through onBackPressed, so no result is set and nothing is written
                // back.
                onBackPressed();
                break;
            case R.id.button1_1:
                cropView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.button3_4:
                cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button4_3:
                cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button9_16:
                cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.button16_9:
                cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonFree:
                cropView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.buttonCircle:
                cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.buttonCustom:
                // Custom sets a fixed 7 by 5 width-to-height ratio instead of a preset CropMode.
                cropView.setCustomRatio(7, 5);
                break;
            case R.id.buttonFitImage:
                cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            // Rotation changes the displayed image, and the crop taken on Done is cut from that
            // rotated image.
            case R.id.buttonRotateLeft:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        onCropButtonClicked(v);
    }






    /**
     * Destroys the two shared banner views and the native ad, each only if it was loaded.
     */
    public void onDestroy() {
        AdBanner admobView = AdLoader.admobBannerView;
        if (admobView != null) {
            admobView.destroy();
        }

        AdBanner bannerAdView = AdLoader.adManagerBannerView;
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        NativeAd nativeAd = AdLoader.adManagerNative;
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * Pauses the two shared banners; the native ad has no pause step.
     */
    public void onPause() {
        AdBanner admobView = AdLoader.admobBannerView;
        if (admobView != null) {
            admobView.pause();
        }

        AdBanner bannerAdView = AdLoader.adManagerBannerView;
        if (bannerAdView != null) {
            bannerAdView.pause();
        }


        super.onPause();


    }

    /**
     * Resumes the two banners paused in onPause.
     */
    public void onResume() {
        AdBanner admobView = AdLoader.admobBannerView;
        if (admobView != null) {
            admobView.resume();
        }

        AdBanner bannerAdView = AdLoader.adManagerBannerView;
        if (bannerAdView != null) {
            bannerAdView.resume();
        }


        super.onResume();



    }


}
