/*
 * Lets the user type sticker text and style it with a font, a color and a background chosen from
 * three horizontal lists, then builds the result as a TextSticker. The Listener callbacks
 * onFontSelected, onColorSelected and onBackgroundSelected preview each choice on the EditText and
 * record it in selectedTypeface, selectedColor and backgroundIndex. Done reads those fields in
 * saveStickerAndFinish, stores the sticker in the static SharedData.sticker and finishes with
 * RESULT_OK, so the caller reads the sticker from there and not from an intent. A banner ad is
 * loaded on create, and the static AdLoader banner views are paused, resumed and destroyed along
 * with the activity.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;

import java.io.File;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdUtils;
import unnamed.BackgroundAdapter;
import unnamed.BaseActivity;
import unnamed.ColorAdapter;
import unnamed.ColorSource;
import unnamed.FontAdapter;
import unnamed.FontItem;
import unnamed.StickerData;
import unnamed.SharedData;
import unnamed.TextSticker;
import androidx.core.content.ContextCompat;

/**
 * Editor for a text sticker. The font, color and background pickers report back through the three
 * listener interfaces, and Done hands the result on through SharedData.
 */
public class Book_TextStickerActivity extends BaseActivity implements FontAdapter.Listener, ColorAdapter.Listener, BackgroundAdapter.Listener {
    /**
     * Index into StickerData.getBackgrounds(). A value of 0 means no pick, so on save the default
     * sticker background is used instead of entry 0 of the list.
     */
    public int backgroundIndex = 0;
    public Activity activity = this;
    public FontAdapter fontAdapter;
    public ColorAdapter colorAdapter;
    public BackgroundAdapter backgroundAdapter;
    public EditText editText;
    public RecyclerView fontList;
    public RecyclerView colorList;
    public RecyclerView backgroundList;
    /**
     * A value of 0 means no color was chosen. A picked color whose int value is 0 (fully
     * transparent) is therefore saved as black.
     */
    public int selectedColor = 0;
    /**
     * Stays null until a font is applied. While it is null, saving leaves the sticker's own
     * typeface unchanged.
     */
    public Typeface selectedTypeface = null;
    public TextSticker textSticker;
    /**
     * When this is 0, Done creates a new TextSticker. Any other value makes Done restyle the
     * sticker already held in textSticker.
     */
    public int stickerIndex = 0;

    // Loads the banner from the network chosen by the configured platform code
    public static void showBannerAd(Activity activity, String bannerSize) {
        // Platform codes "1", "2" and "3" each load one network's banner, and "4" marks a custom
        // banner as pending and shows it. A null or unknown code loads nothing. Fail counters are
        // reset first so retries start from zero. Any exception, such as an unparsable background
        // color string or a layout without rlay_ad, is logged and swallowed.
        try {

            // A status of 1 means ads are on. Any other value hides the ad container.
            if (AdConfig.getAdStatus() == 1) {
                AdLoader.bannerAdmobFailCount = 0;
                AdLoader.bannerAdManagerFailCount = 0;

                if (AdLoader.bannerPlatform != null) {
                    if (AdLoader.bannerPlatform.equals("1"))
                        AdLoader.loadFbBanner(activity, bannerSize);
                    else if (AdLoader.bannerPlatform.equals("2"))
                        AdLoader.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);
                    else if (AdLoader.bannerPlatform.equals("3"))
                        AdLoader.loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);
                    else if (AdLoader.bannerPlatform.equals("4")){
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.book_text_activity);

        if (AdUtils.canShowAds(this)) {
            AdLoader.loadPlatformLists(this);
            // "100" is passed unchanged as the banner size to whichever loader is chosen.
            showBannerAd(this, "100");

        }

        // Runs after setContentView so that the findViewById calls in setupViews find the inflated
        // layout.
        setupViews();
    }

    public final void setupViews() {
        findViewById(R.id.action_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSaveSticker(Book_TextStickerActivity.this);
            }
        });
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editText = (EditText) findViewById(R.id.editText);
        fontList = (RecyclerView) findViewById(R.id.recyclerViewFont);
        fontList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        fontAdapter = new FontAdapter(activity, StickerData.getFonts());
        fontList.setAdapter(fontAdapter);

        colorList = (RecyclerView) findViewById(R.id.recyclerViewColor);
        colorList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(activity, new ColorSource());
        colorList.setAdapter(colorAdapter);

        // Both this list and backgroundIndex use the same StickerData.getBackgrounds() list, so a
        // position picked here is later used to look up the drawable on save.
        backgroundList = (RecyclerView) findViewById(R.id.recyclerViewBG);
        backgroundList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        backgroundAdapter = new BackgroundAdapter(activity, StickerData.getBackgrounds());
        backgroundList.setAdapter(backgroundAdapter);
    }

    /**
     * Static forwarder used by the Done click listener. It only calls saveStickerAndFinish on the
     * given instance.
     */
    public static void callSaveSticker(Book_TextStickerActivity activity) {
        activity.saveStickerAndFinish();
    }

    /**
     * With empty text the sticker is not touched, and SharedData.sticker receives whatever
     * textSticker already holds, which is null if none was ever created. The activity finishes
     * with RESULT_OK in both cases.
     */
    public final void saveStickerAndFinish() {
        if (!editText.getText().toString().equals("")) {
            if (stickerIndex == 0)
                textSticker = new TextSticker(activity);

            // Example: backgroundIndex 3 uses StickerData.getBackgrounds().get(3) as the drawable
            // id, while backgroundIndex 0 uses R.drawable.mrg_vector_stickerbg.
            if (backgroundIndex != 0)
                textSticker.setStickerBackground(ContextCompat.getDrawable(activity, StickerData.getBackgrounds().get(backgroundIndex)));
            else
                textSticker.setStickerBackground(ContextCompat.getDrawable(activity, R.drawable.mrg_vector_stickerbg));

            textSticker.setText(editText.getText().toString());
            textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);

            if (selectedTypeface != null)
                textSticker.setTypeface(selectedTypeface);

            if (selectedColor != 0)
                textSticker.setTextColor(selectedColor);
            else
                textSticker.setTextColor(Color.BLACK);
            // Called last, after the text, alignment, typeface and color are set, so the build
            // sees the final styling.
            textSticker.build();
        }
        // The sticker is passed through this static field. setResult carries only the result code,
        // with no data.
        SharedData.sticker = textSticker;
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Picks made before any text is typed only show a toast and are not recorded, so they have no
     * effect on the saved sticker.
     */
    public final void applyTextColor(int selectedColor) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            editText.setTextColor(selectedColor);
            this.selectedColor = selectedColor;
        }
    }

    @Override
    public void onFontSelected(int index) {
        applyFont(index);
    }

    public final void applyFont(int index) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            // Loads assets/fontfile/<fileName> for the picked entry, and a new Typeface is created
            // on every pick. Typeface.createFromAsset throws a RuntimeException if that asset is
            // missing.
            Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fontfile" + File.separator + ((FontItem) StickerData.getFonts().get(index)).getFileName());

            editText.setTypeface(tf);
            selectedTypeface = tf;
        }
    }

    @Override
    public void onColorSelected(int color) {
        applyTextColor(color);
    }

    public final void applyBackground(int index) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {


            // The list element is cast to Integer and used as a drawable resource id.
            // saveStickerAndFinish later resolves the same id with ContextCompat.getDrawable.
            editText.setBackgroundResource((Integer) StickerData.getBackgrounds().get(index));
            backgroundIndex = index;
        }
    }

    @Override
    public void onBackgroundSelected(int index) {
        applyBackground(index);
    }

    @Override
    public void onDestroy() {
        // These ad views are static fields on AdLoader, so destroying them here acts on the same
        // objects that any other screen using AdLoader holds.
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

    @Override
    public void onPause() {
        // Banner views are paused before super.onPause, and in onResume they are resumed before
        // super.onResume.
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
