/*
 * Shows a paged, endlessly scrolling list of frame sub-categories fetched from the server.
 * onCreate reads the parent id, wires the adapter and the scroll listener, and starts the first
 * fetch. Each later page is requested by the scroll listener through fetchCategories, which
 * appends to the shared categories list and advances pageNumber; isEnd stops further requests
 * after an empty page. A tap stores the chosen id in SharedFrameHolder, runs an interstitial, and
 * opens the frames screen only when the ad callback completes. The banner views AdLoader holds
 * statically are paused, resumed and destroyed with this screen.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdUtils;
import unnamed.AppConfig;
import unnamed.AppHelper;
import unnamed.BaseActivity;
import unnamed.Category;
import unnamed.CategoryAdapter;
import unnamed.CategoryLoadCallback;
import unnamed.CategoryLoader;
import unnamed.EndlessScrollListener;
import unnamed.SharedFrameHolder;

/**
 * Frame sub-categories of the parent category passed as "catid" ("1" Daily, "2" Festival), titled by "name".
 * Tapping one opens Book_All_Frame_Images_Activity with its id as "catid".
 */
public class Book_All_Frame_Category_Activity extends BaseActivity {

    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public CircularProgressBar loadingView;
    public View progressBar;
    /**
     * Backing list shared by reference with the adapter; it is only appended to, so the positions
     * passed to notifyItemRangeInserted match what the adapter sees.
     */
    public final ArrayList<Category> categories = new ArrayList<>();
    public AppHelper apiHelper;
    /**
     * Next page to request, starting at 1; it rises only after a non-empty page, so an offline,
     * failed or error response leaves the same page to be asked for again.
     */
    public int pageNumber = 1;
    /**
     * Set once the server returns an empty page; after that the scroll listener no longer fetches.
     */
    public boolean isEnd = false;
    /**
     * Parent category id from the intent, sent as the parent field of every page request; null if
     * the extra is absent.
     */
    public String parentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_all_frame_images);
        // The full-screen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Ad setup (platform lists, banner, top promo) happens only when online; offline, the ad
        // slots stay as the layout defines them.
        if (AdUtils.canShowAds(this)) {
            AdLoader.loadPlatformLists(this);
            Book_All_Frame_Images_Activity.showBannerAd(this, "100");
            RelativeLayout topRow = findViewById(R.id.rel_topque);
            // The promo row shows only when top_banner_status is exactly 1; any other value,
            // including the default 0, hides it.
            if (AdConfig.getTopBannerStatus() == 1) {
                topRow.setVisibility(View.VISIBLE);
                AdUtils.loadTopImage(this, (ImageView) findViewById(R.id.top_qureka));
            } else {
                topRow.setVisibility(View.GONE);
            }
        }
        apiHelper = new AppHelper(this);
        parentId = getIntent().getStringExtra("catid");
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("name"));
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        loadingView = findViewById(R.id.pb_quote_by_cat);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerview);
        // A one-column grid; the same manager goes to the endless scroll listener so it can track
        // the last visible item.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        adapter = new CategoryAdapter(this, categories);
        adapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                // The id is read before the ad shows and captured for the callback, so the list is
                // not indexed again after the interstitial.
                final String id = categories.get(position).getId();
                SharedFrameHolder.categoryId = id;
                AdLoader.showInterstitial(Book_All_Frame_Category_Activity.this, new AdLoader.AdCallback() {
                    @Override
                    public void onComplete() {
                        // Navigation happens only from the ad's completion callback, so the frames
                        // screen waits for the interstitial step to end.
                        openFrames(id);
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The footer progress shows only while more pages may exist; the fetch is posted
                // so it runs after the current scroll callback instead of inside it.
                if (!isEnd) {
                    progressBar.setVisibility(View.VISIBLE);
                    view.post(() -> fetchCategories());
                }
            }
        });
        findViewById(R.id.back_).setOnClickListener(view -> onBackPressed());
        // First page: because categories is still empty, onStart hides the empty layout and shows
        // the centre spinner.
        fetchCategories();
    }

    public void openFrames(String id) {
        Intent intent = new Intent(this, Book_All_Frame_Images_Activity.class);
        intent.putExtra("catid", id);
        startActivity(intent);
    }

    /** Loads the next page of sub-categories and appends it; an empty page ends the list. */
    public void fetchCategories() {
        // Offline: no request is made and pageNumber stays; with items already shown, showMessage
        // keeps the list visible and the text is not set.
        if (!apiHelper.isNetworkAvailable()) {
            showMessage(getString(R.string.err_internet_not_conn));
            return;
        }
        // The request carries the current pageNumber, parentId and this install's user id from
        // AppConfig; the loader calls onStart before and onResult after the network call, both on
        // the main thread.
        new CategoryLoader(new CategoryLoadCallback() {
            @Override
            public void onStart() {
                // The centre spinner is for the first load only; later pages use the footer
                // progressBar the scroll listener shows.
                if (categories.isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResult(String result, String code, String message, ArrayList<Category> page, ArrayList<Category> secondary) {
                // Both spinners are hidden before any branch, so every outcome clears the loading
                // state.
                loadingView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Checks run in order: a failed or unparsed response (status not "1") first, then
                // server codes -2 and -1, and only then the page itself.
                if (!result.equals("1")) {
                    showMessage(getString(R.string.err_server));
                } else if (code.equals("-2")) {
                    apiHelper.showErrorDialog(message);
                } else if (code.equals("-1")) {
                    apiHelper.showDialog(getString(R.string.error_unauth_access), message);
                } else if (page.isEmpty()) {
                    // An empty page ends paging; if items are already shown, showMessage keeps the
                    // list, so the text appears only when the very first page is empty.
                    isEnd = true;
                    showMessage(getString(R.string.err_no_quotes_found));
                } else {
                    // Example: with 20 items shown and a page of 10, start is 20 and rows 20 to 29
                    // are inserted; pageNumber then goes from 2 to 3.
                    int start = categories.size();
                    categories.addAll(page);
                    adapter.notifyItemRangeInserted(start, page.size());
                    pageNumber++;
                    // Passing null here is harmless: the list now has items, so the text is not
                    // touched and only the visibility changes.
                    showMessage(null);
                }
            }
        }, apiHelper.buildRequest("get_subcat_list4", pageNumber, "", "", "", parentId, "", "", "", "", "", "", "", "", "", AppConfig.deviceInfo.getId(), "", null)).execute();
    }

    /** Shows the list when it has items; otherwise the message in place of the list. */
    public void showMessage(String message) {
        boolean hasItems = !categories.isEmpty();
        if (!hasItems) {
            // The text is set only while the message is visible, so with items present the
            // previous text stays as it was.
            emptyText.setText(message);
        }
        emptyLayout.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back just finishes this screen; nothing is saved.
        finish();
    }

    @Override
    public void onDestroy() {
        // The banner views are static fields on AdLoader, so each is null-checked and destroyed
        // before super.onDestroy.
        if (AdLoader.admobBannerView != null) {
            AdLoader.admobBannerView.destroy();
        }
        if (AdLoader.adManagerBannerView != null) {
            AdLoader.adManagerBannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Banners are paused with the screen and resumed before super.onResume, so they don't run
        // while the screen is in the background.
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
