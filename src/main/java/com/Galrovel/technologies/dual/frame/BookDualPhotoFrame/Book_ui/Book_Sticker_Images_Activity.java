/*
 * Lists the images of one category, whose id arrives as the "catid" extra, in a grid loaded from
 * the server page by page. initViews reads the id, requests page 1 and attaches a scroll listener
 * that asks for later pages after 500 ms with loadRequested set. loadImages sends each request;
 * its callback appends to images and fetchedImages, advances pageNumber and calls refreshAdapter,
 * which builds the adapter for the first page and only notifies it afterwards. applyEmptyState
 * swaps the grid for a message whenever images is empty, so a failed or empty later page keeps the
 * images already shown.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import unnamed.AdLoader;
import unnamed.AdConfig;
import unnamed.AdUtils;
import okhttp3.RequestBody;
import unnamed.AppConfig;
import unnamed.AppHelper;
import unnamed.BaseActivity;
import unnamed.ImageItem;
import unnamed.ImageAdapter;
import unnamed.SharedData;
import unnamed.ImageFetchCallback;
import unnamed.ImageFetchTask;
import unnamed.RecyclerItemClickListener;
import unnamed.EndlessScrollListener;

/**
 * Shows the images of one category in a three-column paged grid. Tapping an image shows an
 * interstitial, downloads the image into SharedData.bitmap, then finishes with RESULT_OK.
 */
public class Book_Sticker_Images_Activity extends BaseActivity {

    public RecyclerView recyclerView;
    /**
     * Images shown in the grid; item clicks read their URL from here by position.
     */
    public ArrayList<ImageItem> images;
    /**
     * Static, so it keeps the most recently opened category; it is set from the "catid" extra in
     * initViews.
     */
    public static String categoryId;
    public AppHelper loader;
    public ImageAdapter imageAdapter;
    /**
     * Static field holding the tapped image's URL, written before the background download reads
     * it.
     */
    public static String selectedImageUrl;
    /**
     * Receives the same items as images; both lists are handed to the adapter.
     */
    public ArrayList<ImageItem> fetchedImages;
    public CircularProgressBar progressBar;
    public LinearLayout emptyLayout;
    public TextView emptyText, titleText;
    public AppCompatButton emptyButton;
    public ProgressBar loadingBar;
    /**
     * Request method reused by the retry button and by scroll loads.
     */
    public String requestAction;
    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty page.
     */
    public int pageNumber = 1;
    /**
     * Set when a page comes back empty; after that, scrolling requests nothing more.
     */
    public Boolean endReached = false;
    /**
     * Stays false until the first scroll load; while false, refreshAdapter builds a new adapter
     * instead of notifying the old one.
     */
    public Boolean loadRequested = false;
    public int pendingRequests = 0;

    public static void showAd(Activity activity, String bannerSize) {
        try {
            // Any banner status other than 1 hides the ad container; status 1 picks a loader by
            // the platform code "1" to "4".
            if (AdConfig.getBannerStatus() == 1) {
                // Both fail counters restart at zero for each banner load.
                AdLoader.bannerAdmobFailCount = 0;
                AdLoader.bannerAdManagerFailCount = 0;

                // With no platform set, no banner is requested, but the container still gets its
                // background colour.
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
            // Any exception, such as a colour string Color.parseColor can't read, is logged and
            // the rest of the banner setup is skipped.
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Blocking download, so it runs off the main thread. Returns null on any IOException, including
     * a malformed URL, and also when the response can't be decoded as an image.
     */
    public static Bitmap downloadBitmap(String image) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(image);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            // The stream is closed by try-with-resources before the finally block disconnects.
            try (InputStream input = urlConnection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                urlConnection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void initViews() {
        loader = new AppHelper(this);
        images = new ArrayList<>();
        fetchedImages = new ArrayList<>();

        titleText = (TextView) findViewById(R.id.txt_title);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyButton = (AppCompatButton) findViewById(R.id.btn_empty_try);
        // The lambda reads requestAction when the button is clicked, so a retry repeats the
        // current request method.
        emptyButton.setOnClickListener(view -> loadImages(requestAction));
        progressBar = (CircularProgressBar) findViewById(R.id.pb_quote_by_cat);
        loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        //get bundle
        Bundle i = this.getIntent().getExtras();
        // Expects the "catid" extra that the category screen puts on its intent.
        categoryId = i.getString("catid");

        // Set before any retry or scroll load can read it.
        requestAction = "get_image_quotes_cat_id2";

        //load images
        loadImages("get_image_quotes_cat_id2");

        // Three images per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e("#load_scroll", page + "-" + totalItemsCount);

                // Once endReached is set, scrolling stops scheduling loads.
                if (!endReached) {
                    // Each load is delayed 500 ms, and loadRequested is set before the request so
                    // the result is appended and the adapter is notified.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadRequested = true;
                            loadImages(requestAction);
                        }
                    }, 500);
                    // Only a finished load hides it again.
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Book_Sticker_Images_Activity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                AdLoader.showInterstitial(Book_Sticker_Images_Activity.this,
                        new AdLoader.AdCallback() {
                            @Override
                            public void onComplete() {
                                // The URL is read by position from images at the moment the
                                // interstitial completes.
                                selectedImageUrl = images.get(position).getImageUrl();
                                // Downloads on a background thread, then hands the bitmap over on
                                // the main thread. It is null if the download or decode fails.
                                AsyncTask.execute(() -> {
                                    Bitmap bitmap = downloadBitmap(selectedImageUrl);
                                    // The result and finish calls are made back on the main
                                    // thread.
                                    runOnUiThread(() -> {
                                        // The bitmap is stored before setResult and finish, so the
                                        // caller finds it when it receives RESULT_OK.
                                        SharedData.bitmap = bitmap;
                                        setResult(RESULT_OK);
                                        finish();
                                    });
                                });
                            }
                        });
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // No result is set, so the caller gets the default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.book_activity_sticker_images);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // permits everything on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // All ad setup, including the top image, runs only when canShowAds allows it.
        if (AdUtils.canShowAds(this)) {
            AdLoader.loadPlatformLists(this);
            showAd(this, "100");
            RelativeLayout rel_topque = (RelativeLayout) findViewById(R.id.rel_topque);
            ImageView top_qureka = (ImageView) findViewById(R.id.top_qureka);
            // Top banner status 1 shows the top area and loads its image; any other value hides
            // it.
            if (AdConfig.getTopBannerStatus() == 1) {
                rel_topque.setVisibility(View.VISIBLE);
                AdUtils.loadTopImage(Book_Sticker_Images_Activity.this, top_qureka);

            } else {
                rel_topque.setVisibility(View.GONE);
            }
        }
        initViews();

        // Replaces the AppHelper that initViews created.
        loader = new AppHelper(this);

        //back button
        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Book_Sticker_Images_Activity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        // The banner views are static fields of AdLoader; each one is resumed, paused or destroyed
        // only if it exists.
        if (AdLoader.admobBannerView != null) {
            AdLoader.admobBannerView.resume();
        }
        if (AdLoader.adManagerBannerView != null) {
            AdLoader.adManagerBannerView.resume();
        }
        super.onResume();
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
    public void onDestroy() {
        // The shared banner views and the native ad are destroyed together with this screen.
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

    /**
     * Requests page pageNumber for categoryId. Offline or on a server error, it shows the message
     * in place of the grid only while no images are loaded.
     */
    public final void loadImages(final String method) {
        if (loader.isNetworkAvailable()) {
            Log.e("#load", method + "-" + categoryId);
            // Besides the method and page, only the category id and the device id are filled;
            // every other field is an empty string and the last is null.
            RequestBody request = loader.buildRequest(
                    method,
                    pageNumber,
                    "",
                    "",
                    "",
                    categoryId,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    AppConfig.deviceInfo.getId(),
                    "",
                    null);
            ImageFetchTask imageLoader = new ImageFetchTask(new ImageFetchCallback() {
                @Override
                public void onStart() {
                    // Only a load with no images yet hides the grid and shows the central
                    // progress; later pages keep the grid and show loadingBar instead.
                    if (images.size() == 0) {
                        images.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String result, String code, String message, ArrayList<ImageItem> imagesArray, int totalPages) {

                    // Result "1" is success. Code "-2" means the session expired and "-1" means
                    // unauthorized; in both cases message is passed to the dialog.
                    if (result.equals("1")) {
                        // Codes other than "-1" and "-2" count as success.
                        if (!code.equals("-1")
                                && !code.equals("-2")) {
                            // For example, page 3 returning nothing after 40 images sets
                            // endReached, but applyEmptyState keeps the grid because images is not
                            // empty.
                            if (imagesArray.size() == 0) {
                                endReached = true;
                                applyEmptyState(true, getString(R.string.err_no_quotes_found));
                            } else {
                                //update adapter
                                fetchedImages.addAll(imagesArray);
                                for (int i = 0; i < imagesArray.size(); i++) {
                                    images.add(imagesArray.get(i));
                                }
                                Log.e("#walllll", "" + images.size());
                                // A first page of 20 images leaves images at 20 and makes the next
                                // request ask for page 2.
                                pageNumber = pageNumber + 1;
                                //re-create adapter
                                refreshAdapter();
                            }
                        } else if (code.equals("-2")) {
                            loader.showErrorDialog(message);
                        } else {
                            loader.showDialog(getString(R.string.error_unauth_access), message);
                        }
                    } else {
                        // The server-error message replaces the grid only while no images are
                        // loaded.
                        applyEmptyState(true, getString(R.string.err_server));
                    }

                    // Both progress indicators are hidden after every result, including the dialog
                    // cases.
                    progressBar.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                }
            }, request);

            imageLoader.execute();
        } else {
            // Offline, the message replaces the grid only while no images are loaded.
            applyEmptyState(true, getString(R.string.err_internet_not_conn));

            //set the visibility
            progressBar.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the adapter on the first load and later only notifies it. The adapter holds the same
     * list objects, so appended items appear after the notify.
     */
    public final void refreshAdapter() {

        if (!loadRequested) {
            Log.e("#walllll111212", "" + images.size());
            imageAdapter = new ImageAdapter(Book_Sticker_Images_Activity.this, false, images, fetchedImages);
            recyclerView.setAdapter(imageAdapter);
        } else {
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            }
        }
        // This runs after the new items are added, so images is non-empty here and the grid is
        // shown.
        applyEmptyState(true, getString(R.string.err_no_quotes_found));
    }

    public final void applyEmptyState(Boolean show, String message) {
        // With show false the message always appears. Every call shown passes true, so the message
        // appears only when images is empty.
        if (!show || images.size() <= 0) {
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
