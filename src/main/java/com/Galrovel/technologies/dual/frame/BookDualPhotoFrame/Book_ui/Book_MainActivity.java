/*
 * Runs the home screen: it shows the main layout, checks for an immediate in-app update at most
 * once per calendar day, loads a native ad when ads are allowed, and asks for the media or storage
 * permissions. The update path runs checkForUpdates, then handleUpdateInfo, then either
 * startUpdateFlow (whose result returns to onActivityResult under request code 123) or the install
 * snackbar. onInstallStateChanged reacts to download progress until onStop or an INSTALLED state
 * unregisters it. Each frame button first checks the permissions and requests them if missing.
 * Otherwise it shows an interstitial and starts the target screen from the interstitial's
 * onComplete callback.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.AdLoader;
import unnamed.AdConfig;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import unnamed.SharedFrameHolder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Book_MainActivity extends BaseActivity {

    /**
     * Row holding the two game buttons, shown or hidden from AdConfig.getGameStatus() in onCreate.
     */
    public LinearLayout gameLayout;

    public ImageView gameButton1, gameButton2;
    public AppUpdateManager appUpdateManager;
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult to recognise the update
     * flow's result.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 123;
    /**
     * Set and registered only in onCreate's once-a-day branch, and unregistered in onStop and when
     * the install reaches INSTALLED.
     */
    public InstallStateUpdatedListener installStateListener;

    public ImageView dualPhotoFrameButton;
    public ImageView allFrameButton;
    public ImageView festivalButton;
    public ImageView creationButton;
    public ImageView settingButton;
    /**
     * The first back press sets this, and any back press while it is true closes the app, so
     * exiting takes two presses.
     */
    public boolean exitPending = false;

    @SuppressLint("ResourceAsColor")
    public static void loadNativeAd(Activity currentActivity) {
        try {
            // Both fail counters go back to 0 on every call, before the status check and before
            // any loader runs.
            AdLoader.nativeAdmobFailCount = 0;
            AdLoader.nativeAdManagerFailCount = 0;
            View rlay = currentActivity.findViewById(R.id.rlay_native);

            if (AdConfig.getAdStatus() == 1) {
                Log.e("#5native_platform", AdLoader.nativePlatform);

                if (AdLoader.nativePlatform != null) {

                    if (AdLoader.nativePlatform.equals("1")) {
                        Log.e("#5nativeAdmob_cnt", "" + AdLoader.nativeAdmobFailCount);
                        AdLoader.loadFbNative(currentActivity);

                    } else if (AdLoader.nativePlatform.equals("2")) {

                        AdLoader.loadAdmobNative(currentActivity, AdConfig.getAdmobNativeId());

                    } else if (AdLoader.nativePlatform.equals("3")) {
                        AdLoader.loadAdManagerNative(currentActivity, AdConfig.getAdManagerNativeId());

                    } else if (AdLoader.nativePlatform.equals("4")) {
                        // The pending flag is raised before showNative is called, so it is
                        // already set while that load runs.
                        AdLoader.nativeCustomPending = true;
                        AdLoader.showNative(currentActivity);

                    }
                    // Runs for any non-null platform value, including ones outside "1" to "4".
                    // Color.parseColor throws IllegalArgumentException on a malformed string, and
                    // the catch below absorbs it.
                    rlay.setBackgroundColor(Color.parseColor(AdConfig.getAdBackgroundColor()));
                }
            } else {
                rlay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Static pass-throughs to the instance permission methods, used by the click listeners.
     */
    public static boolean isPermissionGranted(Book_MainActivity activity) {
        return activity.hasRequiredPermissions();
    }

    public static void requestPermissionsForActivity(Book_MainActivity activity) {
        activity.requestRequiredPermissions();
    }


    /**
     * An immediate flow starts only when an update is available and the immediate type is allowed.
     * Otherwise an already DOWNLOADED install brings up the install snackbar, and any other state
     * does nothing.
     */
    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdateFlow(appUpdateInfo);
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateReadySnackbar();


        }
    }

    /**
     * DOWNLOADED shows the install snackbar, and INSTALLED unregisters this listener. Every other
     * status is shown as a long toast carrying the raw integer status.
     */
    private void onInstallStateChanged(InstallState installState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateReadySnackbar();
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            unregisterUpdateListener();
        } else {
            Toast.makeText(getApplicationContext(), "InstallStateUpdatedListener: state: " + installState.installStatus(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Action of the snackbar's Install button; the View argument is not used. The null check
     * covers an instance where no update check created the manager.
     */
    private void completeUpdate(View view) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IMMEDIATE_APP_UPDATE_REQ_CODE:
                if (resultCode == RESULT_CANCELED || resultCode == RESULT_OK) {
                } else {
                    checkForUpdates();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        if (!exitPending) {
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            exitPending = true;
        } else {
            finishAffinity();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_main);
        FirebaseAnalytics.getInstance(Book_MainActivity.this);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar calendar = Calendar.getInstance();

        String currentDateTime = dateFormat.format(calendar.getTime());
        // With no saved date, the default string never equals a formatted date, so the first
        // launch always runs the update check.
        String todaydate = getSharedPreferences("Update", Context.MODE_PRIVATE).getString("date", "No name defined");
        // Logs at ASSERT level, using the saved date as the tag and today's date as the message.
        Log.println(Log.ASSERT, todaydate, currentDateTime);
        // Check for an app update at most once a day
        if (!todaydate.equals(currentDateTime)) {
            // The date is saved before the check starts, so a check that fails or is cancelled is
            // not retried on a later launch that day, except through onActivityResult.
            SharedPreferences.Editor editor = getSharedPreferences("Update", Context.MODE_PRIVATE).edit();
            editor.putString("date", currentDateTime);
            editor.apply();

            // appUpdateManager and installStateListener are assigned here, so they stay null on
            // later launches the same day unless an update result asks checkForUpdates again.
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
            installStateListener = this::onInstallStateChanged;
            appUpdateManager.registerListener(installStateListener);
            checkForUpdates();
        }

        // loadPlatformLists runs before loadNativeAd, which reads AdLoader.nativePlatform.
        if (AdUtils.canShowAds(this)) {
            AdLoader.loadPlatformLists(Book_MainActivity.this);
            loadNativeAd(Book_MainActivity.this);
        }

        // Permissions are requested once at launch. Each frame button asks again if they are still
        // missing when tapped.
        requestPermissionsIfNeeded();

        allFrameButton = findViewById(R.id.iv_all_frame);
        dualPhotoFrameButton = findViewById(R.id.iv_dual_photo_frame);
        settingButton = findViewById(R.id.iv_setting);
        creationButton = findViewById(R.id.iv_creation);
        festivalButton = findViewById(R.id.festival);
        // Settings opens only after the interstitial reports completion through onComplete.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLoader.showInterstitial(Book_MainActivity.this, new AdLoader.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(Book_MainActivity.this, Book_SettingActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });
        allFrameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermissions returns at once, without waiting for the user's answer. On
                // the listed brands the app's details settings page then opens straight away, on
                // top of the request dialog.
                if (!isPermissionGranted(Book_MainActivity.this)) {
                    try {
                        requestPermissionsForActivity(Book_MainActivity.this);
                        // The first brand needs both MANUFACTURER and BRAND to match, and the
                        // other three are matched on BRAND alone. Both comparisons are
                        // case-sensitive.
                        if ((Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO")) || (Build.BRAND.equals("samsung")) || (Build.BRAND.equals("OPPO")) || (Build.BRAND.equals("vivo"))) {
                            Log.e("#brand", Build.BRAND);
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                    } catch (android.content.ActivityNotFoundException anfe) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        startActivity(intent);
                    }
                } else {
                    AdLoader.showInterstitial(Book_MainActivity.this, new AdLoader.AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(Book_MainActivity.this, Book_All_Frame_Category_Activity.class);
                            // The category screen receives catid "1" and a display name, and the
                            // festival button below sends "2".
                            intent.putExtra("catid", "1");
                            intent.putExtra("name", "Daily Frame");
                            startActivity(intent);
                        }
                    });


                }
            }
        });

        festivalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission handling as the all-frame button, ending in the category screen
                // with catid "2".
                if (!isPermissionGranted(Book_MainActivity.this)) {
                    try {
                        requestPermissionsForActivity(Book_MainActivity.this);
                        if ((Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO")) || (Build.BRAND.equals("samsung")) || (Build.BRAND.equals("OPPO")) || (Build.BRAND.equals("vivo"))) {
                            Log.e("#brand", Build.BRAND);
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                    } catch (android.content.ActivityNotFoundException anfe) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        startActivity(intent);
                    }
                } else {
                    AdLoader.showInterstitial(Book_MainActivity.this, new AdLoader.AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(Book_MainActivity.this, Book_All_Frame_Category_Activity.class);
                            intent.putExtra("catid", "2");
                            intent.putExtra("name", "Festival Frame");
                            startActivity(intent);
                        }
                    });


                }
            }
        });
        dualPhotoFrameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission handling, but this one opens the frame images screen directly
                // instead of a category list.
                if (!isPermissionGranted(Book_MainActivity.this)) {
                    try {
                        requestPermissionsForActivity(Book_MainActivity.this);
                        if ((Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO")) || (Build.BRAND.equals("samsung")) || (Build.BRAND.equals("OPPO")) || (Build.BRAND.equals("vivo"))) {
                            Log.e("#brand", Build.BRAND);
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                    } catch (android.content.ActivityNotFoundException anfe) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        startActivity(intent);
                    }
                } else {
                    AdLoader.showInterstitial(Book_MainActivity.this, new AdLoader.AdCallback() {
                        @Override
                        public void onComplete() {
                            // The category id is read from AdConfig at click time. It is stored
                            // in SharedFrameHolder and also sent as the catid extra.
                            SharedFrameHolder.categoryId = AdConfig.getDualFrameCategoryId();
                            Intent intent = new Intent(Book_MainActivity.this, Book_All_Frame_Images_Activity.class);
                            intent.putExtra("catid", AdConfig.getDualFrameCategoryId());
                            startActivity(intent);
                        }
                    });


                }
            }
        });
        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission handling, then the creation screen with no extras.
                if (!isPermissionGranted(Book_MainActivity.this)) {
                    try {
                        requestPermissionsForActivity(Book_MainActivity.this);
                        if ((Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO")) || (Build.BRAND.equals("samsung")) || (Build.BRAND.equals("OPPO")) || (Build.BRAND.equals("vivo"))) {
                            Log.e("#brand", Build.BRAND);
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                    } catch (android.content.ActivityNotFoundException anfe) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        startActivity(intent);
                    }
                } else {
                    AdLoader.showInterstitial(Book_MainActivity.this, new AdLoader.AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(Book_MainActivity.this, Book_CreationActivity.class);
                            startActivity(intent);
                        }
                    });


                }
            }
        });
        gameLayout = findViewById(R.id.lay_game);
        gameButton1 = findViewById(R.id.pl1);
        gameButton2 = findViewById(R.id.pl2);

        // The game row is visible only when the game status is exactly 1; any other value hides
        // it.
        if (AdConfig.getGameStatus() == 1) {
            gameLayout.setVisibility(View.VISIBLE);
        } else {
            gameLayout.setVisibility(View.GONE);
        }

        gameButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both game buttons hand this activity to AdUtils, which opens the games.
                AdUtils.openFirstGame(Book_MainActivity.this);

            }
        });

        gameButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtils.openSecondGame(Book_MainActivity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterUpdateListener();
    }


    /**
     * SDK_INT must be above LOLLIPOP (API 21), so runtime permissions are requested only from API
     * 22 upward.
     */
    public final void requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasRequiredPermissions()) {
            requestRequiredPermissions();
        }
    }

    /**
     * On API 33 and above this needs READ_MEDIA_IMAGES and POST_NOTIFICATIONS, and below that
     * WRITE and READ_EXTERNAL_STORAGE. In both cases the result is true only when both are
     * granted.
     */
    public final boolean hasRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            int note = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            return (read == PackageManager.PERMISSION_GRANTED && note == PackageManager.PERMISSION_GRANTED);
        } else {
            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            return (write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Reached from onCreate after the manager is assigned, and from the update request code, whose
     * result can reach an instance recreated later the same day; that one creates the manager.
     */
    public final void checkForUpdates() {
        if (appUpdateManager == null) appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // The result arrives asynchronously in handleUpdateInfo. No failure listener is attached,
        // so a failed info request just produces no callback.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::handleUpdateInfo);
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its Install action runs
     * completeUpdate, which asks the manager to install the downloaded update.
     */
    public final void showUpdateReadySnackbar() {
        Snackbar.make(findViewById(android.R.id.content).getRootView(), "New app is ready!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Install", this::completeUpdate)
                .setActionTextColor(getResources().getColor(R.color.black)).show();
    }

    /**
     * The null check covers launches where no update check ran that day.
     */
    public final void unregisterUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * Both branches use request code 1 and order the permissions the same way
     * hasRequiredPermissions checks them, which onRequestPermissionsResult relies on when it reads
     * indexes 0 and 1.
     */
    public final void requestRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * The IMMEDIATE flow is launched from this activity, so its result returns to onActivityResult
     * with IMMEDIATE_APP_UPDATE_REQ_CODE. A SendIntentException is only printed, and no flow
     * starts.
     */
    public final void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
