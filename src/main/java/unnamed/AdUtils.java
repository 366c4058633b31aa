/*
 * Static helpers used around ads. canShowAds gates ad setup on a live network, and loadTopImage
 * and the game openers send the user to links from AdConfig through openAd. Two static slots hold
 * one loading dialog and one progress dialog, and each show first dismisses the dialog already in
 * its slot.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Helpers of the ad layer: the custom ad items, the online check, the top promo, the game links and the
 * small dialogs shown around an ad.
 */
public class AdUtils {

    /** The custom ads of the ad settings (filled by AdConfig.load). */
    public static ArrayList<AdItem> adItems = new ArrayList<>();
    /** Set once the splash's app-open step is over. */
    public static boolean appOpenShown = false;

    /**
     * One slot per dialog kind; each show clears its slot first, so repeated shows replace a
     * dialog instead of stacking them.
     */
    private static Dialog loadingDialog;
    private static Dialog progressDialog;

    /** Ads are set up only when the device is online. */
    public static boolean canShowAds(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The top promo: the image the settings name, opening the promo link on a click. */
    public static void loadTopImage(final Activity activity, ImageView imageView) {
        // The placeholder drawable shows until the promo image has loaded.
        Glide.with(activity).load(AdConfig.getTopImageUrl()).placeholder(R.drawable.book_loader_ban).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read at click time, so it follows the settings in effect then.
                openAd(activity, "top", AdConfig.getTopUrl());
            }
        });
    }

    public static void openFirstGame(Activity activity) {
        openAd(activity, "game1", AdConfig.getGameUrl1());
    }

    public static void openSecondGame(Activity activity) {
        openAd(activity, "game2", AdConfig.getGameUrl2());
    }

    /** Opens a custom ad's link; nothing happens when no app handles it. */
    public static void openAd(Activity activity, String id, String url) {
        try {
            // A link with no app to handle it ends in the catch and is only logged with the given
            // id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e("#openAd", id + ": " + e);
        }
    }

    public static void showLoadingDialog(Activity activity) {
        dismissLoadingDialog();
        loadingDialog = showDialog(activity, activity.getString(R.string.ads_loading_ad));
    }

    public static void dismissLoadingDialog() {
        loadingDialog = dismiss(loadingDialog);
    }

    public static void showProgress(Activity activity) {
        hideProgress();
        // Without text the progress dialog shows only the spinner.
        progressDialog = showDialog(activity, null);
    }

    public static void hideProgress() {
        progressDialog = dismiss(progressDialog);
    }

    private static Dialog showDialog(Activity activity, String text) {
        LinearLayout box = new LinearLayout(activity);
        // Padding values here are raw pixels.
        box.setPadding(40, 40, 40, 40);
        box.addView(new ProgressBar(activity));
        if (text != null) {
            TextView label = new TextView(activity);
            label.setText(text);
            label.setPadding(30, 0, 0, 0);
            box.addView(label);
        }
        Dialog dialog = new Dialog(activity);
        // Not cancelable: back and outside touches don't close it; only the dismiss helpers do.
        dialog.setCancelable(false);
        dialog.setContentView(box);
        dialog.show();
        return dialog;
    }

    /**
     * Always returns null, so callers clear their slot in the same assignment; a dismiss that
     * throws is logged, and the slot is still cleared.
     */
    private static Dialog dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            Log.e("#AdUtils", "dismiss: " + e);
        }
        return null;
    }
}
