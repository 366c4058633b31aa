/*
 * Runs a two-photo editor screen where the user picks an image for each of two slots, crops it
 * through a cutter screen, and can apply a filter or a brightness offset to each slot. Stickers
 * and text can be laid over a frame picture, and the composed layout is saved as a PNG before the
 * share screen opens. Frame pictures come from a paged server list for
 * SharedFrameHolder.categoryId; they are appended to quoteItems, shown in a horizontal thumbnail
 * list, and a tap on a thumbnail replaces the frame image. The firstSelected flag decides which
 * slot the cutter, picker, filter and brightness paths act on, and other screens report back
 * through request codes 123, 400 and 6 in onActivityResult. Saving goes through a watermark
 * dialog, which may show a rewarded ad before the file is written.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.bumptech.glide.Glide;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdUtils;
import unnamed.AppConfig;
import unnamed.AppHelper;
import unnamed.BitmapUtils;
import unnamed.BlendMode;
import unnamed.Constants;
import unnamed.DrawableSticker;
import unnamed.EndlessScrollListener;
import unnamed.FilterFactory;
import unnamed.FilterRenderer;
import unnamed.FrameAdapter;
import unnamed.ImageComposer;
import unnamed.ImageFilter;
import unnamed.ImagePicker;
import unnamed.ImagePickerCallback;
import unnamed.ImageTouchListener;
import unnamed.ImageUrls;
import unnamed.ImageItem;
import unnamed.ImageFetchCallback;
import okhttp3.RequestBody;
import unnamed.ImageFetchTask;
import unnamed.RecyclerItemClickListener;
import unnamed.SharedData;
import unnamed.SharedFrameHolder;
import unnamed.StickerModel;
import unnamed.ThumbnailAdapter;

@SuppressLint("WrongConstant")
public class Book_ImageEditorActivity extends Activity implements View.OnClickListener {

    /**
     * firstFiltered and secondFiltered hold each slot's last filter result and are cleared
     * whenever a new pick or cut arrives for that slot. adjustedBitmap holds the latest brightness
     * result and is rebuilt from scratch on every seek change. cachedBitmap is the drawing cache
     * that saveImage writes to disk.
     */
    public Bitmap firstFiltered, adjustedBitmap, cachedBitmap, secondFiltered;
    /**
     * Absolute path of the last PNG written by saveImage, built from the same parts as the File it
     * writes and exposed statically.
     */
    public static String savedPath;
    /**
     * Decoded, mutable picture for the first slot; static, so it outlives this instance. Filters
     * always start from this bitmap, and brightness starts from it when there is no filtered copy.
     */
    public static Bitmap firstImage;
    /**
     * Second slot's counterpart of firstImage, filled by loadSecondImage.
     */
    public static Bitmap secondImage;
    /**
     * Either 1 or 2. openCutter sets it to the selected slot's number, a cut then sets it to the
     * other slot's number, and a double tap sets it to the tapped slot's number.
     */
    public static int mode = 1;
    /**
     * Index into quoteItems of the frame chosen on the previous screen; setupThumbnails keeps
     * requesting pages until quoteItems reaches past it.
     */
    public int framePosition;
    /**
     * Set by a first tap on the first slot and cleared by a runnable 500 ms later, so a tap while
     * it is true counts as a double tap.
     */
    public boolean firstPressed;
    /**
     * Second slot's double-tap flag, handled the same way as firstPressed.
     */
    public boolean secondPressed;

    public Activity activity = this;
    public static StickerView stickerView;
    /**
     * Every frame item loaded so far, in page order, and the list the thumbnail adapter shows; it
     * is cleared only when a request for page 1 starts.
     */
    public static ArrayList<ImageItem> quoteItems = new ArrayList<ImageItem>();
    /**
     * Only the items of the latest non-empty page; loadQuotes replaces it with an empty list on
     * every call, so its size marks where the newest page begins in quoteItems.
     */
    public static ArrayList<ImageItem> quoteItemsBatch = new ArrayList<ImageItem>();

    /**
     * true targets the first slot and false the second for cutting, picking, filtering and
     * brightness; the screen starts on the first slot.
     */
    public boolean firstSelected = true;
    /**
     * 4x5 color matrix that starts as the identity; applyBrightness overwrites its three offset
     * entries on each call and leaves the alpha row alone.
     */
    public float[] colorMatrix = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };


    /**
     * Panel holding the brightness seek bar; the tool buttons show or hide it.
     */
    public LinearLayout brightnessLayout;
    public SeekBar brightnessSeek;

    /**
     * Copy of the layout made after a successful write and set just before the share screen
     * starts.
     */
    public static Bitmap finalBitmap;
    public PointF touchPoint = new PointF();
    public float offsetX = 0;
    public float offsetY = 0;
    /**
     * Handler made on the thread that creates the activity; it runs the 500 ms double-tap
     * timeouts.
     */
    public Handler handler = new Handler();
    /**
     * mainLayout is the area captured both for the watermark preview and for the saved file;
     * frameLayout and filterLayout are the frame and filter panels that the tools toggle.
     */
    public RelativeLayout mainLayout, frameLayout, filterLayout;
    public ImageView frameImage, textButton, saveButton, filterButton,firstImageView, secondImageView, addPhotoButton, stickerButton, brightnessButton, frameButton;
    /**
     * Its visibility at the moment of capture decides whether the watermark appears in the saved
     * image.
     */
    public LinearLayout watermarkLayout;
    /**
     * Thumbnail ids from SharedData that feed the filter list adapter.
     */
    public ArrayList<Integer> frameIds;
    /**
     * Set to true once a page comes back empty or the server reports failure, after which the
     * scroll listener stops requesting pages; nothing in this screen sets it back to false.
     */
    public Boolean quoteLoadFailed = false;
    /**
     * Stays false until the first scroll-triggered load; while it is false, setupThumbnails builds
     * a new adapter on each call.
     */
    public Boolean quoteInitialized = false;
    public RecyclerView filterRecycler, quoteRecycler;
    public ImageFilter selectedFilter;
    /**
     * A new renderer is assigned here on each tap in the filter list.
     */
    public FilterRenderer filterRenderer;
    public ArrayList<View> filterViews;
    public AppHelper appHelper;
    public ThumbnailAdapter thumbnailAdapter;
    /**
     * Next page to request, starting at 1; it rises by one after each non-empty page and can be
     * raised to the scroll listener's page number.
     */
    public int quotePage = 1;


    // Entry point to load quotes
    public final void loadQuotes(String categoryId) {
        try {
            // Reset before every request so that, on success, it holds just this page.
            quoteItemsBatch = new ArrayList<ImageItem>();
            if (appHelper.isNetworkAvailable()) {
                Log.e("#catid", categoryId);
                // The request carries the category, the current page and the device id; the other
                // positional arguments are left empty.
                RequestBody request = appHelper.buildRequest("get_image_quotes_cat_id4", quotePage, "", "", "", categoryId, "", "", "", "", "", "", "", "", "", AppConfig.deviceInfo.getId(), "", null);
                new ImageFetchTask(new ImageFetchCallback() {
                    @Override
                    public void onStart() {
                        // Only a fresh load from page 1 clears earlier results; later pages are
                        // appended.
                        if (quotePage == 1) {
                            quoteItems.clear();
                        }
                    }

                    @Override
                    public void onResult(String success, String responseCode, String message, ArrayList<ImageItem> items, int totalPage) {
                        if (success.equals("1")) {
                            if (!responseCode.equals("-1") && !responseCode.equals("-2")) {
                                // An empty page stops further paging and leaves the thumbnail list
                                // as it was.
                                if (items.size() == 0) {
                                    quoteLoadFailed = true;
                                    showQuoteStatus(quoteLoadFailed, getString(R.string.err_no_quotes_found));
                                } else {
                                    // The page goes into the batch, so setupThumbnails can tell
                                    // where it starts, and onto the full list the adapter shows.
                                    // For example, with 10 items loaded and a page of 10 arriving,
                                    // quoteItems grows to 20, the batch holds 10, and quotePage
                                    // moves from 2 to 3.
                                    quoteItemsBatch.addAll(items);
                                    for (int i = 0; i < items.size(); i++) {
                                        quoteItems.add(items.get(i));
                                    }
                                    quotePage = quotePage + 1;
                                    setupThumbnails();
                                }
                            } else if (responseCode.equals("-2")) {
                                appHelper.showErrorDialog(message);
                                configureQuoteList();
                            } else {
                                appHelper.showDialog(getString(R.string.error_unauth_access), message);
                                configureQuoteList();
                            }
                        } else {
                            // A call that reached the server but did not succeed also stops
                            // paging.
                            quoteLoadFailed = true;
                            showQuoteStatus(false, getString(R.string.err_server));
                            configureQuoteList();
                        }
                    }
                }, request).execute();
            } else {
                // With no network, quoteLoadFailed is left untouched, so the next scroll-triggered
                // load tries again.
                showQuoteStatus(false, getString(R.string.err_internet_not_conn));
                configureQuoteList();
            }
        } catch (Exception e) {
            Log.e("#exr", e.getMessage());
            e.printStackTrace();
        }
    }


    // Load one quote
    public final void loadSingleQuote(final int index) {
        // Reports a view of quoteItems[index] to the server and, on success, raises that item's
        // local view count by one. Nothing is sent when the list is empty, the item has no id, or
        // there is no network. An out-of-range index throws inside the try and is only logged.
        try {
            if (quoteItems.size() != 0 && quoteItems.get(index).getId() != null) {
                if (appHelper.isNetworkAvailable()) {
                    RequestBody request = appHelper.buildRequest("get_image_single_quotes_id4", 0, quoteItems.get(index).getId(), "", "", "", "", "", "", "", "", "", "", "", "", AppConfig.deviceInfo.getId(), "", null);
                    new ImageFetchTask(new ImageFetchCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(String success, String responseCode, String message, ArrayList<ImageItem> items, int totalPage) {
                            if (success.equals("1")) {
                                if (!responseCode.equals("-1") && !responseCode.equals("-2")) {
                                    // viewCount is stored as a string, so it is parsed,
                                    // incremented and written back; for example, "12" becomes
                                    // "13".
                                    int currentCount = Integer.parseInt(quoteItems.get(index).getViewCount());
                                    quoteItems.get(index).setViewCount(String.valueOf(currentCount + 1));
                                } else if (responseCode.equals("-2")) {
                                    appHelper.showErrorDialog(message);
                                } else {
                                    appHelper.showDialog(getString(R.string.error_unauth_access), message);
                                }
                            }
                        }
                    }, request).execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Captures mainLayout and writes it as a PNG into a folder named after the app under the
     * public Pictures directory, creating the folder when needed. The file name is the current
     * time to the second, so two saves in the same second share a name and the later write
     * replaces the earlier file. After a successful write, the file is registered with the media
     * scanner, a copy of the layout goes into finalBitmap, and the share screen starts.
     */
    public void saveImage() {
        // The cache is enabled before it is read, so the capture shows the layout as it is now,
        // including the watermark only if watermarkLayout is currently visible.
        mainLayout.setDrawingCacheEnabled(true);
        this.cachedBitmap = mainLayout.getDrawingCache();
        Log.e("##bitmap", String.valueOf(this.cachedBitmap));
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File albumDir = new File(picturesDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        // mkdirs returns false when the folder already exists, and its result is not checked; a
        // folder that cannot be created shows up as a write failure in the catch below.
        albumDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File imageFile = new File(albumDir, fileName);
        savedPath = picturesDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + fileName;
        Log.e("uri", savedPath);
        // A failed write is logged and told in a toast, and the share screen does not open.
        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            this.cachedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The scanner call and the broadcast both announce the new file to media apps; the
            // broadcast uses a file: Uri built from savedPath.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getPath()}, new String[]{"image/png"}, null);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + savedPath)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cache is rebuilt after the write and copied with createBitmap before
        // destroyDrawingCache releases it.
        this.mainLayout.setDrawingCacheEnabled(true);
        this.mainLayout.buildDrawingCache();
        Bitmap drawingCache = this.mainLayout.getDrawingCache();
        finalBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                drawingCache.getHeight());
        this.mainLayout.destroyDrawingCache();

        // Reached only after finalBitmap is set, because a failed write returns earlier.
        startActivity(new Intent(getApplicationContext(), Book_ShareImageActivity.class));
    }

    /**
     * Called after each non-empty page. Until quoteInitialized turns true, each call attaches a
     * new ThumbnailAdapter over quoteItems along with its tap handler; after that it only notifies
     * the existing adapter. It then follows framePosition: when the chosen frame lies beyond the
     * loaded items, it requests the next page, which calls back here. Pages are therefore fetched
     * one after another until the frame is reached or a page comes back empty.
     */
    public final void setupThumbnails() {
        if (!quoteInitialized) {
            thumbnailAdapter = new ThumbnailAdapter(this, quoteItems, "land");
            quoteRecycler.setAdapter(thumbnailAdapter);
            // Both tap types do the same thing: record the tapped id in Constants and
            // SharedFrameHolder, report a view for it, and load its image into frameImage with a
            // placeholder shown while it downloads.
            thumbnailAdapter.setOnItemClickListener(new ThumbnailAdapter.OnThumbnailClickListener() {
                @Override
                public void onItemClick(final int position, final int type) {
                    try {
                        if (type == 2) {
                            try {
                                Constants.selectedId = quoteItems.get(position).getId();
                                SharedFrameHolder.current = quoteItems.get(position).getId();
                                loadSingleQuote(position);
                                Glide.with(activity).load(quoteItems.get(position).getImageUrl())
                                        .placeholder(R.drawable.book_sculpture_loading_landscape).into(frameImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Constants.selectedId = quoteItems.get(position).getId();
                                SharedFrameHolder.current = quoteItems.get(position).getId();
                                loadSingleQuote(position);
                                Glide.with(activity).load(quoteItems.get(position).getImageUrl())
                                        .placeholder(R.drawable.book_sculpture_loading_landscape).into(frameImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            thumbnailAdapter.notifyDataSetChanged();
        }
        // The frame tapped in the grid (same category, same order) replaces the first frame once
        // the page holding it has arrived.
        if (framePosition >= quoteItems.size()) loadQuotes(SharedFrameHolder.categoryId);
        else if (framePosition >= quoteItems.size() - quoteItemsBatch.size()) Glide.with(activity)
                .load(quoteItems.get(framePosition).getImageUrl()).placeholder(R.drawable.book_sculpture_loading_landscape).into(frameImage);
        showQuoteStatus(true, getString(R.string.err_no_quotes_found));
    }

    /**
     * Returns a new bitmap of the same size and config with brightness - 255 added to the red,
     * green and blue channels; entries 4, 9 and 14 form the offset column of those rows. The
     * source bitmap and alpha are left unchanged, and channel results are clamped to 0..255. Each
     * call overwrites the previous offsets, so results do not accumulate. For example, the seek
     * bar passes progress + 150, so progress 105 gives an offset of 0, progress 0 gives -105, and
     * progress 200 gives +95.
     */
    public final Bitmap applyBrightness(int brightness, Bitmap original) {
        float brightnessValue = brightness - 255;
        colorMatrix[4] = brightnessValue;
        colorMatrix[9] = brightnessValue;
        colorMatrix[14] = brightnessValue;

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        Bitmap resultBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(original, 0, 0, paint);

        return resultBitmap;
    }

    // Shows the quote list in either case
    public final void showQuoteStatus(Boolean show, String message) {
        if (show && quoteItems.size() > 0) {
            quoteRecycler.setVisibility(View.VISIBLE);
        } else {
            quoteRecycler.setVisibility(View.VISIBLE);
        }
    }

    // Linear layout manager for horizontal list
    public final void configureQuoteList() {

        LinearLayoutManager grid_linear = new LinearLayoutManager(this);
        grid_linear.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Stores the selected slot in mode and opens the cutter with request code 123;
     * onActivityResult shows that slot's image when the cutter returns. It is called right after
     * loadFirstImage or loadSecondImage decodes a new picture.
     */
    public final void openCutter() {

        Intent intent = new Intent(activity, Book_ImageCutActivity.class);
        mode = firstSelected ? 1 : 2;
        startActivityForResult(intent, 123);

    }

    /**
     * The dialog preview is captured while watermarkLayout is hidden, because the save button
     * hides it before calling here. saveWithWatermark shows the watermark and saves at once.
     * saveWithoutWatermark hides it and saves only after the rewarded ad completes. The close icon
     * hides it and saves nothing.
     */
    public void showWatermarkDialog(final Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.book_dialog_watermark);
        this.mainLayout.setDrawingCacheEnabled(true);
        Bitmap preview = Bitmap.createBitmap(this.mainLayout.getDrawingCache());
        this.mainLayout.setDrawingCacheEnabled(false);
        LinearLayout saveWithoutWatermark = dialog.findViewById(R.id.svno);
        LinearLayout saveWithWatermark = dialog.findViewById(R.id.svadd);
        ImageView closeButton = dialog.findViewById(R.id.cancledialog);
        ImageView previewWithoutWatermark = dialog.findViewById(R.id.rwimg);
        ImageView previewWithWatermark = dialog.findViewById(R.id.awimg);
        previewWithoutWatermark.setImageBitmap(preview);
        previewWithWatermark.setImageBitmap(preview);
        saveWithWatermark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Book_ImageEditorActivity.this.watermarkLayout.setVisibility(View.VISIBLE);
                // Dismissing is skipped once the context is finishing.
                if (context != null && !context.isFinishing()) {
                    dialog.dismiss();
                }
                Book_ImageEditorActivity.this.saveImage();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Book_ImageEditorActivity.this.watermarkLayout.setVisibility(View.GONE);
                if (context != null && !context.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        saveWithoutWatermark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Book_ImageEditorActivity.this.watermarkLayout.setVisibility(View.GONE);
                if (context != null && !context.isFinishing()) {
                    dialog.dismiss();
                }

                AdLoader.showRewarded(context, new AdLoader.AdCallback() {
                    @Override
                    public void onComplete() {
                        Book_ImageEditorActivity.this.saveImage();
                    }
                });


            }
        });
        // Width and height MATCH_PARENT are applied after show(). The key listener consumes
        // every key, Back included, and cancelable is set to false, so only the dialog's own
        // buttons close it. Nothing is shown once the activity is finishing.
        if (!(context == null || context.isFinishing())) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    return true;
                }
            });
        }


    }

    /**
     * Puts every tool button back to its outline icon; each tool handler calls this first and then
     * sets its own filled icon, so only one tool looks active.
     */
    public void resetToolIcons() {
        addPhotoButton.setImageResource(R.drawable.book_ic_gallery);          // Add Photo
        frameButton.setImageResource(R.drawable.book_ic_frame);              // Frame
        filterButton.setImageResource(R.drawable.book_ic_filter);            // Filter
        brightnessButton.setImageResource(R.drawable.book_ic_bright);        // Brightness
        stickerButton.setImageResource(R.drawable.book_ic_sticker);          // Sticker
        textButton.setImageResource(R.drawable.book_ic_text);                // Text
        saveButton.setImageResource(R.drawable.book_ic_save);                // Save
    }

    /**
     * Decodes the picked file scaled against the screen height in pixels and stores a mutable
     * ARGB_8888 copy in firstImage, then opens the cutter and shows the slot view. A null path
     * does nothing. An IOException is only logged, firstImage keeps its earlier value, and the
     * cutter still opens.
     */
    public void loadFirstImage(String filePath, ImageView view) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        if (filePath != null) {
            try {
                Bitmap bitmap = BitmapUtils.decodeScaled(getApplicationContext(), Uri.parse(filePath), screenHeight);
                firstImage = bitmap;

                // Resize bitmap to image dimensions
                firstImage = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), firstImage.getHeight(), false);
                // Copying with mutable set to true yields an ARGB_8888 bitmap that can be drawn
                // on, whatever config the decoder returned.
                firstImage = firstImage.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            openCutter();
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the second image as a mutable bitmap and opens the cutter.
     */
    public void loadSecondImage(String filePath, ImageView view) {
        // Same steps as loadFirstImage but for secondImage; the cutter's target slot still comes
        // from firstSelected, which the picker path has already set to false.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        if (filePath != null) {
            try {
                Bitmap bitmap = BitmapUtils.decodeScaled(getApplicationContext(), Uri.parse(filePath), screenHeight);
                secondImage = bitmap;

                // Resize bitmap to image dimensions
                secondImage = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), secondImage.getHeight(), false);
                secondImage = secondImage.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            openCutter();
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Code 123 means the cutter returned, and its resultCode is not checked. The slot that was
        // cut shows its static image, its filtered copy is dropped so that filters and brightness
        // start from the cut, and mode moves to the other slot. For the first slot the method
        // returns here; for the second slot it continues to the picker and sticker checks below.
        if (requestCode == 123) {
            if (firstSelected) {
                mode = 2;
                firstImageView.setImageBitmap(firstImage);
                if (firstFiltered != null) firstFiltered = null;
                return;
            } else {
                mode = 1;
                secondImageView.setImageBitmap(secondImage);
                if (secondFiltered != null) secondFiltered = null;
            }
        }

        // Runs for every request code that reaches this point. The callback uses only the first
        // picked file, loads it into the selected slot (which then opens the cutter), and drops
        // that slot's filtered copy so later brightness changes start from the new picture.
        ImagePicker.handleResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> files, ImagePicker.Source source, int requestCode) {
                if (firstSelected) {
                    String imagePath = Uri.fromFile(files.get(0)).toString();
                    loadFirstImage(imagePath, firstImageView);

                    if (firstFiltered != null) firstFiltered = null;
                } else {
                    String imagePath = Uri.fromFile(files.get(0)).toString();
                    loadSecondImage(imagePath, secondImageView);

                    if (secondFiltered != null) secondFiltered = null;
                }
            }
        });

        // 6 is the text screen's request code and 400 the sticker category's. Both hand their
        // result over through SharedData rather than the result Intent, and nothing is added when
        // that field is null; once added, the field is cleared.
        if (requestCode == 6) {
            if (SharedData.sticker != null) {
                stickerView.addSticker(SharedData.sticker);
                SharedData.sticker = null;
            }
        }

        if (requestCode == 400) {
            if (SharedData.bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), SharedData.bitmap);
                stickerView.addSticker(new DrawableSticker(drawable));
                SharedData.bitmap = null;
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Handles the tool buttons registered with this listener; the frame button's listener is
        // replaced later in onCreate, and the save button has a listener of its own.
        switch (v.getId()) {

            case R.id.btn_add_photo:
                resetToolIcons();
                addPhotoButton.setImageResource(R.drawable.book_ic_gallery_fill);

                filterLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                // Chooses the slot to fill: the first slot if it is empty, otherwise the second if
                // that one is empty. When both are filled, firstSelected keeps the last tapped
                // slot, so the new picture replaces that slot.
                if (firstImageView.getDrawable() == null) {
                    if (firstImageView.getDrawable() == null) {
                        firstSelected = true;
                    } else {
                        firstSelected = false;
                    }
                } else if (secondImageView.getDrawable() == null) {
                    if (firstImageView.getDrawable() == null) {
                        firstSelected = true;
                    } else {
                        firstSelected = false;
                    }
                }

                Log.e("#isFirtsImageSelect", String.valueOf(firstSelected));
                // The picked file comes back through onActivityResult.
                ImagePicker.open(this, 0);
                break;

            case R.id.btn_filter:
                resetToolIcons();
                filterButton.setImageResource(R.drawable.book_ic_filter_fill);

                brightnessLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                // Opens the filter panel when at least one slot holds a drawable; with both slots
                // empty, only the toast shows.
                if (firstImageView.getDrawable() == null && secondImageView.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Choose at least 2 images.", Toast.LENGTH_SHORT).show();
                } else {
                    filterLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_brightness:
                resetToolIcons();
                brightnessButton.setImageResource(R.drawable.book_ic_bright_fill);

                filterLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                // Same rule as the filter tool: the panel opens when at least one slot holds a
                // drawable.
                if (firstImageView.getDrawable() == null && secondImageView.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Choose at least 2 images.", Toast.LENGTH_SHORT).show();
                } else {
                    brightnessLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_sticker:
                resetToolIcons();
                stickerButton.setImageResource(R.drawable.book_ic_sticker_fill);

                filterLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                // Started for a result so that onActivityResult can add the returned sticker.
                Intent sticker = new Intent(Book_ImageEditorActivity.this, Book_Sticker_Category_Activity.class);
                startActivityForResult(sticker, 400);
                break;

            case R.id.btn_text:
                resetToolIcons();
                textButton.setImageResource(R.drawable.book_ic_text_fill);

                filterLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                Intent text = new Intent(getApplicationContext(), Book_TextStickerActivity.class);
                startActivityForResult(text, 6);
                break;
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the editor: binds the views and tool listeners, loads the default frame and the
        // first frame page, and wires the filter list, paging, stickers and brightness.
        // stickerView is bound near the end, so the slot and save listeners registered earlier
        // only reach it when tapped, by which time it is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_image_edit);

        // Load top ad if enabled
        if (AdUtils.canShowAds(this)) {
            // The top banner row is shown only when ads are allowed and the banner status is 1;
            // when ads are not allowed, the row keeps its layout visibility.
            LinearLayout lyEdt = findViewById(R.id.ly_edt);
            ImageView bannerImage = findViewById(R.id.top_qureka);
            if (AdConfig.getTopBannerStatus() == 1) {
                lyEdt.setVisibility(View.VISIBLE);
                AdUtils.loadTopImage(this, bannerImage);
            } else {
                lyEdt.setVisibility(View.GONE);
            }
        }

        // Installs a VM policy built with no detections or penalties, replacing whatever policy
        // was active.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
        appHelper = new AppHelper(this);
        quoteRecycler = findViewById(R.id.recycler_frame);


        frameIds = SharedData.getFrameIds();

        mainLayout = findViewById(R.id.mainLayout1);
        firstImageView = findViewById(R.id.mainImgview);
        secondImageView = findViewById(R.id.mainImgview1);
        frameImage = findViewById(R.id.frameLayout);
        filterButton = findViewById(R.id.btn_filter);
        frameButton = findViewById(R.id.btn_frame);
        addPhotoButton = findViewById(R.id.btn_add_photo);
        stickerButton = findViewById(R.id.btn_sticker);
        textButton = findViewById(R.id.btn_text);
        saveButton = findViewById(R.id.btn_save);
        brightnessButton = findViewById(R.id.btn_brightness);
        watermarkLayout = findViewById(R.id.addwatermark);
        brightnessSeek = findViewById(R.id.seek_Bright);
        brightnessLayout = findViewById(R.id.bright_lay);
        // The watermark is hidden and the sticker view locked before showWatermarkDialog takes its
        // preview.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("save", "asdfs");
                watermarkLayout.setVisibility(View.GONE);
                stickerView.setLocked(true);
                showWatermarkDialog(Book_ImageEditorActivity.this);
            }
        });


        frameLayout = findViewById(R.id.relativeFrame);
        filterLayout = findViewById(R.id.relativeFilter);

        filterButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        // The frame grid's "position" extra; defaults to 0 when the launching Intent has none.
        framePosition = getIntent().getIntExtra("position", 0);
        firstImageView.setOnTouchListener(new ImageTouchListener());
        secondImageView.setOnTouchListener(new ImageTouchListener());

        // A second tap within 500 ms counts as a double tap
        firstImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any tap selects this slot for the tools. The first tap locks the sticker view
                // and arms firstPressed; a second tap before the runnable clears the flag sets
                // mode to 1 and unlocks the sticker view.
                firstSelected = true;
                Runnable endDoubleTap = new Runnable() {
                    public void run() {
                        firstPressed = false;
                    }
                };
                if (firstPressed) {
                    mode = 1;
                    firstPressed = false;
                    stickerView.setLocked(false);
                    stickerView.setConstrained(true);
                } else {
                    stickerView.setLocked(true);
                    stickerView.setConstrained(true);
                    firstPressed = true;
                    handler.postDelayed(endDoubleTap, 500);
                }
            }
        });
        secondImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirrors the first slot: any tap selects the second slot, and a double tap sets
                // mode to 2 and unlocks the sticker view.
                firstSelected = false;
                Runnable endDoubleTap = new Runnable() {
                    public void run() {
                        secondPressed = false;
                    }
                };
                if (secondPressed) {

                    secondPressed = false;
                    mode = 2;
                    stickerView.setLocked(false);
                    stickerView.setConstrained(true);

                } else {
                    stickerView.setLocked(true);
                    stickerView.setConstrained(true);
                    secondPressed = true;
                    handler.postDelayed(endDoubleTap, 500);
                }

            }
        });


        // Default frame, replaced once a thumbnail is tapped or the item at framePosition has
        // loaded.
        Glide.with(this).load(ImageUrls.BACKGROUND)
                .placeholder(R.drawable.book_sculpture_loading_landscape).into(frameImage);

        try {
            selectedFilter = new ImageFilter();
            filterRenderer.setFilter(selectedFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The filter list shows thumbnails from frameIds, and the position of a tapped item is
        // passed to FilterFactory.
        filterViews = new ArrayList<View>();
        filterRecycler = findViewById(R.id.filter_RecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecycler.setLayoutManager(linearLayoutManager);
        FrameAdapter frameAdapter = new FrameAdapter(this.frameIds);

        filterRecycler.setAdapter(frameAdapter);
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        this.filterRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.filterRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Each tap builds a new renderer for the chosen filter and runs it on the selected
                // slot's original image, rendered into an ImageComposer of the image's size.
                // Because it never starts from an earlier filter result, filters replace each
                // other rather than stack. The result becomes the slot's filtered copy and is
                // shown, which also drops any brightness that was on screen.
                selectedFilter = FilterFactory.create(Book_ImageEditorActivity.this, position);
                // With the first slot selected and no first image, the tap does nothing; for the
                // second slot a toast is shown instead.
                if (firstSelected) {
                    if (firstImage != null) {
                        filterRenderer = new FilterRenderer(selectedFilter);
                        filterRenderer.setBlendMode(BlendMode.NORMAL, filterRenderer.getCenterX(), filterRenderer.getCenterY());
                        filterRenderer.setFilter(selectedFilter);
                        filterRenderer.setImage(firstImage, false);
                        ImageComposer composer = new ImageComposer(firstImage.getWidth(), firstImage.getHeight());
                        composer.apply(filterRenderer);
                        Bitmap tempFiltereBitmap = composer.getBitmap();
                        composer.release();
                        firstFiltered = tempFiltereBitmap;
                        firstImageView.setImageBitmap(firstFiltered);

                    }

                } else {
                    if (secondImage != null) {
                        filterRenderer = new FilterRenderer(selectedFilter);
                        filterRenderer.setBlendMode(BlendMode.NORMAL, filterRenderer.getCenterX(), filterRenderer.getCenterY());
                        filterRenderer.setFilter(selectedFilter);
                        filterRenderer.setImage(secondImage, false);
                        ImageComposer composer = new ImageComposer(secondImage.getWidth(), secondImage.getHeight());
                        composer.apply(filterRenderer);
                        Bitmap tempFiltereBitmap = composer.getBitmap();
                        composer.release();
                        secondFiltered = tempFiltereBitmap;
                        secondImageView.setImageBitmap(secondFiltered);

                    } else {
                        Toast.makeText(Book_ImageEditorActivity.this, "Fist Select Image", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            public void onItemLongClick(View view, int position) {

            }
        }));


        // Replaces the listener set on this button earlier with one that opens the frame panel and
        // hides the filter and brightness panels.
        frameButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                Log.e("awea", "sadas");
                filterLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                resetToolIcons();
                frameButton.setImageResource(R.drawable.book_ic_frame_fill);
            }
        });
        // The same layout manager is handed to the endless-scroll listener below.
        LinearLayoutManager grid_linear = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        quoteRecycler.setLayoutManager(grid_linear);

        // First page request; quotePage is 1 here, so the request's onStart clears quoteItems.
        loadQuotes(SharedFrameHolder.categoryId);
        // Further pages are requested only while quoteLoadFailed is false. The listener's page
        // number raises quotePage. The load is posted with no delay, so it runs on a later
        // pass of the main looper rather than inside the scroll callback.
        quoteRecycler.addOnScrollListener(new EndlessScrollListener(grid_linear) {
            @Override
            public void onLoadMore(final int page, int totalItems, final RecyclerView view) {
                try {
                    if (quoteLoadFailed == false) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // From here on, setupThumbnails only notifies the existing
                                // adapter.
                                quoteInitialized = true;
                                // Math.max keeps quotePage from moving back: if a loaded page has
                                // already raised it to 3 and the listener reports 2, page 3 is
                                // still requested.
                                quotePage = Math.max(quotePage, page);
                                loadQuotes(SharedFrameHolder.categoryId);
                            }
                        }, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        stickerView = findViewById(R.id.stickerView);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Tapping the sticker view unlocks it, undoing the lock set by the save button or by a
        // single slot tap.
        stickerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                stickerView.setLocked(false);
                stickerView.setConstrained(true);
            }
        });
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(StickerModel stickerModel) {
            }

            public void onStickerClicked(StickerModel sticker) {
            }

            public void onStickerDeleted(StickerModel sticker) {
            }

            public void onStickerDragFinished(StickerModel sticker) {
            }

            public void onStickerZoomFinished(StickerModel sticker) {
            }

            public void onStickerFlipped(StickerModel sticker) {
            }

            public void onStickerDoubleTapped(StickerModel sticker) {
            }
        });
        this.brightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Each change rebuilds the slot's picture from its filtered copy if one exists,
                // otherwise from the original, passing the seek value plus 150 as brightness. The
                // result goes only to adjustedBitmap and the view, never back into the source, so
                // moving the bar back restores the earlier look. With the first slot selected and
                // no image, nothing happens; for the second slot a toast is shown.
                if (firstSelected) {
                    if (firstFiltered != null) {
                        adjustedBitmap = applyBrightness(progress + 150, firstFiltered);
                        firstImageView.setImageBitmap(adjustedBitmap);
                    } else if (firstImage != null) {
                        adjustedBitmap = applyBrightness(progress + 150, firstImage);
                        firstImageView.setImageBitmap(adjustedBitmap);
                    }
                } else {
                    if (secondFiltered != null) {

                        adjustedBitmap = applyBrightness(progress + 150, secondFiltered);
                        secondImageView.setImageBitmap(adjustedBitmap);
                    } else if (secondImage != null) {
                        adjustedBitmap = applyBrightness(progress + 150, secondImage);
                        secondImageView.setImageBitmap(adjustedBitmap);
                    } else {
                        Toast.makeText(activity, "Fist Select Image", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
