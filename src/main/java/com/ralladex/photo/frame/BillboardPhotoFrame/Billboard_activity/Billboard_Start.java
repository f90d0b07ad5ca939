/*
 * Runs the app's home screen: it sets a fullscreen layout, runs an in-app update check at most
 * once a day, loads ads when connected, asks for media and camera permissions, fetches categories
 * into a horizontal list, and wires the entry buttons. Buttons that lead into frame editing check
 * the network and permissions first. They then write the chosen screen, list mode and tab into the
 * static fields of AppState and FrameConfig before starting the next activity, usually inside an
 * interstitial callback. Category data moves from loadCategories through the CategoryLoadTask
 * callback into the categories and subCategories lists, and then to updateGrid, which binds them.
 * Update handling runs through checkUpdate, handleUpdateInfo, the install listener,
 * onActivityResult and a snackbar that completes a downloaded update.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.security.AccessController;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.CategoryAdapter;
import unnamed.CategoryCallback;
import unnamed.CategoryItem;
import unnamed.CategoryLoadTask;
import unnamed.FrameConfig;
import unnamed.InstallStateListener;
import unnamed.PromoAds;
import unnamed.UpdateInfo;
import unnamed.UpdateManager;
import unnamed.UpdateManagerFactory;

public class Billboard_Start extends BaseActivity {
    public AppCompatButton tryButton;
    public LinearLayout emptyLayout;
    public LinearLayout bottomLayout;
    public LinearLayout gameLayout;
    public UpdateManager appUpdateManager;
    public InstallStateListener installStateListener;
    public RecyclerView recyclerView;
    public CircularProgressBar progressBar;
    /**
     * Pixel size of the default display, filled in onCreate; both stay 0 until onCreate has run,
     * and being static they outlive this instance.
     */
    public static int screenHeight=0,screenWidth=0;
    /**
     * Both lists are created in onCreate, cleared in the loader's onStart and refilled from each
     * successful response, so a reload replaces rather than appends.
     */
    public ArrayList<CategoryItem> categories;
    public ArrayList<CategoryItem> subCategories;
    public int count=0;
    /**
     * Set by the first back press; once true, every later back press closes the task.
     */
    public boolean doubleBackToExitPressedOnce = false;
    public ApiClient apiClient;
    public Activity activity =Billboard_Start.this;
    public ImageView p1,p2,startImage;

    /**
     * The retry counters are reset to 0 first, so each call starts with fresh retries. When ads
     * are enabled, the nativePlatform string picks the loader; a null platform leaves the
     * container untouched. When ads are disabled, the container is hidden. Any exception,
     * including an unparsable color string, is logged and swallowed.
     */
    public static void loadnativeon(Activity activity){
        try {
            AdManager.admobNativeRetries =0;
            AdManager.admanagerNativeRetries =0;

            if (AdConfig.getAdsEnabled() == 1) {
                Log.e("#5native_platform", AdManager.nativePlatform);
                // The null check comes before equals, so an unset platform skips every branch
                // without throwing.
                if (AdManager.nativePlatform != null) {
                    if (AdManager.nativePlatform.equals("1")) {
                        Log.e("#5nativeAdmob_cnt", String.valueOf(AdManager.admobNativeRetries));
                        AdManager.loadFbNative(activity);
                    } else if (AdManager.nativePlatform.equals("2")) {
                        AdManager.loadAdmobNative(activity, AdConfig.getAdmobNativeId());
                    } else if (AdManager.nativePlatform.equals("3")) {
                        AdManager.loadAdmanagerNative(activity, AdConfig.getAdManagerNativeId());
                    } else if(AdManager.nativePlatform.equals("4")) {
                        // This branch sets the pending flag and calls showNativeAd instead of
                        // loading a new ad.
                        AdManager.nativeShowPending = true;
                        AdManager.showNativeAd(activity);
                    }
                    // The background color is applied for any non-null platform, even a value that
                    // matches none of the four branches.
                    activity.findViewById ( R.id.rlay_native ).setBackgroundColor ( Color.parseColor (AdConfig.getBackgroundColor ()));
                }
            }else {
                activity.findViewById ( R.id.rlay_native ).setVisibility ( View.GONE );
            }

        }catch (Exception e){Log.e("#catch_ad10",e.getMessage());e.printStackTrace();
        }


    }
    /**
     * Returns true only when all three permissions are granted; one denied permission makes it
     * false. API 33 and up checks READ_MEDIA_IMAGES, CAMERA and POST_NOTIFICATIONS; lower levels
     * check both external storage permissions and CAMERA.
     */
    public final boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            int result = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
            int result1 = checkSelfPermission(Manifest.permission.CAMERA);
            int result2 = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
            if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result1 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int result2 = checkSelfPermission(Manifest.permission.CAMERA);
            if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Asks for the same set that checkPermissions tests, with request code 1, which
     * onRequestPermissionsResult matches. The call returns at once and the answer arrives later.
     */
    public final void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA,
                    Manifest.permission.POST_NOTIFICATIONS}, 1);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * True only when there is an active network that is connected. If not, it also shows the
     * no-internet dialog, so every caller that gets false has shown that dialog as well.
     */
    public boolean checkNetwork() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            isConnected = true;
            Log.d("Network", "Connected");
        } else {
            showNoInternetDialog();
            Log.d("Network", "Not Connected");
        }
        return isConnected;
    }
    /**
     * The dialog has a single button, which dismisses it and then opens the wireless settings
     * screen.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Billboard_Start.this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

/**
 * Only request code 1 is handled. The toast depends on the first two results: READ_MEDIA_IMAGES
 * and CAMERA on API 33 and up, or the two storage permissions below that.
 */
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 1) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
        }
    }
}
    // Without the permissions each entry requests them and opens the app's settings page.
    public final void setupStartButtons() {
        // startImage keeps the view, while the listener is attached through a second lookup of the
        // same id.
        startImage = findViewById(R.id.start);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNetworkAvailable also counts a connecting network as available. The else
                // branch calls checkNetwork only so that the dialog is shown.
                if (isNetworkAvailable()) {
                    if (!isPermissionGranted(Billboard_Start.this)) {
                        try {
                            // Neither the request nor startActivity waits for the user, so the
                            // re-check below reads the permission state at the moment of the
                            // click. This path skips the interstitial.
                            requestPermissionsFor(Billboard_Start.this);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            if (isPermissionGranted(Billboard_Start.this)) {
                                // The selections go into static fields, not intent extras, so they
                                // must be written before the next activity starts. This entry uses
                                // screenMode 2, listMode 1 and the default category.
                                AppState.selectedPosition = 0;
                                FrameConfig.screenMode = 2;
                                FrameConfig.listMode = 1;
                                AppState.title = getString(R.string.title);
                                FrameConfig.selectedCategoryId = AdConfig.getDefaultCategory();
                                startActivity(new Intent(Billboard_Start.this, Billboard_all_frame.class));
                            }

                        } catch (ActivityNotFoundException e) {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            startActivity(i);
                            Log.e("#1234", "abc");
                        }
                    } else {
                        AppState.selectedPosition = 0;
                        FrameConfig.screenMode = 2;
                        FrameConfig.listMode = 1;
                        AppState.title = getString(R.string.title);
                        FrameConfig.selectedCategoryId = AdConfig.getDefaultCategory();
                        // Navigation waits for onFinished, so the next screen opens only after the
                        // interstitial flow reports that it is done.
                        AdManager.showInterstitial(Billboard_Start.this, new AdManager.AdCallback() {
                            @Override
                            public void onFinished() {
                                startActivity(new Intent(Billboard_Start.this, Billboard_all_frame.class));
                            }
                        });
                    }
                } else {
                    checkNetwork();
                }
            }
        });
        // See-all uses tabPosition 3, screenMode 3 and listMode 2, the same values onCreate sets
        // as defaults, and opens the frame activity.
        findViewById(R.id.seeall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    if (!isPermissionGranted(Billboard_Start.this)) {
                        try {
                            requestPermissionsFor(Billboard_Start.this);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            if (isPermissionGranted(Billboard_Start.this)) {
                                AppState.selectedPosition = 0;
                                FrameConfig.tabPosition = 3;
                                FrameConfig.screenMode = 3;
                                FrameConfig.listMode = 2;
                                startActivity(new Intent(Billboard_Start.this, Billboard_frame_activity.class));
                            }

                        } catch (ActivityNotFoundException e) {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            startActivity(i);
                            Log.e("#1234", "abc");
                        }
                    } else {
                        // Same selection as the permission path above, but here navigation runs
                        // after the interstitial.
                        AppState.selectedPosition = 0;
                        FrameConfig.tabPosition = 3;
                        FrameConfig.screenMode = 3;
                        FrameConfig.listMode = 2;
                        AdManager.showInterstitial(Billboard_Start.this, new AdManager.AdCallback() {
                            @Override
                            public void onFinished() {
                                startActivity(new Intent(Billboard_Start.this, Billboard_frame_activity.class));
                            }
                        });
                    }
                } else {
                    checkNetwork();
                }
            }
        });
        // My-creations needs neither network nor permissions; it goes straight from the
        // interstitial to the creation screen.
        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showInterstitial(Billboard_Start.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(Billboard_Start.this, Billboard_CreationActivity.class));
                    }
                });

            }
        });
        // Settings works the same way: no checks, only the interstitial before navigation.
        findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showInterstitial(Billboard_Start.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(Billboard_Start.this, Billboard_setting_activity.class));
                    }
                });
            }
        });
        // Same flow as See-all but with tabPosition 0. The three frame entries differ only in
        // tabPosition: 3, 0 and 2.
        findViewById(R.id.all_photo_editing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isNetworkAvailable()) {
                    if (!isPermissionGranted(Billboard_Start.this)) {
                        try {
                            requestPermissionsFor(Billboard_Start.this);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            if (isPermissionGranted(Billboard_Start.this)) {
                                AppState.selectedPosition = 0;
                                FrameConfig.tabPosition = 0;
                                FrameConfig.screenMode = 3;
                                FrameConfig.listMode = 2;
                                startActivity(new Intent(Billboard_Start.this, Billboard_frame_activity.class));
                            }

                        } catch (ActivityNotFoundException e) {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            startActivity(i);
                            Log.e("#1234", "abc");
                        }
                    } else {
                        AppState.selectedPosition = 0;
                        FrameConfig.tabPosition = 0;
                        FrameConfig.screenMode = 3;
                        FrameConfig.listMode = 2;
                        AdManager.showInterstitial(Billboard_Start.this, new AdManager.AdCallback() {
                            @Override
                            public void onFinished() {
                                startActivity(new Intent(Billboard_Start.this, Billboard_frame_activity.class));
                            }
                        });
                    }
                } else {
                    checkNetwork();
                }

            }
        });
        // Same flow again, with tabPosition 2.
        findViewById(R.id.festivasl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable()) {
                    if (!isPermissionGranted(Billboard_Start.this)) {
                        try {
                            requestPermissionsFor(Billboard_Start.this);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            if (isPermissionGranted(Billboard_Start.this)) {
                                AppState.selectedPosition = 0;
                                FrameConfig.tabPosition = 2;
                                FrameConfig.screenMode = 3;
                                FrameConfig.listMode = 2;
                                startActivity(new Intent(Billboard_Start.this, Billboard_frame_activity.class));
                            }

                        } catch (ActivityNotFoundException e) {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            startActivity(i);
                            Log.e("#1234", "abc");
                        }
                    } else {
                        AppState.selectedPosition = 0;
                        FrameConfig.tabPosition = 2;
                        FrameConfig.screenMode = 3;
                        FrameConfig.listMode = 2;
                        AdManager.showInterstitial(Billboard_Start.this, new AdManager.AdCallback() {
                            @Override
                            public void onFinished() {
                                startActivity(new Intent(Billboard_Start.this, Billboard_frame_activity.class));
                            }
                        });
                    }
                } else {
                    checkNetwork();
                }
            }
        });
    }

    /**
     * Runs only on API levels above 21; at 21 and below nothing is checked or requested.
     */
    public final void requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT > 21) {
            if (!checkPermissions())
                requestPermissions();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, which is why it is the first call
        // after super.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.billboard_activity_splash1);
        // Installs a VM policy with no checks enabled, replacing whatever VM policy was active
        // before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The instance is obtained for its setup side effect; the returned object is not kept.
        FirebaseAnalytics.getInstance(this);
        Calendar calander = Calendar.getInstance();
        // Today's date, formatted as dd-MMM-yyyy, is compared with the one stored under "date" in
        // the "Update" preferences. The default string can never equal a formatted date, so the
        // first launch always runs the check.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = simpledateformat.format(calander.getTime());
        SharedPreferences updatePrefs = getSharedPreferences("Update", MODE_PRIVATE);
        String name = updatePrefs.getString("date", "No name defined");
        Log.println(Log.ASSERT, name, date);
        // The update check runs at most once per day.
        if (!name.equals(date)) {
            SharedPreferences mPrefs = getSharedPreferences("Update", MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mPrefs.edit();
            // The date is saved before the check starts, so a check that fails is not retried the
            // same day.
            mEditor.putString("date", date);
            mEditor.apply();
            appUpdateManager = UpdateManagerFactory.create(getApplicationContext());
            // DOWNLOADED shows the install snackbar, INSTALLED removes the listener, and any other
            // status shows a toast with the raw status value.
            installStateListener = (state) -> {
                if (state.installStatus() == InstallStatus.DOWNLOADED)
                    showUpdateSnackbar();
                else if (state.installStatus() == InstallStatus.INSTALLED) {
                    unregisterUpdateListener();
                } else
                    Toast.makeText(getApplicationContext(), "InstallStateUpdatedListener: state: " + state.installStatus(), Toast.LENGTH_LONG).show();
            };
            // The listener is registered before checkUpdate, so status changes caused by the
            // update flow reach it.
            appUpdateManager.registerListener(installStateListener);
            checkUpdate();
        }

        // Ad platforms, the native ad and the top banner are set up only when connected; offline,
        // those views keep their layout defaults.
        if (AdUtils.isConnected(Billboard_Start.this)){
            AdManager.loadPlatforms(this);
            loadnativeon(Billboard_Start.this);

            RelativeLayout qureka_layout = (RelativeLayout) findViewById(R.id.rel_topque);
            ImageView btnQurekaBanner = (ImageView) findViewById(R.id.top_qureka);
            // The top banner layout is shown, and its image loaded, only when the status equals 1;
            // any other value hides it.
            if (AdConfig.getTopQuizStatus()==1){
                qureka_layout.setVisibility(View.VISIBLE);
                AdUtils.loadImage(Billboard_Start.this, btnQurekaBanner);
            }else {
                qureka_layout.setVisibility(View.GONE);
            }
        }

        // Permissions are requested at startup whether or not there is a network.
        requestPermissionsIfNeeded();

        // The lists must exist before loadCategories runs, because its onStart callback clears
        // them.
        categories = new ArrayList<CategoryItem>();
        subCategories = new ArrayList<CategoryItem>();
        progressBar = (CircularProgressBar) findViewById(R.id.pb_cat);

        tryButton = findViewById(R.id.btn_empty_try);
        emptyLayout = findViewById(R.id.ll_empty);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // apiClient must be created before loadCategories, which calls isOnline and buildRequest
        // on it.
        apiClient = new ApiClient(this);

        // Startup selection matches the See-all button: position 0, tab 3, screen mode 3, list
        // mode 2.
        AppState.selectedPosition = 0;
        FrameConfig.tabPosition = 3;
        FrameConfig.screenMode = 3;
        FrameConfig.listMode = 2;

        loadCategories("get_subcat_list__4");

        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        setupStartButtons();


        gameLayout = (LinearLayout) findViewById(R.id.lygame);
        p1 = (ImageView) findViewById(R.id.p1);
        p2 = (ImageView) findViewById(R.id.p2);
        // The game row is visible only when the game status equals 1.
        if (AdConfig.getGameStatus()==1){
            gameLayout.setVisibility(View.VISIBLE);
        }else{
            gameLayout.setVisibility(View.GONE);
        }

        // Both promo images open the same game through PromoAds.
        p1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PromoAds.openGame(Billboard_Start.this);
            }
        });
        p2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PromoAds.openGame(Billboard_Start.this);
            }
        });

    }

    @Override
    public void onDestroy() {
        // The native ad is a static field of AdManager, so this destroys whichever ad AdManager
        // holds at that moment, before super.onDestroy runs.
        if (AdManager.admanagerNativeAd != null) {
            AdManager.admanagerNativeAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * Static wrappers let the anonymous click listeners reach the instance methods through an
     * explicit activity argument.
     */
    public static boolean isPermissionGranted(Billboard_Start activity) {
        return activity.checkPermissions();
    }
    public static void requestPermissionsFor(Billboard_Start activity) {
        activity.requestPermissions();
    }

    /**
     * Unlike checkNetwork, this counts a connecting network and never shows a dialog.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conMgr.getActiveNetworkInfo();
        return (ni != null && ni.isConnectedOrConnecting());
    }

    /**
     * When apiClient reports online, it builds a request from methodName with index 0, blank
     * string fields and a null last argument, then runs the load task. When offline, it only makes
     * the list visible. Exceptions are logged.
     */
    public final void loadCategories(String methodName) {
        try {
            if (apiClient.isOnline()){
                FrameConfig.listMode =2;
                Log.e("#methodCat", methodName);
                CategoryLoadTask categoryLoadTask = new CategoryLoadTask(new CategoryCallback() {

                    @Override
                    public void onStart() {
                        // The list is hidden and the spinner shown while loading. Clearing both
                        // lists here means results from an earlier load never mix with the new
                        // ones.
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        getCategoryList(Billboard_Start.this).clear();
                        getSubCategoryList(Billboard_Start.this).clear();
                    }

                    @Override
                    public void onResult(String responseCode, String responseCodeFull, String responseMessage, ArrayList<CategoryItem> categories, ArrayList<CategoryItem> subCategories) {
                        if (AccessController.getContext() != null) {
                            // responseCode "1" with responseCodeFull other than "-1" fills and
                            // binds the lists. "1" with "-1" shows the unauthorized-access dialog
                            // with the server message. Any other code shows the empty layout and a
                            // server error.
                            if (responseCode.equals("1")) {
                                if (!responseCodeFull.equals("-1")) {
                                    getCategoryList(Billboard_Start.this).addAll(categories);
                                    getSubCategoryList(Billboard_Start.this).addAll(subCategories);
                                    progressBar.setVisibility(View.INVISIBLE);
                                    updateGridFor(Billboard_Start.this,true);
                                } else {
                                    apiClient.showErrorDialog(getString(R.string.error_unauth_access), responseMessage);
                                    showGrid();
                                }
                            } else {
                                updateGridFor(Billboard_Start.this,false);
                                apiClient.showServerError(getString(R.string.err_server));
                                showGrid();
                            }
                            // The spinner ends up GONE on every handled response, including the
                            // success branch, which first set it INVISIBLE.
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, apiClient.buildRequest(methodName, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
                categoryLoadTask.execute();
            }
            else
            {
                showGrid();
            }
        }catch (Exception e ){
            Log.e("#excc",e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the activity's own list, so clear and addAll in the callback change the field
     * directly.
     */
    public static ArrayList getCategoryList(Billboard_Start activity) {
        return activity.categories;
    }
    public static ArrayList getSubCategoryList(Billboard_Start activity) {
        return activity.subCategories;
    }
    public static void updateGridFor(Billboard_Start activity,Boolean set) {
        activity.updateGrid(set);
    }
    public final void startUpdateFlow(final UpdateInfo info) {
        try {
            // Starts an IMMEDIATE update flow with request code 123, which onActivityResult
            // checks. A SendIntentException is only printed.
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, 123);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * With true, it shuffles the categories so their order changes on each load, binds a new
     * adapter, and then calls checkNetwork, which shows the dialog if the connection has dropped.
     * With false, it shows the empty layout and keeps the list visible.
     */
    public final void updateGrid(Boolean set) {
        try {
            if (set) {
                recyclerView.setVisibility(View.VISIBLE);
                Collections.shuffle(categories);
                Log.e("#2totalsize", categories.size() + "");
                CategoryAdapter adapter = new CategoryAdapter(Billboard_Start.this, categories,"Release");
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                checkNetwork();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){e.printStackTrace();}
    }



    /**
     * Only changes the list's visibility; the spinner and the empty layout are left as they are.
     */
    public void showGrid() {
        recyclerView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 123) {
            // A result that is neither RESULT_CANCELED nor RESULT_OK starts the check again;
            // cancelling or succeeding ends the flow.
            if (resultCode != RESULT_CANCELED && resultCode != RESULT_OK) {
                checkUpdate();
            }
        }
    }
    /**
     * Needs appUpdateManager, which is created only in onCreate's once-a-day branch. The result is
     * handled asynchronously in handleUpdateInfo.
     */
    public final void checkUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> handleUpdateInfo(info));
    }
    private void handleUpdateInfo(UpdateInfo appUpdateInfo) {
        // 2: an update is available; 1: immediate update type
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdateFlow(appUpdateInfo);
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }
    /**
     * completeUpdate installs the downloaded update. The null check covers launches where no
     * update manager was created.
     */
    private void onSnackbarAction(View view) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // The listener is removed on every stop, while onCreate is the only place that registers
        // it.
        unregisterUpdateListener();
    }
    public final void showUpdateSnackbar() {

        // LENGTH_INDEFINITE keeps the snackbar on screen until its Install action is used or it is
        // dismissed.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content).getRootView(), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> onSnackbarAction(view));
        snackbar.setBackgroundTint(getResources().getColor(R.color.black));
        snackbar.show();
    }
    public final void unregisterUpdateListener() {
        // appUpdateManager is null on launches that skipped the daily check, so the call is
        // guarded.
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(installStateListener);
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the flag and shows a hint. Any later press calls
        // finishAffinity, which closes this task's activities, before the default back handling
        // runs.
        if (!doubleBackToExitPressedOnce) {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(Billboard_Start.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            return;
        }

            finishAffinity();
        super.onBackPressed();
    }
}
