/*
 * Shows a one-column grid of categories fetched page by page from a server, under a banner and an
 * optional top image. onCreate sets up ads, views and the layout manager, then requests page 1.
 * The endless scroll listener requests later pages with loadRequested set, so onStart keeps the
 * lists and onResult notifies the existing adapter instead of building a new one. pageNumber and
 * endReached are shared between the scroll listener and the load callback: a non-empty page
 * advances pageNumber, and an empty page stops further scroll loads. Tapping a category opens
 * Book_Sticker_Images_Activity with its id and closes this screen.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdLoader;
import unnamed.AdConfig;
import unnamed.AdUtils;
import unnamed.AppHelper;
import unnamed.Category;
import unnamed.CategoryAdapter;
import unnamed.CategoryLoadCallback;
import unnamed.CategoryLoader;
import unnamed.EndlessScrollListener;

public class Book_Sticker_Category_Activity extends Activity {

    public CircularProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * The list the adapter shows and that item clicks index into, so the grid and the click
     * handler agree on what each position is.
     */
    public ArrayList<Category> categories;
    /**
     * Second list returned with each page; it is cleared and appended together with categories.
     */
    public ArrayList<Category> secondaryCategories;
    public CategoryAdapter categoryAdapter;
    public AppHelper loader;
    public LinearLayout emptyLayout;
    /**
     * Set once a page comes back empty; no code here resets it, so scrolling stops requesting for
     * the life of this screen.
     */
    public Boolean endReached = false;
    /**
     * False until the first scroll-triggered load. It decides whether onStart clears the lists and
     * whether onResult notifies the adapter or builds a new one.
     */
    public Boolean loadRequested = false;
    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty page.
     */
    public int pageNumber = 1;

    /**
     * Loads the banner for the platform code in AdLoader.bannerPlatform ("1" to "4"). Both fail
     * counters are reset first so failures from an earlier load don't carry over. Any exception,
     * such as a banner colour string Color.parseColor can't read, is logged and the rest of the
     * setup is skipped.
     */
    public static void showAd(Activity activity, String bannerSize) {
        try {
            // Any banner status other than 1 hides the ad container instead of loading a banner.
            if (AdConfig.getBannerStatus() == 1) {
                // Both counters restart at zero for each new banner load.
                AdLoader.bannerAdmobFailCount = 0;
                AdLoader.bannerAdManagerFailCount = 0;

                // With no platform set, no banner is requested, but the container still gets its
                // background colour below.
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
     * Does nothing when the network is unavailable: no request, no error and no change to the
     * progress bar. Each call fetches page pageNumber, which advances after a non-empty page.
     */
    public final void requestCategories(String method) {
        if (loader.isNetworkAvailable()) {
            Log.e("#methodCat", method);
            CategoryLoader categoryLoader = new CategoryLoader(new CategoryLoadCallback() {
                @Override
                public void onStart() {
                    // Both lists are cleared when the first page is requested; later pages
                    // append to them.
                    if (!loadRequested) {
                        categories.clear();
                        secondaryCategories.clear();
                    }
                }

                @Override
                public void onResult(String result, String code, String message, ArrayList<Category> categories, ArrayList<Category> secondaryCategories) {
                    // All UI updates are skipped when the application context is gone.
                    if (getApplicationContext() != null) {
                        // Result "1" is success; any other value takes the server-error branch.
                        if (result.equals("1")) {
                            // Code "-1" means unauthorized. The dialog is given message, and the
                            // grid is left untouched.
                            if (!code.equals("-1")) {
                                // For example, page 1 with 10 items moves pageNumber to 2, while
                                // an empty page sets endReached and leaves pageNumber unchanged.
                                if (categories.isEmpty()) endReached = true;
                                else pageNumber++;
                                // The callback parameters shadow the fields, so the activity's
                                // lists are named through the outer instance.
                                Book_Sticker_Category_Activity.this.categories.addAll(categories);
                                Book_Sticker_Category_Activity.this.secondaryCategories.addAll(secondaryCategories);
                                progressBar.setVisibility(View.INVISIBLE);
                                // The first page builds the adapter and shuffles the list; later
                                // pages are appended to the shown grid.
                                if (loadRequested && categoryAdapter != null) categoryAdapter.notifyDataSetChanged();
                                else showCategoryGrid(true);
                            } else {
                                loader.showDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            // On failure, the empty layout replaces the grid only while nothing
                            // has been loaded yet; the toast shows either way.
                            progressBar.setVisibility(View.INVISIBLE);
                            if (Book_Sticker_Category_Activity.this.categories.isEmpty()) showCategoryGrid(false);
                            loader.showToast(getString(R.string.err_server));
                        }
                    }
                }
            }, loader.buildRequest(method, pageNumber, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
            categoryLoader.execute();
        }
    }

    /**
     * Either builds a new adapter over categories and shows the grid, or shows the empty layout
     * and hides the grid.
     */
    public final void showCategoryGrid(Boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The shuffle reorders the shared list in place, so the adapter and the click handler
            // both see the same order and a position always maps to the shown category.
            Collections.shuffle(categories);
            categoryAdapter = new CategoryAdapter(Book_Sticker_Category_Activity.this, categories);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
            categoryAdapter.setHasStableIds(true);
            recyclerView.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int position, int type) {
                    // Type 2 items open the images screen straight away; every other type waits
                    // for the interstitial callback first.
                    if (type == 2) {
                        Intent intent = new Intent(Book_Sticker_Category_Activity.this, Book_Sticker_Images_Activity.class);
                        intent.putExtra("catid", categories.get(position).getId());
                        Book_Sticker_Category_Activity.this.startActivity(intent);
                        // This screen is closed once the images screen has been started.
                        finish();

                    } else {
                        AdLoader.showInterstitial(Book_Sticker_Category_Activity.this,
                                new AdLoader.AdCallback() {
                                    @Override
                                    public void onComplete() {
                                        // An exception here, such as a position no longer in the
                                        // list, is printed and the screen stays open.
                                        try {
                                            Intent intent = new Intent(Book_Sticker_Category_Activity.this, Book_Sticker_Images_Activity.class);
                                            intent.putExtra("catid", categories.get(position).getId());
                                            Book_Sticker_Category_Activity.this.startActivity(intent);
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                    }
                }
            });
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.book_activity_sticker_category);

        try {

            // All ad setup, including the top image, runs only when canShowAds allows it.
            if (AdUtils.canShowAds(this)) {
                AdLoader.loadPlatformLists(this);
                showAd(this, "100");
                RelativeLayout rel_topque = (RelativeLayout) findViewById(R.id.rel_topque);
                ImageView top_qureka = (ImageView) findViewById(R.id.top_qureka);
                // Top banner status 1 shows the top area and loads its image; any other value
                // hides it.
                if (AdConfig.getTopBannerStatus() == 1) {
                    rel_topque.setVisibility(View.VISIBLE);
                    AdUtils.loadTopImage(Book_Sticker_Category_Activity.this, top_qureka);

                } else {
                    rel_topque.setVisibility(View.GONE);
                }
            }

            // initViews must run before the first request, because requestCategories uses loader
            // and the callback uses progressBar and emptyLayout.
            initViews();

            // The RecyclerView and both lists are set up before the request, since the callback
            // clears and fills the lists and showCategoryGrid uses the view.
            recyclerView = (RecyclerView) findViewById(R.id.recycleview);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(Book_Sticker_Category_Activity.this, 1);
            recyclerView.setLayoutManager(gridLayoutManager);

            categories = new ArrayList<>();
            secondaryCategories = new ArrayList<>();

            // First request, made while loadRequested is still false, so its result builds the
            // adapter.
            requestCategories("get_cat_list2");

            recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    Log.e("#load_scroll", page + "-" + totalItemsCount);

                    // After an empty page, scrolling no longer triggers requests.
                    if (!endReached) {
                        // Posting with no delay defers the request until the scroll callback has
                        // returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is set before the request so that onStart appends
                                // rather than clears.
                                loadRequested = true;
                                requestCategories("get_cat_list2");
                            }
                        }, 0);
                    }
                }
            });

            //back button
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            // A failure anywhere in setup is printed, and the screen keeps whatever had already
            // been set up.
            e.printStackTrace();
        }
    }

    public final void initViews() {
        progressBar = (CircularProgressBar) findViewById(R.id.pb_quote_by_cat);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        // loader is created here and used by every later request and dialog.
        loader = new AppHelper(this);
        loader.setTransparentStatusBar(getWindow());
        loader.applyRtlLayout(getWindow());
    }

    @Override
    public void onBackPressed() {
        try {
            // Any Exception or OutOfMemoryError thrown while closing is swallowed without logging.
            super.onBackPressed();
            finish();
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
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
}
