/*
 * Shows a paged, single-column grid of frame images for one category and opens the chosen frame in
 * the editor. onCreate sets up ads and calls initViews, which sends the request for page 1 and
 * adds a scroll listener that fetches each later page. Every non-empty page is appended to
 * imageList and allImages and advances pageNumber; setupAdapter then builds the adapter once or
 * refreshes it. A click records the image id and flow codes in SharedFrameHolder and AppConfig,
 * sends a view-count request and starts Book_ImageEditorActivity, after an interstitial for types
 * other than 2. A picked gallery image takes a separate path into SharedFrameHolder.bitmap.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AdLoader;
import unnamed.AdConfig;
import unnamed.AdUtils;
import okhttp3.RequestBody;
import unnamed.AppConfig;
import unnamed.AppHelper;
import unnamed.BaseActivity;
import unnamed.EndlessScrollListener;
import unnamed.ImageAdapter;
import unnamed.ImageFetchCallback;
import unnamed.ImageFetchTask;
import unnamed.ImageItem;
import unnamed.SharedFrameHolder;

public class Book_All_Frame_Images_Activity extends BaseActivity {

    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    public LinearLayout emptyLayout;
    public TextView emptyText, titleView;
    public AppCompatButton retryButton;
    public CircularProgressBar loadingView;
    public ProgressBar progressBar;
    /**
     * imageList is the list the adapter shows. allImages gets the same items from each page and is
     * passed to the adapter as its second list.
     */
    public ArrayList<ImageItem> imageList,allImages;
    public AppHelper apiHelper;
    /**
     * pageNumber is the page to request next. It starts at 1 and rises by one only after a
     * non-empty page arrives.
     */
    public int pageNumber = 1, pendingCount = 0;
    /**
     * isEnd turns true once a page comes back empty, which stops the scroll listener from
     * fetching. isLoading marks fetches started by scrolling, so setupAdapter refreshes the
     * existing adapter instead of building a new one.
     */
    public Boolean isLoading = false, isEnd = false;
    /**
     * Static, so every instance of this activity shares the category id last read from the "catid"
     * extra.
     */
    public static String categoryId;
    public String requestType;

    /**
     * Chooses the banner loader by AdLoader.bannerPlatform and resets both failure counters before
     * loading. With banners off the ad container is hidden; a null bannerPlatform loads nothing but
     * still colours it. Any exception, such as a malformed colour string rejected by
     * Color.parseColor, is only logged.
     */
    public static void showBannerAd(Activity activity, String bannerSize) {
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
     * Reads the media store DATA column for the URI. Returns null when the cursor is null or has
     * no rows, and closes the cursor whenever one was returned.
     */
    public final String getPathFromUri(Uri selectedImageUri) {
        String selectedImagePath;
        // Query the file path of the picked image from the media store
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(
                selectedImageUri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                selectedImagePath = cursor.getString(columnIndex);
            } else
                selectedImagePath = null;
            cursor.close();

        } else {
            selectedImagePath = null;
            Toast.makeText(this, "Cursor null" + projection, Toast.LENGTH_SHORT).show();
        }

        return selectedImagePath;
    }


    /**
     * Handles only RESULT_OK. Request 122 opens the gallery picker, and that picker's result comes
     * back as request 111.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Chains into the image picker. The result arrives in this method again with code
                // 111.
                case 122:

                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, 111);


                    break;

                case 111:
                    Log.e("#actt", String.valueOf(requestCode));
                    try {

                        if (data.getData() != null) {

                            Uri selectedImageUri = data.getData();
                            if (selectedImageUri != null) {

                                // Decodes the picked file from its media store path and sets the
                                // same flow codes as an online frame click of type 2: source 100,
                                // state 104, sub-state 222.
                                Bitmap bitmap = BitmapFactory.decodeFile(getPathFromUri(selectedImageUri));
                                SharedFrameHolder.bitmap = bitmap;
                                SharedFrameHolder.sourceCode = 100;
                                AppConfig.flowState =104;
                                AppConfig.flowSubState=222;

                            }
                        }

                    } catch (Exception |
                             OutOfMemoryError e) {
                        // OutOfMemoryError is caught along with exceptions, so a large decode is
                        // only logged and the activity stays open.
                        Log.e("#exx", e.getMessage());
                    }
                    break;
            }

        }
    }

    /**
     * Finishes directly without calling super, so back and the back_ view both just close this
     * screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_all_frame_images);
        // Fullscreen is applied after the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Ad setup runs only when AdUtils allows ads. Platform lists are loaded before the "100"
        // banner is requested. The top image row is shown only when its status is 1, and hidden
        // otherwise.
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
        // initViews creates its own AppHelper before the first fetch, so the request does not
        // depend on the assignment that follows.
        initViews();
        apiHelper = new AppHelper(this);
        findViewById(R.id.back_).setOnClickListener(view -> onBackPressed());
    }


    /**
     * Banner and native views are held statically in AdLoader. They are released here before
     * super.onDestroy, and each is null-checked because a platform may never have created it.
     */
    @Override
    public void onDestroy() {
        if (AdLoader.admobBannerView != null) {
            AdLoader.admobBannerView.destroy();
        }
        if (AdLoader.adManagerBannerView != null) {
            AdLoader.adManagerBannerView.destroy();
        }
        if (AdLoader.adManagerNative != null) AdLoader.adManagerNative.destroy();

        super.onDestroy();
    }

    /**
     * Pauses both banner types before the activity pauses. onResume resumes them in the same
     * order.
     */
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

    /**
     * The lists must exist before fetchImages runs, because its callbacks read and append to them.
     * The first request goes out before the layout manager and scroll listener are attached.
     */
    public void initViews() {
        apiHelper = new AppHelper(this);
        imageList = new ArrayList<>();
        allImages = new ArrayList<>();
        titleView = findViewById(R.id.txt_title);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        retryButton = findViewById(R.id.btn_empty_try);
        // Retry repeats the same request type with the current pageNumber, so it reloads the page
        // that failed and does not restart from page 1.
        retryButton.setOnClickListener(view -> fetchImages(requestType));
        loadingView = findViewById(R.id.pb_quote_by_cat);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        categoryId = getIntent().getExtras().getString("catid");
        requestType = "get_image_quotes_cat_id4";
        fetchImages(requestType);
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        // Loads the next page when the end of the list is reached
        recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view) {
                Log.e("#load_scroll", currentPage + "-" + totalItemsCount);
                // Once an empty page sets isEnd, further scroll triggers do nothing. Otherwise the
                // fetch is posted 500 ms later on a Handler, and the bottom progressBar is shown
                // at once.
                if (!isEnd) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // From here on setupAdapter only notifies the current adapter, because
                            // isLoading is never reset.
                            isLoading = true;
                            fetchImages(requestType);
                        }
                    }, 500);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * With no network it shows the connection message and hides both spinners without sending
     * anything. Otherwise it posts the category and page request through ImageFetchTask and
     * handles the outcome in the callback.
     */
    public final void fetchImages(String requestName) {
        if (apiHelper.isNetworkAvailable()) {
            Log.e("#load", requestName + "-" + categoryId);
            RequestBody request = apiHelper.buildRequest(requestName, pageNumber, "", "", "", categoryId, "", "", "", "", "", "", "", "", "", AppConfig.deviceInfo.getId(), "",null);
            new ImageFetchTask(new ImageFetchCallback() {

                @Override
                public void onStart() {
                    // The full-screen loadingView is used only while nothing is loaded yet. Later
                    // pages rely on the bottom progressBar started by the scroll listener.
                    if (imageList.size() == 0) {
                        imageList.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String status, String code, String data, ArrayList<ImageItem> imageList, int totalPage) {
                    // Status "1" means the server answered. Code -2 shows the error dialog, code
                    // -1 shows the unauthorised-access dialog, and any other code is treated as
                    // data.
                    if(status.equals("1")) {
                        if (code.equals("-1") || code.equals("-2")) {
                            if (code.equals("-2")) {
                                apiHelper.showErrorDialog(data);
                            } else {
                                apiHelper.showDialog(getString(R.string.error_unauth_access), data);
                            }
                        } else {
                            // This imageList is the callback parameter, meaning the page just
                            // received, not the field. An empty page marks the end. With items
                            // already shown, setEmptyMessage keeps the list visible; on page 1 it
                            // shows the no-quotes message.
                            if (imageList.size() == 0) {
                                isEnd = true;
                                setEmptyMessage(isEnd, getString(R.string.err_no_quotes_found));
                            } else {
                                allImages.addAll(imageList);
                                for(int i=0;i<imageList.size();i++){
                                    // Qualified with the outer class, because the parameter hides
                                    // the field of the same name.
                                    Book_All_Frame_Images_Activity.this.imageList.add(imageList.get(i));
                                }

                                Log.e("#walllll",Book_All_Frame_Images_Activity.this.imageList.size()+"");
                                // Example: page 1 returns 10 items, so imageList holds 10 and
                                // pageNumber becomes 2 for the next scroll fetch.
                                pageNumber++;
                                setupAdapter();
                            }
                        }
                    } else {
                        // Any status other than "1" shows the server error. Both spinners are
                        // hidden in every branch below.
                        setEmptyMessage(true, getString(R.string.err_server));
                    }
                    loadingView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }, request).execute();
        } else {
            setEmptyMessage(true, getString(R.string.err_internet_not_conn));
            loadingView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }



    /**
     * Sends a single-image request using the item's id and page 0. Only when it succeeds with a
     * non-error code is the local count raised, for example "7" becomes "8". Nothing is sent when
     * the list is empty, the id is null or there is no network.
     */
    public final void incrementViewCount(final int position) {
        try{
            if(imageList.size()!=0 &&imageList.get(position).getId()!=null){

                if (apiHelper.isNetworkAvailable()) {
                    RequestBody request = apiHelper.buildRequest("get_image_single_quotes_id4", 0, imageList.get(position).getId(), "", "", "", "", "", "", "", "", "", "", "", "", AppConfig.deviceInfo.getId(), "",null);
                    new ImageFetchTask(new ImageFetchCallback() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onResult(String status, String code, String data, ArrayList<ImageItem> images, int totalPage) {

                            if (status.equals("1")) {

                                if (code.equals("-1") || code.equals("-2")) {
                                    if (code.equals("-2")) {
                                        apiHelper.showErrorDialog(data);
                                    } else {
                                        apiHelper.showDialog(getString(R.string.error_unauth_access), data);
                                    }
                                } else {
                                    Log.e("#viewbefore",imageList.get(position).getViewCount());
                                    // The count is kept as a string, so it is parsed, incremented
                                    // and written back as text.
                                    imageList.get(position).setViewCount((Integer.parseInt(imageList.get(position).getViewCount()) + 1) + "");
                                    Log.e("#viewafter",imageList.get(position).getViewCount());

                                }
                            }
                        }
                    }, request).execute();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The first call builds the adapter with both lists and attaches the click handler. Calls
     * after a scroll fetch only notify the existing adapter. It always ends with
     * setEmptyMessage(true, …), which shows the list whenever it holds items.
     */
    public final void setupAdapter() {
        if (!isLoading) {
            Log.e("#walllll111212",imageList.size()+"");
            adapter = new ImageAdapter(Book_All_Frame_Images_Activity.this,false, imageList,allImages);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ImageAdapter.OnItemClick() {

                @Override
                public void onItemClick(final int position, final int type) {
                    // The item id and flowState 101 are recorded before branching. Type 2 then
                    // overwrites flowState with 104, while other types keep 101.
                    SharedFrameHolder.imageId=imageList.get(position).getId();
                    AppConfig.flowState=101;
                    // Type 2 opens the editor directly. Other types open it only from the
                    // interstitial's onComplete. Both pass the position and type extras.
                    if(type==2 ) {
                        AppConfig.imageSource = "online";
                        incrementViewCount(position);

                        SharedFrameHolder.sourceCode=100;
                        AppConfig.flowState =104;
                        AppConfig.flowSubState=222;
                        Intent intent = new Intent(Book_All_Frame_Images_Activity.this, Book_ImageEditorActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("type", type);
                        startActivity(intent);

                    }else{
                        try {
                            AppConfig.imageSource = "online";

                            incrementViewCount(position);
                            SharedFrameHolder.sourceCode=100;

                            AppConfig.flowSubState=222;
                            AdLoader.showInterstitial(Book_All_Frame_Images_Activity.this, new AdLoader.AdCallback() {
                                @Override
                                public void onComplete() {
                                    Intent intent = new Intent(Book_All_Frame_Images_Activity.this, Book_ImageEditorActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("type", type);
                            startActivity(intent);
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            // Items were already appended to the list the adapter holds, so a data-changed
            // notification is enough to show them.
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }

        }
        setEmptyMessage(true, getString(R.string.err_no_quotes_found));
    }

    /**
     * The list is shown only when isEnd is true and imageList is non-empty. Any other case shows
     * the message and hides the list.
     */
    public final void setEmptyMessage(Boolean isEnd, String message) {
        // Example: a later page fails for lack of network with 20 items loaded. This test passes,
        // so the list stays visible and the message is not displayed.
        if (isEnd && imageList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
