package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.MyAppControl;
import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every field and method is static, so one ad state is shared by every activity that calls in; the
 * Activity argument is used only to find views, inflate layouts and build SDK objects.
 */
@SuppressLint("WrongConstant")
public class AdLoader {
    /**
     * Latest Facebook rewarded interstitial; showRewarded shows it only while isAdLoaded() is true
     * and otherwise falls back to adManagerRewarded.
     */
    public static RewardedInterstitialAd fbRewardedAd;
    /**
     * Log tag read through getRewardTag by the Facebook rewarded listener.
     */
    public static String rewardTag = "#rew_fb";
    /**
     * Log tag read through getInterstitialTag by the Facebook interstitial listener.
     */
    public static String interstitialTag = "#4interstial_fb";
    /**
     * True from onAdShowedFullScreenContent to onAdDismissedFullScreenContent of an AdMob or Ad
     * Manager interstitial or rewarded ad shown by this class.
     */
    public static boolean interstitialShowing = false;
    /**
     * Log tag read through getNativeTag by the Facebook native listener.
     */
    public static String nativeTag = "#5native_fb";
    /**
     * Set by loadFbNative's onAdLoaded: true only when the ad that loaded is still the current
     * fbNativeAd.
     */
    public static boolean nativeFbLoaded;
    /**
     * Container with id relAd_bignative for AdMob, Ad Manager and custom native views; each method
     * that uses it looks it up again from the activity it was given.
     */
    public static RelativeLayout bigNativeLayout;
    /**
     * Container with id native_ad_container for Facebook native views; showNative hides it
     * whenever it shows bigNativeLayout, and hides bigNativeLayout when it shows this one.
     */
    public static NativeAdLayout nativeAdContainer;
    /**
     * Last inflated Facebook native layout, the view registered with the ad for clicks and
     * impressions.
     */
    public static LinearLayout bigNativeView;

    /**
     * Banner-ready flags, one per SDK: each load callback sets its flag and calls showBanner,
     * which clears the flag once it attaches the matching view.
     */
    public static boolean bannerFbLoaded;
    public static boolean bannerAdmobLoaded;
    public static boolean bannerManagerLoaded;
    /**
     * Set when the interstitial queue reaches code "4"; showInterstitial offers the custom dialog
     * only while this is true and no SDK interstitial is ready. This class only ever sets it to
     * true.
     */
    public static boolean customInterstitialEnabled;
    /**
     * Container with id relAd_banner for AdMob, Ad Manager and custom banners.
     */
    public static RelativeLayout bannerLayout;
    /**
     * Container with id native_banner_ad_container for the Facebook banner; showBanner makes one
     * of the two banner containers visible at a time.
     */
    public static NativeAdLayout nativeBannerLayout;
    /**
     * Read by showNative after its SDK checks: while still true, the custom native card is shown;
     * showing an SDK native clears it.
     */
    public static boolean nativeCustomPending;
    /**
     * Read by showBanner after its SDK checks: while still true, the custom banner is shown;
     * attaching any SDK banner clears it.
     */
    public static boolean bannerCustomPending;
    /**
     * Current platform code of each slot, copied from the head of its queue by loadPlatformLists
     * and the next*Platform methods; null until one of them sets it.
     */
    public static String nativePlatform;
    public static String bannerPlatform;
    public static String interstitialPlatform;
    public static String rewardPlatform;
    /**
     * Ordered platform queues parsed by loadPlatformLists; the next*Platform methods remove the
     * head after it fails, so a queue shrinks until a platform loads or none are left.
     */
    public static ArrayList<String> nativePlatforms = new ArrayList<>();
    public static ArrayList<String> bannerPlatforms = new ArrayList<>();
    public static ArrayList<String> interstitialPlatforms = new ArrayList<>();
    public static ArrayList<String> rewardPlatforms = new ArrayList<>();
    /**
     * Latest AdMob banner view; every loadAdmobBanner call replaces it, the second-ID retry
     * included, so showBanner attaches the newest one.
     */
    public static AdmobBannerView admobBannerView;
    /**
     * Latest Ad Manager banner view; replaced on every loadAdManagerBanner call in the same way.
     */
    public static AdManagerBannerView adManagerBannerView;
    /**
     * Last inflated custom banner view.
     */
    public static View customSmallView;
    /**
     * Callback of the latest showInterstitial, showRewarded or showCustomInterstitial call; the
     * Facebook listeners and the interstitial dismiss handlers run it on close, so a newer show
     * call replaces the callback an open ad will complete.
     */
    public static AdCallback interstitialCallback;
    /**
     * Native failure counters: 0 on a fresh load; the first failure raises one to 1, which
     * requests the second ID and then jumps to 3; a failure at 3 moves to the next native
     * platform.
     */
    public static int nativeAdmobFailCount;
    public static int nativeAdManagerFailCount;
    /**
     * Latest Facebook native ad; loadFbNative replaces it, and its listener ignores callbacks for
     * any older instance.
     */
    public static NativeAd fbNativeAd;
    /**
     * Native ad from either the AdMob or the Ad Manager loader; a newly loaded ad destroys the one
     * held here before taking its place.
     */
    public static com.google.android.gms.ads.nativead.NativeAd adManagerNative;
    /**
     * Banner failure counters, following the same 0, 1, 3 scheme as the native ones.
     */
    public static int bannerAdmobFailCount;
    public static int bannerAdManagerFailCount;
    /**
     * Latest Facebook banner view, built by loadFbBanner and attached by showBanner.
     */
    public static AdView fbBannerView;
    /**
     * Counts showInterstitial calls made while ads are on; only calls where it is a multiple of
     * the interval try to show an ad.
     */
    public static int interstitialCounter;
    /**
     * Rewarded ad from either the AdMob or the Ad Manager loader; a failed load of either sets it
     * to null.
     */
    public static RewardedAd adManagerRewarded;
    /**
     * Set when the user earns a reward; the next close of a rewarded ad clears it and runs the
     * callback, so a close without a reward runs nothing.
     */
    public static boolean rewardPendingShow;
    /**
     * Latest Facebook interstitial; showInterstitial shows it only while isAdLoaded() is true.
     */
    public static InterstitialAd fbInterstitialAd;
    /**
     * Load callback shared by the AdMob and Ad Manager interstitial loaders, kept in a field so
     * the second-ID retry and the reload after dismissal pass the same object; whichever loader
     * ran last owns it.
     */
    public static AdManagerInterstitialLoadCallback interstitialAdManagerListener;
    /**
     * Ready AdMob or Ad Manager interstitial; cleared once it is on screen, so a later
     * showInterstitial does not reach the same instance.
     */
    public static AdManagerInterstitialAd adManagerInterstitial;
    /**
     * Reward failure counters, following the same 0, 1, 3 scheme as the native ones.
     */
    public static int rewardAdmobFailCount;
    public static int rewardAdManagerFailCount;
    /**
     * Interstitial failure counters: 0 after loadInterstitial; the first failure raises one to 1
     * and requests the second ID; a failure while it is 1 moves to the next platform. A successful
     * load sets it to 1.
     */
    public static int interstitialAdmobFailCount;
    public static int interstitialAdManagerFailCount;
    /**
     * Indices into AdUtils.adItems for the next custom interstitial (bannerIndex), custom native
     * (nativeIndex) and custom banner (smallNativeIndex), drawn at random by the matching preload
     * method; each starts at 0.
     */
    public static int bannerIndex, bannerIndex2, nativeIndex, nativeIndex2, smallNativeIndex, smallNativeIndex2;

    public static String getNativeTag() {
        return nativeTag;
    }

    /**
     * Stores the flag and returns it, so a caller can set and test it in one expression.
     */
    public static boolean setNativeFbLoaded(boolean nativeFbLoaded) {
        AdLoader.nativeFbLoaded = nativeFbLoaded;
        return nativeFbLoaded;
    }

    public static String getInterstitialTag() {
        return interstitialTag;
    }

    public static boolean setInterstitialShowing(boolean interstitialShowing) {
        AdLoader.interstitialShowing = interstitialShowing;
        return interstitialShowing;
    }

    public static String getRewardTag() {
        return rewardTag;
    }

    /**
     * Used by the AdMob reward failure handler to request the second ad unit ID.
     */
    public static void retryRewardAdmob(Activity activity, String adUnitId) {
        loadAdmobReward(activity, adUnitId);
    }

    /**
     * Used by the Ad Manager reward failure handler to request the second ad unit ID.
     */
    public static void retryRewardAdManager(Activity activity, String adUnitId) {
        loadAdManagerReward(activity, adUnitId);
    }

    /**
     * Shows the custom item at bannerIndex in a full-screen dialog, using one of eleven layouts
     * picked at random. Every click path and Back close the dialog and run callback. The close icon
     * also picks the next item; the other paths open the ad. When ads or custom ads are off,
     * callback runs at once. If adItems is empty or a view is missing, the catch logs the
     * exception and callback is not run.
     */
    @SuppressLint("ResourceType")
    public static void showCustomInterstitial(Activity activity, AdCallback callback) {
        int random;
        try {
            // Stored before the status checks, so the shared callback field is replaced even when
            // no dialog is shown.
            interstitialCallback = callback;
            if (AdConfig.getAdStatus() == 1) {
                if (AdConfig.getCustomAdStatus() == 1) {

                    int[] layouts = {
                            R.layout.book_item_custom_interstitial,
                            R.layout.book_item_custom_interstitial_2,
                            R.layout.book_item_custom_interstitial_3,
                            R.layout.book_item_custom_interstitial_4,
                            R.layout.book_item_custom_interstitial_5,
                            R.layout.book_item_custom_interstitial_6,
                            R.layout.book_item_custom_interstitial_7,
                            R.layout.book_item_custom_interstitial_8,
                            R.layout.book_item_custom_interstitial_9,
                            R.layout.book_item_custom_interstitial_10,
                            R.layout.book_item_custom_interstitial_11};
                    // Index 0 to 10, so each of the eleven layouts is equally likely; every layout
                    // needs the ids looked up below.
                    random = new Random().nextInt(layouts.length);

                    // Full-screen theme without a title bar; the transparent window background set
                    // next lets the layout draw its own backdrop.
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                    dialog.setContentView(layouts[random]);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // The cancel listener fires for Back only: dismiss() in the click handlers
                    // does not call it, so each handler runs callback itself and callback runs
                    // once per path.
                    dialog.setCancelable(true);
                    dialog.setOnCancelListener(d -> callback.onComplete());
                    // Shown before its views are filled; setContentView has already created them,
                    // so the text, colors and images set below still appear in the open dialog.
                    dialog.show();
                    Button mButton = dialog.findViewById(R.id.button);
                    // The item comes from bannerIndex as drawn by the last preloadBannerImages
                    // call, which also asked Glide to fetch its logo and banner.
                    mButton.setText(AdUtils.adItems.get(bannerIndex).getButtonText());
                    // Color.parseColor accepts forms such as #RRGGBB; a config string it cannot
                    // parse throws, and the catch ends the method.
                    mButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
                    mButton.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));
                    ((ImageView) dialog.findViewById(R.id.imgClose)).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            callback.onComplete();
                            // After the dialog is gone, draws and preloads the item for the next
                            // show.
                            preloadBannerImages(activity);
                        }
                    });

                    // The loader drawable shows as a thumbnail until the remote image arrives; the
                    // launcher icon replaces an image that fails to load.
                    Glide.with(activity).load(AdUtils.adItems.get(bannerIndex).getBannerUrl()).centerCrop().thumbnail(Glide.with(activity).load(R.drawable.book_loader_ban)).error(R.mipmap.ic_launcher).into((ImageView) dialog.findViewById(R.id.imgBanner));
                    Glide.with(activity).load(AdUtils.adItems.get(bannerIndex).getLogoUrl()).centerCrop().thumbnail(Glide.with(activity).load(R.drawable.book_sqr_loader)).error(R.mipmap.ic_launcher).into((ImageView) dialog.findViewById(R.id.imgLogo));

                    Log.println(Log.ERROR, "#title " + bannerIndex + "---", AdUtils.adItems.get(bannerIndex).getTitle());
                    String title = AdUtils.adItems.get(bannerIndex).getTitle();
                    String descr = AdUtils.adItems.get(bannerIndex).getDescription();
                    ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
                    ((TextView) dialog.findViewById(R.id.tvTitle1)).setText(title);
                    ((TextView) dialog.findViewById(R.id.tvDescription)).setText(descr);
                    // Button, badge, banner and logo clicks share one action: close, complete the
                    // caller, then open the item's link through AdUtils.openAd. The item is read
                    // from bannerIndex at click time.
                    mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            callback.onComplete();
                            String url = AdUtils.adItems.get(bannerIndex).getUrl();
                            AdUtils.openAd(activity, AdUtils.adItems.get(bannerIndex).getId(), url);
                        }
                    });
                    dialog.findViewById(R.id.googleplay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            callback.onComplete();
                            String url = AdUtils.adItems.get(bannerIndex).getUrl();
                            AdUtils.openAd(activity, AdUtils.adItems.get(bannerIndex).getId(), url);
                        }
                    });
                    dialog.findViewById(R.id.imgBanner).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            callback.onComplete();
                            String url = AdUtils.adItems.get(bannerIndex).getUrl();
                            AdUtils.openAd(activity, AdUtils.adItems.get(bannerIndex).getId(), url);
                        }
                    });
                    dialog.findViewById(R.id.imgLogo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            callback.onComplete();
                            String url = AdUtils.adItems.get(bannerIndex).getUrl();
                            AdUtils.openAd(activity, AdUtils.adItems.get(bannerIndex).getId(), url);
                        }
                    });

                    RelativeLayout mGooglePlayBG = dialog.findViewById(R.id.googleplay);
                    ImageView mIconAdTypeView = dialog.findViewById(R.id.adtp_icon);
                    TextView mAdTypeView = dialog.findViewById(R.id.adtype_name);
                    // The button text picks the badge: "Play Now" gives the game icon with Play
                    // Game, "Install" or "Open" the store icon with Google Play, "Visit" the web
                    // icon; any other text, such as "Learn", hides the badge and sets its label to
                    // Open.
                    String adtype = AdUtils.adItems.get(bannerIndex).getButtonText();
                    if (adtype.equals("Play Now")) {
                        mGooglePlayBG.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(R.drawable.book_icongame).into(mIconAdTypeView);
                        mAdTypeView.setText("Play Game");
                    } else if (adtype.equals("Install") || adtype.equals("Open")) {
                        mGooglePlayBG.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(R.drawable.book_googleicn).into(mIconAdTypeView);
                        mAdTypeView.setText("Google Play");
                    } else if (adtype.equals("Visit")) {
                        mGooglePlayBG.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(R.drawable.book_iconweb).into(mIconAdTypeView);
                        mAdTypeView.setText("Visit");
                    } else {
                        mGooglePlayBG.setVisibility(View.GONE);
                        mAdTypeView.setText("Open");
                    }
                    // The ad label takes the same background tint and text color as the button.
                    TextView adLabel = dialog.findViewById(R.id.tvadv);
                    adLabel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
                    adLabel.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

                } else {
                    // Custom ads off: nothing is shown, so the caller continues at once.
                    callback.onComplete();
                }
            } else {
                callback.onComplete();
            }
        } catch (Exception exception) {
            Log.e("#catch_ad66", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Replaces the contents of relAd_bignative with a custom native card for the item at
     * nativeIndex, in one of four random layouts, then draws and preloads the next item. AdUtils
     * shows a progress indicator during the build and it is hidden on both the success and the
     * failure path. Nothing happens unless ads and custom ads are both on.
     */
    public static void showCustomNative(Activity activity) {
        try {
            Log.e("#cusre_sss", "" + activity);

            if (AdConfig.getAdStatus() == 1) {
                if (AdConfig.getCustomAdStatus() == 1) {

                    int[] layouts = {
                            R.layout.book_item_custom_native,
                            R.layout.book_item_custom_native_2,
                            R.layout.book_item_custom_native_3,
                            R.layout.book_item_custom_native_4
                    };

                    // Index 0 to 3, one per layout.
                    int random = new Random().nextInt(layouts.length);
                    View customView = null;
                    AdUtils.showProgress(activity);

                    // Looked up from the given activity on each call rather than trusting the
                    // static field.
                    bigNativeLayout = activity.findViewById(R.id.relAd_bignative);
                    try {
                        // Clears the previous card so only one is shown; a failure here is logged
                        // and the build goes on.
                        bigNativeLayout.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Inflated with a null root because it is added to bigNativeLayout by hand
                    // below; with no root, the XML root's layout params are not applied.
                    customView = activity.getLayoutInflater().inflate(layouts[random], null);

                    LinearLayout nativebg = (LinearLayout) customView.findViewById(R.id.native_bg);
                    // Only the background has a fallback, a light grey, when the config color is
                    // null; the title, description and button colors are parsed as given.
                    if (AdConfig.getNativeBackgroundColor() != null) {
                        nativebg.setBackgroundColor(Color.parseColor(AdConfig.getNativeBackgroundColor()));
                    } else {
                        nativebg.setBackgroundColor(Color.parseColor("#D6CFCF"));
                    }

                    Button mButton = (Button) customView.findViewById(R.id.button);
                    mButton.setText(AdUtils.adItems.get(nativeIndex).getButtonText());

                    mButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
                    mButton.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

                    Glide.with(activity).load(AdUtils.adItems.get(nativeIndex).getBannerUrl()).placeholder(R.drawable.book_loader_ban).into((ImageView) customView.findViewById(R.id.imgBanner));
                    Glide.with(activity).load(AdUtils.adItems.get(nativeIndex).getLogoUrl()).centerCrop().thumbnail(Glide.with(activity).load(R.drawable.book_sqr_loader)).error(R.mipmap.ic_launcher).into((ImageView) customView.findViewById(R.id.imgLogo));
                    ((TextView) customView.findViewById(R.id.txxad)).setBackgroundColor(Color.parseColor(AdConfig.getButtonColor()));
                    ((TextView) customView.findViewById(R.id.txxad)).setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));
                    ((TextView) customView.findViewById(R.id.tvTitle)).setText(AdUtils.adItems.get(nativeIndex).getTitle());

                    Log.println(Log.ERROR, "#title", AdUtils.adItems.get(nativeIndex).getTitle());
                    ((TextView) customView.findViewById(R.id.tvTitle)).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                    ((TextView) customView.findViewById(R.id.tvDescription)).setText(AdUtils.adItems.get(nativeIndex).getDescription());
                    ((TextView) customView.findViewById(R.id.tvDescription)).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));

                    // The listeners open the item this view shows, not the one picked for the next show.
                    final AdItem shownItem = AdUtils.adItems.get(nativeIndex);
                    customView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = shownItem.getUrl();
                            AdUtils.openAd(activity, shownItem.getId(), url);
                        }
                    });
                    mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = shownItem.getUrl();
                            AdUtils.openAd(activity, shownItem.getId(), url);
                        }
                    });
                    bigNativeLayout.addView(customView);

                    Log.e("#cusre_lative_Nat", "" + bigNativeLayout);

                    AdUtils.hideProgress();
                    // Draws nativeIndex for the next call, so successive cards can show different
                    // items.
                    preloadNativeImages(activity);
                }
            }

        } catch (Exception exception) {
            Log.e("#cusre_natsho_fail", exception.getMessage());
            // Hides the progress indicator the success path would have hidden.
            AdUtils.hideProgress();
            exception.printStackTrace();
        }

    }

    /**
     * Inflates the Facebook native layout into native_ad_container, fills its text from nativeAd
     * and registers it with the SDK. unregisterView first releases the ad from any view it was
     * bound to before, so the same ad can be bound again.
     */
    public static void bindFbNativeAd(Activity activity, NativeAd nativeAd) {
        nativeAd.unregisterView();

        nativeAdContainer = activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot false returns the inflated layout itself with params from the container; it
        // is attached on the next line.
        bigNativeView = (LinearLayout) inflater.inflate(R.layout.book_native_ad_layout_fb, nativeAdContainer, false);
        nativeAdContainer.addView(bigNativeView);


        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        // AdOptionsView is the SDK's AdChoices control; the container is cleared first so repeated
        // binds leave one control, at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = bigNativeView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = bigNativeView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = bigNativeView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = bigNativeView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = bigNativeView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = bigNativeView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = bigNativeView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the card keeps its shape when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks; the media and icon views
        // are passed to the SDK separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Runs after the views are filled; from here the SDK tracks impressions and clicks on
        // bigNativeView.
        nativeAd.registerViewForInteraction(
                bigNativeView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Drops the failed head of bannerPlatforms and, if any remain, makes the new head current and
     * loads it with the same size. Example: queue [2, 3, 4] after both AdMob IDs fail becomes [3,
     * 4] and an Ad Manager banner loads. Once the queue is empty, nothing further is tried until
     * loadPlatformLists refills it.
     */
    public static void nextBannerPlatform(Activity activity, String bannerSize) {
        if (bannerPlatforms.size() != 0) {
            bannerPlatforms.remove(0);
            if (bannerPlatforms.size() != 0) {
                Log.e("#1platform_next_banner", bannerPlatforms.get(0));
                bannerPlatform = bannerPlatforms.get(0);
                loadBanner(activity, bannerSize);
            }
        }
    }

    /**
     * Same queue step for interstitials; loadInterstitial resets both interstitial counters before
     * loading the new head.
     */
    public static void nextInterstitialPlatform(Activity activity) {
        if (interstitialPlatforms.size() != 0) {
            interstitialPlatforms.remove(0);
            if (interstitialPlatforms.size() != 0) {
                Log.e("#4platform_next_inters", interstitialPlatforms.get(0));
                interstitialPlatform = interstitialPlatforms.get(0);
                loadInterstitial(activity);
            }
        }
    }

    /**
     * Same queue step for natives; loadNative resets both native counters before loading the new
     * head.
     */
    public static void nextNativePlatform(Activity activity) {
        if (nativePlatforms.size() != 0) {
            nativePlatforms.remove(0);
            if (nativePlatforms.size() != 0) {
                Log.e("#5platform_next_native", nativePlatforms.get(0));
                nativePlatform = nativePlatforms.get(0);
                loadNative(activity);
            }
        }
    }

    /**
     * Same queue step for rewarded ads; loadRewarded resets both reward counters before loading
     * the new head.
     */
    public static void nextRewardPlatform(Activity activity) {
        if (rewardPlatforms.size() != 0) {
            rewardPlatforms.remove(0);
            if (rewardPlatforms.size() != 0) {
                Log.e("#platform_next_reward", rewardPlatforms.get(0));
                rewardPlatform = rewardPlatforms.get(0);
                loadRewarded(activity);
            }
        }
    }

    /**
     * Starts the banner load for bannerPlatform. SDK platforms report back through their listeners
     * to showBanner, while code "4" shows the custom banner at once, or hides relAd_banner when
     * custom ads are off. A null platform loads nothing.
     */
    public static void loadBanner(Activity activity, String bannerSize) {
        try {
            Log.e("#1ban_load", String.valueOf(bannerPlatform));

            if (AdConfig.getAdStatus() == 1) {

                // Each platform starts from its first ad unit ID; nextBannerPlatform re-enters
                // here, so the counters are clean for each new head.
                bannerAdmobFailCount = 0;
                bannerAdManagerFailCount = 0;

                // Platform codes: "1" Facebook, "2" AdMob, "3" Ad Manager, "4" custom
                if (bannerPlatform != null) {
                    if (bannerPlatform.equals("1")) {
                        loadFbBanner(activity, bannerSize);
                    } else if (bannerPlatform.equals("2")) {
                        loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);
                    } else if (bannerPlatform.equals("3")) {
                        loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);
                    } else if (bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_plt", String.valueOf(bannerPlatform));
                        // The ad status test repeats the outer one; only the custom ad status
                        // decides here.
                        if (AdConfig.getAdStatus() == 1 && AdConfig.getCustomAdStatus() == 1) {
                            bannerLayout = (RelativeLayout) activity.findViewById(R.id.relAd_banner);
                            bannerLayout.setVisibility(View.VISIBLE);
                            showCustomBanner(activity, bannerSize);
                        } else {
                            bannerLayout = (RelativeLayout) activity.findViewById(R.id.relAd_banner);
                            bannerLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Log.e("#1bancatch_ban", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Attaches whichever banner views the load callbacks marked ready. Each flag is consumed when
     * its view is attached, so a second call without a new load attaches nothing from the SDKs.
     * The Facebook banner goes into native_banner_ad_container and the others into relAd_banner,
     * with the other container hidden.
     */
    public static void showBanner(Activity activity, String bannerSize) {

        try {

            if (AdConfig.getAdStatus() == 1) {

                nativeBannerLayout = (NativeAdLayout) activity.findViewById(R.id.native_banner_ad_container);
                bannerLayout = (RelativeLayout) activity.findViewById(R.id.relAd_banner);

                if (bannerFbLoaded) {

                    bannerFbLoaded = false;
                    bannerCustomPending = false;

                    nativeBannerLayout.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.GONE);

                    Log.e("#1banner_sh11", "fb");

                    try {
                        // A View can have only one parent and addView throws if fbBannerView still
                        // sits in an earlier container, so it is detached first.
                        if (fbBannerView.getParent() != null) {
                            ((ViewGroup) fbBannerView.getParent()).removeView(fbBannerView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    nativeBannerLayout.addView(fbBannerView);
                }
                // The flag checks are not exclusive: with two flags set, both views are attached
                // and the later branch decides which container stays visible.
                if (bannerAdmobLoaded) {

                    bannerAdmobLoaded = false;
                    bannerCustomPending = false;

                    nativeBannerLayout.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.VISIBLE);

                    try {
                        if (admobBannerView.getParent() != null) {
                            ((ViewGroup) admobBannerView.getParent()).removeView(admobBannerView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bannerLayout.addView(admobBannerView);
                    Log.e("#1banner_show", "admob-" + admobBannerView);
                }

                if (bannerManagerLoaded) {

                    bannerManagerLoaded = false;
                    bannerCustomPending = false;


                    nativeBannerLayout.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.VISIBLE);

                    try {
                        if (adManagerBannerView.getParent() != null) {
                            ((ViewGroup) adManagerBannerView.getParent()).removeView(adManagerBannerView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bannerLayout.addView(adManagerBannerView);
                    Log.e("#1banner_show", "mAdmanagerView-mAdmanagerView");
                }
                // Reached only if no SDK banner was attached in this call, since each SDK branch
                // clears the flag.
                if (bannerCustomPending) {
                    bannerCustomPending = false;
                    showCustomBanner(activity, bannerSize);
                }
            }

        } catch (Exception exception) {
            Log.e("#1catch_bann01", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Draws the item the next custom interstitial shows and asks Glide to fetch its logo and
     * banner into cache, so the dialog fills quickly. Example: with 5 items, bannerIndex is 0 to
     * 4. An empty adItems makes nextInt throw; the catch logs it and bannerIndex keeps its old
     * value.
     */
    public static void preloadBannerImages(Activity activity) {
        try {
            if (AdConfig.getAdStatus() == 1) {
                if (AdConfig.getCustomAdStatus() == 1) {
                    bannerIndex = new Random().nextInt(AdUtils.adItems.size());
                    bannerIndex2 = new Random().nextInt(AdUtils.adItems.size());
                    Glide.with(activity).load(AdUtils.adItems.get(bannerIndex).getLogoUrl()).preload();
                    Log.println(Log.ERROR, "##ads ", "" + bannerIndex);
                    Glide.with(activity).load(AdUtils.adItems.get(bannerIndex).getBannerUrl()).preload();
                }
            }

        } catch (Exception exception) {
            Log.e("#catch_ad55", exception.getMessage());
            Log.println(Log.ASSERT, "error111", "" + exception);
            exception.printStackTrace();
        }
    }

    /**
     * Same as preloadBannerImages, for the custom native card: draws nativeIndex and preloads that
     * item's images; an empty adItems leaves nativeIndex as it was.
     */
    public static void preloadNativeImages(Activity activity) {
        try {
            if (AdConfig.getAdStatus() == 1) {
                if (AdConfig.getCustomAdStatus() == 1) {
                    nativeIndex = new Random().nextInt(AdUtils.adItems.size());
                    nativeIndex2 = new Random().nextInt(AdUtils.adItems.size());
                    Glide.with(activity).load(AdUtils.adItems.get(nativeIndex).getLogoUrl()).preload();
                    Glide.with(activity).load(AdUtils.adItems.get(nativeIndex).getBannerUrl()).preload();
                }
            }

        } catch (Exception exception) {
            Log.e("#catch_ad12", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Builds a custom small ad for the item at smallNativeIndex in relAd_banner, hiding the
     * Facebook banner container, then draws and preloads the next item. bannerSize "50" selects
     * the compact layout and any other value the taller one. Nothing happens unless ads and custom
     * ads are both on.
     */
    public static void showCustomBanner(Activity activity, String bannerSize) {

        try {

            Log.e("#1cusre_sss11", "" + activity);

            if (AdConfig.getAdStatus() == 1) {
                if (AdConfig.getCustomAdStatus() == 1) {

                    bannerLayout = (RelativeLayout) activity.findViewById(R.id.relAd_banner);
                    nativeBannerLayout = (NativeAdLayout) activity.findViewById(R.id.native_banner_ad_container);

                    bannerLayout.setVisibility(View.VISIBLE);
                    nativeBannerLayout.setVisibility(View.GONE);

                    try {
                        // Clears the previous banner so only one is shown; a failure here is
                        // logged and the build goes on.
                        bannerLayout.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (bannerSize.equals("50")) {
                        customSmallView = activity.getLayoutInflater().inflate(R.layout.book_item_custom_small_50, null);
                    } else {
                        customSmallView = activity.getLayoutInflater().inflate(R.layout.book_item_custom_small_native, null);
                    }

                    LinearLayout nativebg = (LinearLayout) customSmallView.findViewById(R.id.native_bg);

                    Log.e("#cusre_bg", "" + AdConfig.getNativeBackgroundColor());

                    // Only the background falls back to light grey when the config color is null.
                    if (AdConfig.getNativeBackgroundColor() != null) {
                        nativebg.setBackgroundColor(Color.parseColor(AdConfig.getNativeBackgroundColor()));
                    } else {
                        nativebg.setBackgroundColor(Color.parseColor("#D6CFCF"));
                    }

                    ((TextView) customSmallView.findViewById(R.id.txxad)).setBackgroundColor(Color.parseColor(AdConfig.getButtonColor()));
                    ((TextView) customSmallView.findViewById(R.id.txxad)).setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));

                    Button mButton = (Button) customSmallView.findViewById(R.id.button);
                    mButton.setText(AdUtils.adItems.get(smallNativeIndex).getButtonText());
                    mButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
                    mButton.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

                    Glide.with(activity).load(AdUtils.adItems.get(smallNativeIndex).getBannerUrl()).placeholder(R.drawable.book_loader_ban).into((ImageView) customSmallView.findViewById(R.id.imgBanner));
                    Glide.with(activity).load(AdUtils.adItems.get(smallNativeIndex).getLogoUrl()).centerCrop().thumbnail(Glide.with(activity).load(R.drawable.book_sqr_loader)).error(R.mipmap.ic_launcher).into((ImageView) customSmallView.findViewById(R.id.imgLogo));

                    String title = AdUtils.adItems.get(smallNativeIndex).getTitle();
                    ((TextView) customSmallView.findViewById(R.id.tvTitlesml)).setText(title);
                    ((TextView) customSmallView.findViewById(R.id.tvTitlesml)).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                    Log.println(Log.ERROR, "#title11", AdUtils.adItems.get(smallNativeIndex).getTitle());
                    String descr = AdUtils.adItems.get(smallNativeIndex).getDescription();
                    ((TextView) customSmallView.findViewById(R.id.tvDescriptionsml)).setText(descr);
                    ((TextView) customSmallView.findViewById(R.id.tvDescriptionsml)).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));

                    // Captured once, so both listeners open the item on screen even after
                    // preloadSmallNativeImages moves the index.
                    final AdItem shownItem = AdUtils.adItems.get(smallNativeIndex);
                    customSmallView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = shownItem.getUrl();
                            AdUtils.openAd(activity, shownItem.getId(), url);
                        }
                    });

                    mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = shownItem.getUrl();
                            AdUtils.openAd(activity, shownItem.getId(), url);
                        }
                    });
                    bannerLayout.addView(customSmallView);

                    Log.e("#1cusrelative_Nat11", "" + bannerLayout);

                    // Draws smallNativeIndex for the next call.
                    preloadSmallNativeImages(activity);
                }
            }
        } catch (Exception exception) {
            Log.e("#1cusretch_ad15", exception.getMessage());
            Log.e("#1cusre_natsho_fail11", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Same as preloadBannerImages, for the custom banner: draws smallNativeIndex and preloads that
     * item's images.
     */
    public static void preloadSmallNativeImages(Activity activity) {
        try {
            if (AdConfig.getAdStatus() == 1) {
                if (AdConfig.getCustomAdStatus() == 1) {
                    smallNativeIndex = new Random().nextInt(AdUtils.adItems.size());
                    smallNativeIndex2 = new Random().nextInt(AdUtils.adItems.size());
                    Glide.with(activity).load(AdUtils.adItems.get(smallNativeIndex).getLogoUrl()).preload();
                    Glide.with(activity).load(AdUtils.adItems.get(smallNativeIndex).getBannerUrl()).preload();
                }
            }

        } catch (Exception exception) {
            Log.e("#catch_ad14", exception.getMessage());
            Log.e("#custom_smllnat", exception.getMessage());
            exception.printStackTrace();
        }
    }


    /**
     * Starts loading an interstitial for interstitialPlatform; the SDK loaders leave the result in
     * fbInterstitialAd or adManagerInterstitial for showInterstitial to use. Code "4" loads
     * nothing and only enables the custom dialog.
     */
    public static void loadInterstitial(Activity activity) {
        try {

            if (AdConfig.getAdStatus() == 1) {

                // Each platform starts from its first ad unit ID, and nextInterstitialPlatform
                // re-enters here for each new head.
                interstitialAdmobFailCount = 0;
                interstitialAdManagerFailCount = 0;
                if (interstitialPlatform != null) {
                    if (interstitialPlatform.equals("1")) {
                        loadFbInterstitial(activity);
                    } else if (interstitialPlatform.equals("2")) {
                        loadAdmobInterstitial(activity);
                    } else if (interstitialPlatform.equals("3")) {
                        loadAdManagerInterstitial(activity);
                    } else if (interstitialPlatform.equals("4")) {
                        customInterstitialEnabled = true;
                    }
                }
            }

        } catch (Exception exception) {
            Log.e("#4catch_ad110", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Shows an interstitial on every Nth call, N from AdConfig.getInterstitialInterval(), and runs
     * callback once the user may continue. Preference order: a loaded Facebook ad, then a ready
     * AdMob or Ad Manager ad, then the custom dialog if enabled, else callback at once. SDK ads
     * run callback from their dismiss listeners through interstitialCallback. After each attempt
     * the queues are rebuilt and a fresh load starts.
     */
    public static void showInterstitial(Activity activity, AdCallback callback) {
        try {

            interstitialCallback = callback;
            if (AdConfig.getAdStatus() == 1) {
                // Example with interval 3: counter values 0 and 3 try to show an ad, while 1, 2
                // and 4 complete at once. An interval of 0 makes % throw, and the catch returns
                // without running callback.
                if (interstitialCounter % AdConfig.getInterstitialInterval() == 0) {

                    Log.e("#4counttt111", AdConfig.getInterstitialInterval() + "-" + interstitialPlatform);

                    if (fbInterstitialAd != null) {

                        if (fbInterstitialAd.isAdLoaded()) {
                            // With the loading dialog on, the ad shows after
                            // getLoadingDialogDelay() milliseconds, and isAdLoaded() is checked
                            // again after the wait before showing.
                            if (AdConfig.getLoadingDialogStatus() == 1) {
                                AdUtils.showLoadingDialog(activity);

                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdUtils.dismissLoadingDialog();
                                        if (fbInterstitialAd.isAdLoaded()) {
                                            fbInterstitialAd.show();
                                        }
                                    }
                                }, AdConfig.getLoadingDialogDelay());
                            } else {
                                if (fbInterstitialAd.isAdLoaded()) {
                                    fbInterstitialAd.show();
                                }
                            }
                        } else {
                            Log.e("#4interstitl_ad_show", "" + adManagerInterstitial);
                            // Copied to a local because onAdShowedFullScreenContent clears the
                            // field and a load can replace it; the delayed runnable shows this
                            // instance.
                            AdManagerInterstitialAd interstitialAd = adManagerInterstitial;
                            if (interstitialAd != null) {
                                if (AdConfig.getLoadingDialogStatus() == 1) {
                                    AdUtils.showLoadingDialog(activity);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdUtils.dismissLoadingDialog();
                                            interstitialAd.show(activity);
                                        }
                                    }, AdConfig.getLoadingDialogDelay());
                                } else {
                                    AdUtils.dismissLoadingDialog();
                                    interstitialAd.show(activity);
                                }
                            } else {
                                // No SDK interstitial is ready: the custom dialog's completion is
                                // passed on to callback, and when it is not offered, callback runs
                                // at once.
                                if (AdConfig.getAdStatus() == 1) {
                                    if (AdConfig.getCustomAdStatus() == 1) {
                                        if (customInterstitialEnabled) {
                                            showCustomInterstitial(activity, new AdCallback() {
                                                @Override
                                                public void onComplete() {
                                                    callback.onComplete();
                                                }
                                            });
                                        } else {
                                            callback.onComplete();
                                        }
                                    } else {
                                        callback.onComplete();
                                    }
                                } else {
                                    callback.onComplete();
                                }
                            }
                        }

                    } else {
                        // No Facebook interstitial exists yet; the same AdMob or Ad Manager, then
                        // custom, fallback as above.
                        Log.e("#4interstitl_ad_show11", "" + adManagerInterstitial);

                        AdManagerInterstitialAd interstitialAd = adManagerInterstitial;
                        if (interstitialAd != null) {
                            if (AdConfig.getLoadingDialogStatus() == 1) {
                                AdUtils.showLoadingDialog(activity);
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdUtils.dismissLoadingDialog();
                                        interstitialAd.show(activity);
                                    }
                                }, AdConfig.getLoadingDialogDelay());
                            } else {
                                AdUtils.dismissLoadingDialog();
                                interstitialAd.show(activity);
                            }
                        } else {

                            Log.e("#4interstitl_cus_show", "" + AdConfig.getCustomAdStatus());

                            if (AdConfig.getAdStatus() == 1) {
                                if (AdConfig.getCustomAdStatus() == 1) {
                                    if (customInterstitialEnabled) {
                                        showCustomInterstitial(activity, new AdCallback() {
                                            @Override
                                            public void onComplete() {
                                                callback.onComplete();
                                            }
                                        });
                                    } else {
                                        callback.onComplete();
                                    }
                                } else {
                                    callback.onComplete();
                                }
                            } else {
                                callback.onComplete();
                            }
                        }
                    }

                    // Rebuilding the queues puts every slot back on its first platform, not just
                    // interstitials, so this load starts from the head of the configured order
                    // rather than from a platform reached by earlier failures.
                    loadPlatformLists(activity);
                    loadInterstitial(activity);
                } else {
                    callback.onComplete();
                }
                // Raised after either branch, so the skipped calls count toward the interval too.
                interstitialCounter++;
            } else {
                callback.onComplete();
            }

        } catch (Exception exception) {
            Log.e("#4catch_ad33", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Requests a native ad from Ad Manager for adUnitId through AdmobNativeLoader and hands it to
     * showNative when it arrives. A first failure retries with AdConfig.getAdManagerNativeId2(); a
     * failure after that moves to the next native platform.
     */
    public static void loadAdManagerNative(Activity activity, String adUnitId) {
        AdmobNativeLoader.Builder builder = new AdmobNativeLoader.Builder(activity, adUnitId);
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                Log.e("#5nativeAdmanager_load", nativeAdManagerFailCount + "=" + adUnitId);

                // The activity can be gone by the time the ad arrives; the ad is destroyed to
                // release it and nothing is shown.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // The previous native ad is destroyed before the field is overwritten, releasing
                // its resources.
                if (adManagerNative != null) {
                    adManagerNative.destroy();
                }

                // Success resets the counter, so a later load tries the first ID first again.
                nativeAdManagerFailCount = 0;
                adManagerNative = nativeAd;
                showNative(activity);

            }
        });

        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptions.build());

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.e("#5Admanager_fail", nativeAdManagerFailCount + "=" + adUnitId);

                // Trace from 0: the first failure is not 3, so the counter becomes 1, which
                // requests the second ID and then jumps to 3. If that request fails too, the
                // counter is 3, the queue moves on, and the counter stays 3, so no further retry
                // starts here.
                if (nativeAdManagerFailCount == 3) {
                    nextNativePlatform(activity);
                    Log.e("#5admncutrom", "Admanage.customNativeAd(activity)");
                } else nativeAdManagerFailCount++;

                if (nativeAdManagerFailCount == 1) {
                    Log.e("#5Admanage_2", nativeAdManagerFailCount + "=" + adUnitId);
                    loadAdManagerNative(activity, AdConfig.getAdManagerNativeId2());
                    nativeAdManagerFailCount += 2;
                }
            }
        }).build().loadAdManagerAd(new AdManagerAdRequest.Builder()
                .build());
    }

    /**
     * Creates a fresh Ad Manager banner view with the given unit ID and size, starts the load and
     * hands a loaded view to showBanner. "50" and any unknown size give HEIGHT_50, "100" gives
     * HEIGHT_100.
     */
    public static void loadAdManagerBanner(Activity activity, String adUnitId, String bannerSize) {
        adManagerBannerView = new AdManagerBannerView(activity);
        if (bannerSize.equals("50")) {
            adManagerBannerView.setAdSize(AdmobAdSize.HEIGHT_50);
        } else if (bannerSize.equals("100")) {
            adManagerBannerView.setAdSize(AdmobAdSize.HEIGHT_100);
        } else {
            adManagerBannerView.setAdSize(AdmobAdSize.HEIGHT_50);

        }
        adManagerBannerView.setAdUnitId(adUnitId);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adManagerBannerView.loadAd(adRequest);
        adManagerBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Clearing the flag keeps showBanner from attaching this failed view.
                bannerManagerLoaded = false;

                // Trace from 0: the first failure raises the counter to 1, which requests
                // AdConfig.getAdManagerBannerId2() and jumps to 3; a failure at 3 moves to the
                // next banner platform.
                if (bannerAdManagerFailCount == 3) {
                    nextBannerPlatform(activity, bannerSize);
                    Log.e("#1banadm", "admbanner.banner_cnt(activity)");
                } else {
                    bannerAdManagerFailCount++;
                }

                Log.println(Log.ASSERT, "admbanner_cnt", "" + bannerAdManagerFailCount);

                if (bannerAdManagerFailCount == 1) {
                    Log.e("#1banadmn_2", String.valueOf(bannerAdManagerFailCount));

                    Log.println(Log.ASSERT, "admbanner_cnt11", "" + bannerAdManagerFailCount);

                    AdLoader.loadAdManagerBanner(activity, AdConfig.getAdManagerBannerId2(), bannerSize);
                    bannerAdManagerFailCount += 2;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Log.e("#1ban_adman_load", String.valueOf(bannerAdManagerFailCount) + "-" + AdConfig.getAdManagerBannerId());

                // Success resets the counter, so a later load tries the first ID first again.
                bannerAdManagerFailCount = 0;
                bannerManagerLoaded = true;
                showBanner(activity, bannerSize);
            }
        });
    }

    /**
     * AdMob counterpart of loadAdManagerNative with the same loader, muted video, lifecycle check
     * and failure counter scheme, using AdConfig.getAdmobNativeId2() as the second ID. The loaded
     * ad also goes into adManagerNative, so showNative treats both alike.
     */
    public static void loadAdmobNative(Activity activity, String adUnitId) {
        AdmobNativeLoader.Builder builder = new AdmobNativeLoader.Builder(activity, adUnitId);
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                Log.e("#5nativAdmob_loadSqe", nativeAdmobFailCount + "=" + adUnitId);

                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Because both loaders share this field, an Ad Manager ad held here is destroyed
                // too.
                if (adManagerNative != null) {
                    adManagerNative.destroy();
                }

                nativeAdmobFailCount = 0;
                adManagerNative = nativeAd;
                showNative(activity);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptions.build());


        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.e("#5admob_fail", nativeAdmobFailCount + "=" + adUnitId);

                // Same trace as the Ad Manager native loader: 0 becomes 1, the second ID is
                // requested and the counter becomes 3; a failure at 3 moves to the next platform.
                if (nativeAdmobFailCount == 3) {
                    nextNativePlatform(activity);
                    Log.e("#5cutrom", "AdManager.customNativeAd(activity)");
                } else nativeAdmobFailCount++;

                if (nativeAdmobFailCount == 1) {
                    Log.e("#5admob_2", String.valueOf(nativeAdmobFailCount));
                    loadAdmobNative(activity, AdConfig.getAdmobNativeId2());
                    nativeAdmobFailCount += 2;
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * AdMob counterpart of loadAdManagerBanner with the same sizes, flag and counter scheme, using
     * AdConfig.getAdmobBannerId2() as the second ID and a plain AdRequest.
     */
    public static void loadAdmobBanner(Activity activity, String adUnitId, String bannerSize) {

        admobBannerView = new AdmobBannerView(activity);
        if (bannerSize.equals("50")) {
            admobBannerView.setAdSize(AdmobAdSize.HEIGHT_50);
        } else if (bannerSize.equals("100")) {
            admobBannerView.setAdSize(AdmobAdSize.HEIGHT_100);
        } else {
            admobBannerView.setAdSize(AdmobAdSize.HEIGHT_50);

        }
        Log.e("#1ban_call_", String.valueOf(bannerAdmobFailCount) + "-" + adUnitId);
        admobBannerView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBannerView.loadAd(adRequest);
        admobBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing the flag keeps showBanner from attaching this failed view.
                bannerAdmobLoaded = false;

                Log.e("#1ban_adbb_fail", String.valueOf(bannerAdmobFailCount) + "-" + adUnitId);

                // Example: the first failure turns 0 into 1, the second ID is requested and the
                // counter becomes 3; a second failure at 3 moves to the next platform.
                if (bannerAdmobFailCount == 3) {
                    Log.e("#1ban_next", "nextttt");
                    nextBannerPlatform(activity, bannerSize);
                } else {
                    bannerAdmobFailCount++;
                }

                Log.println(Log.ASSERT, "#1ban_1", String.valueOf(bannerAdmobFailCount));

                // The check below reads the counter as the branch above left it.
                // nextBannerPlatform can reach loadBanner, which sets it back to 0, and then the
                // second-ID check below does not match.
                Log.println(Log.ASSERT, "#1ban_2", String.valueOf(bannerAdmobFailCount));

                if (bannerAdmobFailCount == 1) {
                    Log.e("#1banadmob_2", String.valueOf(bannerAdmobFailCount));

                    loadAdmobBanner(activity, AdConfig.getAdmobBannerId2(), bannerSize);
                    bannerAdmobFailCount += 2;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("#1ban_admob_load1", String.valueOf(admobBannerView));

                // Success resets the counter, so a later load tries the first ID first again.
                bannerAdmobFailCount = 0;
                bannerAdmobLoaded = true;
                showBanner(activity, bannerSize);
            }
        });
    }

    /**
     * Loads a Facebook native ad into fbNativeAd and shows it through showNative. A load error
     * moves straight to the next native platform, as this loader has no second ID.
     */
    public static void loadFbNative(Activity activity) {
        fbNativeAd = new NativeAd(activity, AdConfig.getFbNativeId());
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e(getNativeTag(), "Native ad is loaded and ready to be displayed!");

                // A callback for an ad replaced by a newer loadFbNative call is ignored and marks
                // the flag false.
                if (fbNativeAd == null || fbNativeAd != ad) {
                    setNativeFbLoaded(false);
                    return;
                }
                setNativeFbLoaded(true);
                showNative(activity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(getNativeTag(), "Native ad failed to load: " + adError.getErrorMessage());
                nextNativePlatform(activity);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(getNativeTag(), "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(getNativeTag(), "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(getNativeTag(), "Native ad finished downloading all assets.");
            }
        };

        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build());
    }

    /**
     * Creates a Facebook banner view sized from bannerSize: "100" uses BANNER_HEIGHT_90, anything
     * else BANNER_HEIGHT_50. A loaded banner goes to showBanner; an error moves to the next banner
     * platform without a retry.
     */
    public static void loadFbBanner(Activity activity, String bannerSize) {

        if (bannerSize.equals("50")) {
            fbBannerView = new AdView(activity, AdConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
        } else if (bannerSize.equals("100")) {
            fbBannerView = new AdView(activity, AdConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_90);
        } else {
            fbBannerView = new AdView(activity, AdConfig.getFbBannerId(), AdSize.BANNER_HEIGHT_50);

        }
        fbBannerView.loadAd(fbBannerView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                // The flag tells showBanner to attach fbBannerView.
                bannerFbLoaded = true;
                Log.e("#1ban_FBload", String.valueOf(ad));
                showBanner(activity, bannerSize);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("#1ban_FBfail", String.valueOf(ad));
                // Clearing the flag keeps showBanner from attaching this failed view.
                bannerFbLoaded = false;
                AdLoader.nextBannerPlatform(activity, bannerSize);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Loads a Facebook rewarded interstitial. onAdLoaded only logs; showRewarded checks
     * isAdLoaded() when it is needed. As in showRewarded's AdMob branch, the reward marks
     * rewardPendingShow and the close then runs the callback showRewarded kept.
     */
    public static void loadFbRewarded(Activity activity) {

        fbRewardedAd = new RewardedInterstitialAd(activity, AdConfig.getFbRewardedId());
        RewardedInterstitialAdListener rewardedInterstitialAdListener = new RewardedInterstitialAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(getRewardTag(), "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(getRewardTag(), "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(getRewardTag(), "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedInterstitialCompleted() {
                rewardPendingShow = true;
            }

            @Override
            public void onRewardedInterstitialClosed() {
                // A close without a completed reward leaves the flag unset, so nothing runs.
                if (rewardPendingShow) {
                    rewardPendingShow = false;
                    if (interstitialCallback != null)
                        interstitialCallback.onComplete();
                }
            }

            @Override
            public void onError(Ad ad, AdError error) {

                Log.e(getRewardTag(), "Rewarded video ad failed to load: " + error.getErrorMessage());
                // No second Facebook ID, so an error moves straight to the next reward platform.
                AdLoader.nextRewardPlatform(activity);
            }
        };

        fbRewardedAd.loadAd(fbRewardedAd.buildLoadAdConfig().withAdListener(rewardedInterstitialAdListener).build());
    }

    /**
     * Loads an Ad Manager interstitial into adManagerInterstitial through the shared
     * interstitialAdManagerListener. On dismissal it completes the caller and loads the next ad
     * from the first ID with the same listener, so one is ready for the next showInterstitial.
     */
    public static void loadAdManagerInterstitial(Activity activity) {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        interstitialAdManagerListener = new AdManagerInterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.e("#4inter_admang_fail", interstitialAdManagerFailCount + "-" + AdConfig.getAdManagerInterstitialId());

                // Trace from 0: the first failure skips this test, becomes 1 and retries with the
                // second ID. A failure while the counter is 1 moves to the next platform; that
                // includes a failed reload after a successful load, which set the counter to 1.
                if (interstitialAdManagerFailCount == 1) {
                    nextInterstitialPlatform(activity);
                }
                interstitialAdManagerFailCount++;
                if (interstitialAdManagerFailCount == 1) {
                    Log.e("#4interadman_2", String.valueOf(interstitialAdManagerFailCount));
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    Log.e("#4inter_adman_2", AdConfig.getAdManagerInterstitialId2());
                    // Loads with the context from MyAppControl.getAppContext() rather than the
                    // activity.
                    AdManagerInterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId2(), adRequest, interstitialAdManagerListener);
                }


            }

            @Override
            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {

                Log.e("#4inter_admanager", interstitialAdManagerFailCount + "-" + AdConfig.getAdManagerInterstitialId());

                // Set to 1, so a failure of the reload below moves to the next platform instead of
                // trying the second ID.
                interstitialAdManagerFailCount = 1;
                adManagerInterstitial = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        setInterstitialShowing(true);
                        // Cleared once on screen, so showInterstitial does not pick this instance
                        // again.
                        adManagerInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        setInterstitialShowing(false);
                        if (interstitialCallback != null)
                            interstitialCallback.onComplete();

                        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                        // Reloads from the first ID with the same listener, so its success and
                        // failure follow the same rules.
                        AdManagerInterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId(), adRequest, interstitialAdManagerListener);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    }
                });
            }
        };

        AdManagerInterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId(), adRequest, interstitialAdManagerListener);
    }

    /**
     * AdMob counterpart of loadAdManagerInterstitial with the same counter and reload rules and
     * the AdMob interstitial IDs. It loads through AdManagerInterstitialAd.load with a plain
     * AdRequest and writes the same adManagerInterstitial and interstitialAdManagerListener
     * fields.
     */
    public static void loadAdmobInterstitial(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdManagerListener = new AdManagerInterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("#4inter_admob_fail", interstitialAdmobFailCount + "-" + AdConfig.getAdmobInterstitialId());

                // Same trace as the Ad Manager loader: the first failure becomes 1 and retries
                // with the second ID; a failure at 1 moves on.
                if (interstitialAdmobFailCount == 1) {
                    nextInterstitialPlatform(activity);
                    Log.e("#4intercutrom", "#4inter.customNativeAd(activity)");
                }
                interstitialAdmobFailCount++;
                if (interstitialAdmobFailCount == 1) {
                    Log.e("#4interadmob_2", String.valueOf(interstitialAdmobFailCount));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    Log.e("#4inter_admbbb_2", AdConfig.getAdmobInterstitialId2());
                    AdManagerInterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId2(), adRequest, interstitialAdManagerListener);
                }
            }

            @Override
            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {

                Log.e("#4inter_admobload_", interstitialAdmobFailCount + "-" + AdConfig.getAdmobInterstitialId());

                // Set to 1, so a failure of the reload after dismissal moves to the next platform.
                interstitialAdmobFailCount = 1;
                adManagerInterstitial = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        setInterstitialShowing(true);
                        adManagerInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        setInterstitialShowing(false);
                        if (interstitialCallback != null)
                            interstitialCallback.onComplete();

                        AdRequest adRequest = new AdRequest.Builder().build();
                        AdManagerInterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId(), adRequest, interstitialAdManagerListener);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    }
                });
            }
        };

        AdManagerInterstitialAd.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId(), adRequest, interstitialAdManagerListener);
    }

    /**
     * Loads an Ad Manager rewarded ad into adManagerRewarded for showRewarded; nothing is shown
     * here. The first failure retries with AdConfig.getAdManagerRewardedId2() through
     * retryRewardAdManager and raises the counter to 3; a failure at 3 moves to the next reward
     * platform.
     */
    public static void loadAdManagerReward(Activity activity, String adUnitId) {
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("#rewar_admanager_fail", "" + loadAdError.getMessage());
                // Also drops any earlier ready ad, so showRewarded finds none until a load
                // succeeds.
                adManagerRewarded = null;
                if (rewardAdManagerFailCount == 3) {
                    nextRewardPlatform(activity);
                    Log.e("#rewcutromadmm", "#rew.adman(activity)");
                } else {
                    rewardAdManagerFailCount++;
                }
                if (rewardAdManagerFailCount == 1) {
                    Log.e("#rewadmann_2", String.valueOf(rewardAdManagerFailCount));
                    retryRewardAdManager(activity, AdConfig.getAdManagerRewardedId2());
                    rewardAdManagerFailCount += 2;
                }
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.e("#reward_adman_load", rewardedAd + "-" + rewardAdManagerFailCount);
                // The counter is not reset here; loadRewarded resets it before each new chain.
                adManagerRewarded = rewardedAd;
            }
        });
    }

    /**
     * AdMob counterpart of loadAdManagerReward with the same counter scheme, using
     * AdConfig.getAdmobRewardedId2() through retryRewardAdmob for the second try.
     */
    public static void loadAdmobReward(Activity activity, String adUnitId) {
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("#rewaradmob_fail", "" + loadAdError.getMessage());
                adManagerRewarded = null;
                if (rewardAdmobFailCount == 3) {
                    nextRewardPlatform(activity);
                    Log.e("#rewcutrom", "#rew.reward(activity)");
                } else {
                    rewardAdmobFailCount++;
                }
                if (rewardAdmobFailCount == 1) {
                    Log.e("#rewadmob_2", String.valueOf(rewardAdmobFailCount));
                    retryRewardAdmob(activity, AdConfig.getAdmobRewardedId2());
                    rewardAdmobFailCount += 2;
                }
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.e("#rewardmob_load", rewardedAd + "-" + rewardAdmobFailCount);
                adManagerRewarded = rewardedAd;
            }
        });
    }

    /**
     * Loads a Facebook interstitial into fbInterstitialAd; showInterstitial checks isAdLoaded()
     * before showing it. Dismissal completes the caller through interstitialCallback, and a load
     * error moves to the next interstitial platform without a retry.
     */
    public static void loadFbInterstitial(final Activity activity) {

        fbInterstitialAd = new InterstitialAd(activity, AdConfig.getFbInterstitialId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad dismissed.");
                // Runs the callback stored by the latest showInterstitial call.
                interstitialCallback.onComplete();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(getInterstitialTag(), "Interstitial ad impression logged!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(getInterstitialTag(), "Interstitial ad failed to load: " + adError.getErrorMessage());

                nextInterstitialPlatform(activity);
            }

        };

        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Starts the native load for nativePlatform. SDK platforms end in showNative from their
     * listeners; code "4" builds the custom card directly, or hides relAd_bignative when custom
     * ads are off.
     */
    public static void loadNative(Activity activity) {

        try {

            // Reset before the status check, so the next enabled load starts from the first ID;
            // nextNativePlatform re-enters here for each new head.
            nativeAdmobFailCount = 0;
            nativeAdManagerFailCount = 0;

            if (AdConfig.getAdStatus() == 1) {

                Log.e("#5native_platform_1", nativePlatform);

                if (nativePlatform != null) {
                    if (nativePlatform.equals("1")) {
                        Log.e("#5nativeAdmob_cnt_1", String.valueOf(nativeAdmobFailCount));
                        loadFbNative(activity);
                    } else if (nativePlatform.equals("2")) {
                        loadAdmobNative(activity, AdConfig.getAdmobNativeId());
                    } else if (nativePlatform.equals("3")) {
                        loadAdManagerNative(activity, AdConfig.getAdManagerNativeId());
                    } else if (nativePlatform.equals("4")) {
                        if (AdConfig.getAdStatus() == 1 && AdConfig.getCustomAdStatus() == 1) {
                            bigNativeLayout = (RelativeLayout) activity.findViewById(R.id.relAd_bignative);
                            bigNativeLayout.setVisibility(View.VISIBLE);
                            showCustomNative(activity);
                        } else {
                            bigNativeLayout = (RelativeLayout) activity.findViewById(R.id.relAd_bignative);
                            bigNativeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

        } catch (Exception exception) {
            Log.e("#catch_ad10", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Puts whichever native ad is ready into its container: a loaded Facebook ad into
     * native_ad_container, an AdMob or Ad Manager ad into relAd_bignative after clearing it. Both
     * checks run, so with both ready the second decides which container is visible. The custom
     * card follows only while nativeCustomPending is still set.
     */
    public static void showNative(Activity activity) {
        try {

            if (AdConfig.getAdStatus() == 1) {


                // Both containers are looked up from the given activity each call.
                bigNativeLayout = (RelativeLayout) activity.findViewById(R.id.relAd_bignative);
                nativeAdContainer = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);

                if (fbNativeAd != null) {

                    if (fbNativeAd.isAdLoaded()) {
                        if (fbNativeAd != null) {
                            Log.e("#5native_FBshow", "-" + fbNativeAd);

                            nativeAdContainer.setVisibility(View.VISIBLE);
                            bigNativeLayout.setVisibility(View.GONE);

                            nativeCustomPending = false;
                            bindFbNativeAd(activity, fbNativeAd);
                        }
                    }
                }
                if (adManagerNative != null) {
                    Log.e("#5native_Admshow", "-" + adManagerNative);

                    nativeAdContainer.setVisibility(View.GONE);
                    bigNativeLayout.setVisibility(View.VISIBLE);

                    // Inflated fresh on each call; the layout's root must be a NativeAdView, or
                    // the cast throws and the catch ends the show.
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.book_item_mainlaynative, null);
                    // Filled before it is attached, so the card appears complete.
                    populateAdManagerNativeView(adManagerNative, adView);
                    try {
                        bigNativeLayout.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    nativeCustomPending = false;
                    bigNativeLayout.addView(adView);

                }
                if (nativeCustomPending) {
                    if (AdConfig.getAdStatus() == 1 && AdConfig.getCustomAdStatus() == 1) {
                        bigNativeLayout.setVisibility(View.VISIBLE);
                        showCustomNative(activity);
                    } else {
                        bigNativeLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception exception) {
            Log.e("#5catch_ad11", exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Registers each asset view with the NativeAdView, applies the AdConfig colors and fills the
     * assets from nativeAd; an asset the ad lacks is hidden. Any exception, such as an unparsable
     * color, is caught and printed, leaving the view partly filled.
     */
    public static void populateAdManagerNativeView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        try {

            com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(R.id.ad_media);
            // Asset views are registered so the SDK can attribute clicks and impressions to them.
            adView.setMediaView(mediaView);

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            LinearLayout nativebg = (LinearLayout) adView.findViewById(R.id.native_bg);
            TextView adtext = (TextView) adView.findViewById(R.id.ad_text);
            RatingBar adstar = (RatingBar) adView.findViewById(R.id.ad_stars);
            // A null background color falls back to light grey.
            if (AdConfig.getNativeBackgroundColor() != null) {
                nativebg.setBackgroundColor(Color.parseColor(AdConfig.getNativeBackgroundColor()));
            } else {
                nativebg.setBackgroundColor(Color.parseColor("#D6CFCF"));
            }
            // Each color group is applied only when its config value is present; otherwise the
            // layout's own colors stay.
            if (AdConfig.getButtonTextColor() != null) {
                ((TextView) adView.getCallToActionView()).setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));
                adtext.setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));
            }

            if (AdConfig.getNativeTextColor() != null) {
                ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getAdvertiserView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getPriceView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getStoreView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
            }
            // Without a button color, the ad label and the star rating fall back to black.
            if (AdConfig.getButtonColor() != null) {
                adtext.setBackgroundColor(Color.parseColor(AdConfig.getButtonColor()));
                // SRC_ATOP tints the stars' progress drawable while keeping its shape.
                adstar.getProgressDrawable().setColorFilter(Color.parseColor(AdConfig.getButtonColor()), PorterDuff.Mode.SRC_ATOP);
            } else {
                adtext.setBackgroundColor(Color.parseColor("#000000"));
                adstar.getProgressDrawable().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            if (nativeAd.getBody() == null) {
                // INVISIBLE keeps the body's space so the card keeps its height; the icon below
                // uses GONE and frees its space.
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            // The call-to-action text is set after this test whether or not the ad has one.
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
            }
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called after every asset view is set and filled, the order the SDK expects before it
            // takes over click handling.
            adView.setNativeAd(nativeAd);

            // The callback set below only calls the base onVideoEnd, so a finished video needs no
            // extra handling.
            VideoController vc = nativeAd.getMediaContent().getVideoController();

            if (nativeAd.getMediaContent() != null) {
                if (nativeAd.getMediaContent().hasVideoContent()) {
                    vc.setCallback(new VideoController.Callback() {
                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Shows a rewarded ad and runs callback only after a reward was earned and the ad closed. A
     * loaded Facebook ad comes first, then adManagerRewarded; with neither, callback runs at once.
     * If the AdMob or Ad Manager ad fails to show, the custom interstitial is shown instead and
     * completes callback. After the attempt the queues are rebuilt and the next rewarded ad is
     * loaded.
     */
    public static void showRewarded(Activity activity, AdCallback callback) {
        try {
            // The Facebook rewarded listener reads this field on close, so it is set before any
            // show.
            interstitialCallback = callback;
            if (AdConfig.getAdStatus() == 1) {

                if (fbRewardedAd != null) {

                    if (fbRewardedAd.isAdLoaded()) {
                        // SCREEN_ORIENTATION_UNSPECIFIED leaves the ad's orientation to the
                        // system.
                        fbRewardedAd.show(fbRewardedAd.buildShowAdConfig().withAppOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).build());

                    } else {

                        if (adManagerRewarded != null) {

                            final RewardedAd shownAd = adManagerRewarded;
                            adManagerRewarded.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    setInterstitialShowing(false);
                                    // A next ad loaded while this one was on screen is kept.
                                    if (adManagerRewarded == shownAd) adManagerRewarded = null;
                                    // Runs the callback only if the reward listener fired during
                                    // this showing.
                                    if (rewardPendingShow) {
                                        rewardPendingShow = false;
                                        callback.onComplete();
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    // The custom interstitial completes the caller, once.
                                    showCustomInterstitial(activity, new AdCallback() {
                                        @Override
                                        public void onComplete() {
                                            callback.onComplete();
                                        }
                                    });
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    setInterstitialShowing(true);
                                }
                            });

                            Log.e("#rewardedAd_show", "" + adManagerRewarded);

                            // The reward listener only marks the reward; the callback waits for
                            // the dismissal, so the caller resumes after the ad is gone.
                            adManagerRewarded.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    rewardPendingShow = true;
                                }
                            });
                        } else {
                            // No rewarded ad of any platform is ready, so callback runs at once.
                            callback.onComplete();
                        }
                    }
                } else {
                    // No Facebook rewarded ad was ever loaded; same AdMob or Ad Manager handling
                    // as above.
                    if (adManagerRewarded != null) {

                        final RewardedAd shownAd = adManagerRewarded;
                        adManagerRewarded.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                setInterstitialShowing(false);
                                if (adManagerRewarded == shownAd) adManagerRewarded = null;
                                if (rewardPendingShow) {
                                    rewardPendingShow = false;
                                    callback.onComplete();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                showCustomInterstitial(activity, new AdCallback() {
                                    @Override
                                    public void onComplete() {
                                        callback.onComplete();
                                    }
                                });
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                setInterstitialShowing(true);
                            }
                        });

                        Log.e("#rewardedAd_show", "" + adManagerRewarded);

                        adManagerRewarded.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                rewardPendingShow = true;
                            }
                        });

                    } else {
                        callback.onComplete();
                    }

                    // Reset only on this branch; loadRewarded below resets both counters on every
                    // path anyway.
                    rewardAdmobFailCount = 0;
                    rewardAdManagerFailCount = 0;
                }

                // Puts every queue back on its first platform before the next rewarded load.
                loadPlatformLists(activity);
                loadRewarded(activity);


            } else {
                callback.onComplete();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts a rewarded load for rewardPlatform. Codes "1", "2" and "3" are handled; any other
     * code, "4" included, loads nothing, so showRewarded then has no rewarded ad from that
     * platform.
     */
    public static void loadRewarded(Activity activity) {
        try {

            if (AdConfig.getAdStatus() == 1) {

                rewardAdmobFailCount = 0;
                rewardAdManagerFailCount = 0;

                if (rewardPlatform != null) {

                    if (rewardPlatform.equals("1")) {
                        loadFbRewarded(activity);
                    } else if (rewardPlatform.equals("2")) {
                        loadAdmobReward(activity, AdConfig.getAdmobRewardedId());
                    } else if (rewardPlatform.equals("3")) {
                        loadAdManagerReward(activity, AdConfig.getAdManagerRewardedId());
                    }
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rebuilds all four platform queues from AdConfig's comma-separated strings and makes each
     * head the current platform. Entries are not trimmed: "2, 3" gives "2" and " 3", and " 3"
     * matches no code. A string with no entries, such as ",", gives an empty list and leaves that
     * slot's current platform as it was.
     */
    public static void loadPlatformLists(Activity activity) {
        nativePlatforms.clear();
        String[] splits = AdConfig.getNativePlatforms().split(",");
        for (int i = 0; i < splits.length; i++) {
            nativePlatforms.add(splits[i]);
        }
        bannerPlatforms.clear();
        splits = AdConfig.getBannerPlatforms().split(",");
        for (int i = 0; i < splits.length; i++) {
            bannerPlatforms.add(splits[i]);
        }
        interstitialPlatforms.clear();
        splits = AdConfig.getInterstitialPlatforms().split(",");
        for (int i = 0; i < splits.length; i++) {
            interstitialPlatforms.add(splits[i]);
        }
        rewardPlatforms.clear();
        splits = AdConfig.getRewardPlatforms().split(",");
        for (int i = 0; i < splits.length; i++) {
            rewardPlatforms.add(splits[i]);
        }

        Log.e("#platform", nativePlatforms + "-" + bannerPlatforms + "-" + interstitialPlatforms + "-" + rewardPlatforms);

        // Each current platform is set only from a non-empty queue.
        if (nativePlatforms.size() != 0) {
            nativePlatform = nativePlatforms.get(0);
            Log.e("#platformnext_native1", nativePlatform);
        }
        if (bannerPlatforms.size() != 0) {
            bannerPlatform = bannerPlatforms.get(0);
            Log.e("#platformnext_banner", bannerPlatform);
        }
        if (interstitialPlatforms.size() != 0) {
            interstitialPlatform = interstitialPlatforms.get(0);
            Log.e("#platformnext_inte", interstitialPlatform);
        }
        if (rewardPlatforms.size() != 0) {
            rewardPlatform = rewardPlatforms.get(0);
            Log.e("#platformnext_reward", rewardPlatform);
        }
    }

    /**
     * Completion hook for the full-screen flows, run when the caller may continue: after an ad
     * closes, or at once when none is shown.
     */
    public interface AdCallback {
        void onComplete();
    }
}
