/*
 * Shows the images saved in the gallery album whose bucket name equals the app name, as a
 * one-column list, and opens a preview when one is picked. onCreate binds the views, which also
 * rescans the last selected file through the media scanner. setupContent then queries MediaStore
 * into imagePaths, hands them to CreationImageAdapter and chooses between the ad area and the
 * empty-state text. Selection is kept in static fields, so onImageSelected sets them before
 * Book_preview_activity starts. Banner and native ads held statically by AdLoader are paused,
 * resumed and destroyed along with this activity.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_mytouch.Book_TouchImageView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdBanner;
import unnamed.AdLoader;
import unnamed.AdConfig;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.CreationImageAdapter;

public class Book_CreationActivity  extends BaseActivity {
    public Activity activity = this;
    /**
     * Static, so the path of the last selected picture stays readable after this activity is
     * gone.
     */
    public static String selectedImagePath;
    public String appName;
    public int selectedIndex;
    public LinearLayout backLayout;


    public TextView titleText;


    public TextView noImageText;
    public RelativeLayout bottomLayout;
    public RecyclerView recyclerView;
    /**
     * Static; set on selection, then replaced by the content URI the media scanner reports once
     * scanCurrentFile completes.
     */
    public static Uri scannedImageUri;
    public Uri selectedUri;

    public Book_TouchImageView fullImageView;
    public CreationImageAdapter adapter;
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Columns requested from MediaStore; loadImagesFromGallery reads only DATA, the file path.
     */
    public String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};



    public final void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        noImageText = findViewById(R.id.noImage);
        bottomLayout = findViewById(R.id.layBottom);
        backLayout = findViewById(R.id.layBack);
        titleText = findViewById(R.id.txtTitle);
        fullImageView = findViewById(R.id.imgFull);
        // Runs before setupContent's query, but scanning is asynchronous, so the query may finish
        // before MediaStore knows about a newly saved file.
        scanCurrentFile();
        appName = getString(R.string.app_name);
    }

    public final void setBackClickListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    // Collects the paths of the images stored in the album named after the app.
    public final void loadImagesFromGallery() {
        imagePaths.clear();

        // The app name fills the single ? in selectionClause, so only rows whose
        // BUCKET_DISPLAY_NAME matches it are returned. With no sort order, rows come in whatever
        // order the provider gives.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selectionClause, new String[]{getResources().getString(R.string.app_name)}, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // Loops getCount() times after moveToFirst, so an empty cursor adds nothing, and each
            // row adds its path, duplicates included.
            for (int i = 0; i < cursor.getCount(); i++) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                imagePaths.add(path);
                cursor.moveToNext();
            }
            cursor.close();
        }
    }


    @Override
    public void onBackPressed() {
        // Back starts Book_MainActivity and finishes this screen rather than returning to the
        // previous one; the on-screen back arrow uses the same path.
        startActivity(new Intent(Book_CreationActivity.this, Book_MainActivity.class));

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_creation);

        bindViews();
        setupContent();
        setBackClickListener();

    }

    /**
     * Field initializers run before onCreate, so this is set by the time loadImagesFromGallery
     * uses it, despite being declared below that method.
     */
    public String selectionClause = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";

    /**
     * Each of the two banner views and the native ad kept in AdLoader's static fields is destroyed
     * only if it was loaded.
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
     * Resumes the same two banners that onPause paused.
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

    /**
     * Resolves a content URI to a file path through its "_data" column. A null cursor, meaning the
     * provider returned nothing, yields uri.getPath() instead.
     */
    public final String getFilePathFromUri(Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        // With a null projection every column is returned, and "_data" is read from the first row
        // only. No row (the image is gone) falls back to the raw URI path as well.
        String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("_data")) : uri.getPath();
        cursor.close();
        return path;
    }


    /**
     * Does nothing until scannedImageUri is set. On completion the static field takes the URI the
     * scanner reports, which is null if the scan failed.
     */
    public void scanCurrentFile() {
        if (scannedImageUri != null) {
            File file = new File(getFilePathFromUri(scannedImageUri));
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, (String[]) null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Book_CreationActivity.scannedImageUri = uri;
                }
            });
        }
    }

    /**
     * Shows the list and hides the bottom bar; setupContent calls it after filling the adapter.
     */
    public void showAlbumView() {
        recyclerView.setVisibility(View.VISIBLE);

        bottomLayout.setVisibility(View.GONE);


        titleText.setText(getString(R.string.Album));
    }

    public final void setupContent() {
        loadImagesFromGallery();
        this.adapter = new CreationImageAdapter(activity, this.imagePaths);
        // Span count 1 makes the grid a single column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        this.recyclerView.setAdapter(this.adapter);
        // With no images the ad container is hidden as well. Otherwise ads load only when
        // AdUtils.canShowAds allows it.
        if (this.imagePaths.size() == 0) {

            findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            this.noImageText.setVisibility(View.VISIBLE);
        } else {
            this.noImageText.setVisibility(View.GONE);


            findViewById(R.id.rlay_ad).setVisibility(View.VISIBLE);
            if (AdUtils.canShowAds(activity)) {
                AdLoader.loadPlatformLists(activity);
                // "100" is the banner size, forwarded unchanged to whichever AdLoader loader is
                // chosen.
                Book_CreationActivity.loadAdBanner(activity, "100");
            }
        }
        showAlbumView();
        // Reports the image count through onItemCountChanged, whose body here is empty.
        onItemCountChanged(this.imagePaths.size());
        titleText.setText(getString(R.string.Album));
    }

    public void onItemCountChanged(int count) {
    }


    /**
     * With banner status 1, both fail counters are reset and AdLoader.bannerPlatform picks the
     * loader. "1", "2" and "3" call the matching AdLoader load method, "4" marks a custom banner
     * pending and calls showBanner, and null or other values load nothing. Any other status hides
     * rlay_ad. Exceptions, such as a color string Color.parseColor rejects, are logged and
     * swallowed.
     */
    public static void loadAdBanner(final Activity activity, String bannerSize) {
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
     * Stores the selection in fields, the path in a static one, and rescans the file, which later
     * swaps scannedImageUri for the scanner's URI. The preview opens only when the interstitial
     * callback's onComplete runs.
     */
    public void onImageSelected(Uri uri, String fileName, int position, String path) {
        this.selectedUri = uri;
        this.selectedIndex = position;
        selectedImagePath = path;
        scannedImageUri = uri;
        scanCurrentFile();

        AdLoader.showInterstitial(this, new AdLoader.AdCallback() {
            @Override
            public void onComplete() {

                Intent intent = new Intent(Book_CreationActivity.this, Book_preview_activity.class);
                startActivity(intent);
            }
        });
    }



}
