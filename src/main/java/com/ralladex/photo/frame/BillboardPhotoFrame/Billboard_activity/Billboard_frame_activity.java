/*
 * Shows a grid of frame categories fetched from a server and opens the frame list for a tapped
 * category once an interstitial ad flow finishes. onCreate sets up the window, and when connected
 * it loads a banner and an optional top ad image. It then wires the back and retry buttons and
 * calls setupCategoryList only when a network is present. setupCategoryList picks the request
 * method and categoryType from FrameConfig.tabPosition and calls loadCategories, whose callback
 * fills the shared categories and subCategories lists and reaches showCategoryGrid through
 * updateGrid. The lifecycle methods pause, resume and destroy banner objects held in static
 * AdManager fields.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.security.AccessController;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.CategoryAdapter;
import unnamed.CategoryItem;
import unnamed.CategoryCallback;
import unnamed.CategoryLoadTask;
import unnamed.FrameConfig;
import unnamed.ApiClient;
import unnamed.ManagedResource;
import unnamed.NativeAdHandle;

public class Billboard_frame_activity extends BaseActivity {

    public RecyclerView recyclerView;
    public AppCompatButton tryButton;
    public CircularProgressBar progressBar;

    public ArrayList<CategoryItem> categories;
    public ArrayList<CategoryItem> subCategories;
    public ArrayList<CategoryItem> tempList;

    public String categoryType;
    public ApiClient apiClient;

    public TextView emptyText;
    public LinearLayout emptyLayout;
    public LinearLayout backLayout;

    /**
     * Chooses the banner loader from AdManager.bannerPlatform: "1", "2", "3" and "4" each call a
     * different AdManager method, and any other non-null value loads nothing. When getAdsEnabled()
     * is not 1, the rlay_ad container is hidden instead. Any exception thrown inside, such as from
     * Color.parseColor on a malformed color string, is caught and logged.
     */
    public static void loadAdBanner(Activity activity, String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {

                // Resets the static retry counters before a new load starts.
                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;
                String platform = AdManager.bannerPlatform;
                if (platform != null) {
                    if (platform.equals("1")) {
                        AdManager.loadFbBanner(activity, bannerSize);
                    } else if (AdManager.bannerPlatform.equals("2")) {

                        AdManager.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);

                    } else if (AdManager.bannerPlatform.equals("3")) {
                        AdManager.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);
                    } else if (AdManager.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        AdManager.bannerRefreshPending = true;
                        AdManager.showBanner(activity, bannerSize);

                    }

                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
                }
                // Runs outside the null check, so the container gets its background color even
                // when bannerPlatform is null.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));

            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }

        } catch (Exception e) {

            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * The close button dismisses the dialog and opens the system wireless settings screen.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Billboard_frame_activity.this.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        builder.create().show();
    }

    /**
     * Rebinds the views and creates new, empty lists on every call, so a retry through retryLoad
     * starts from a clean state. The tap listener is added on the first call only.
     */
    public final void setupCategoryList() {

        boolean firstCall = recyclerView == null;
        recyclerView = (RecyclerView) findViewById(R.id.allcat);
        progressBar = (CircularProgressBar) findViewById(R.id.pb_cat);
        tryButton = (AppCompatButton) findViewById(R.id.btn_empty_try);


        apiClient = new ApiClient(this);
        categories = new ArrayList<>();
        subCategories = new ArrayList<>();

        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyText = (TextView) findViewById(R.id.tv_empty);

        tempList = new ArrayList<>();

        Log.e("sdf", String.valueOf(FrameConfig.tabPosition));

        // The tab picks the server method and the type: tab 2 sends "get_subcat_list4" with type
        // "2", and tab 3 sends "get_subcat_list__4" and leaves categoryType unchanged, which is
        // still null on the first call. Any other tab, such as 0, sends "get_subcat_list4" with
        // type "1".
        if (FrameConfig.tabPosition==2){
            categoryType = "2";
            loadCategories("get_subcat_list4");
        }else if (FrameConfig.tabPosition==3){
            loadCategories("get_subcat_list__4");
        }
        else {
            categoryType = "1";
            loadCategories("get_subcat_list4");
        }

        // Retries call this method again, so adding the listener on every call would stack
        // listeners and make one tap open several screens.
        if (firstCall) recyclerView.addOnItemTouchListener(new AppConstants.RecyclerItemClickListener(this, recyclerView, new AppConstants.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(View view, final int position) {

                FrameConfig.clickAction = 1;
                // The position is looked up in categories, the same list instance that
                // showCategoryGrid shuffles and passes to the adapter.
                FrameConfig.selectedCategoryId = categories.get(position).getId();
                AdManager.showInterstitial(Billboard_frame_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        // The next screen opens only from onFinished, so it starts after the
                        // interstitial flow ends. The category id and name travel as the extras
                        // "catid" and "name".
                        Intent intent = new Intent(Billboard_frame_activity.this, Billboard_all_frame.class);
                        intent.putExtra("catid", categories.get(position).getId());
                        intent.putExtra("name", categories.get(position).getName());

                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setupWindow();
        setContentView(R.layout.billboard_frame);

        // The banner and the top ad image are requested only when AdUtils reports a connection.
        if (AdUtils.isConnected(this)) {
            AdManager.loadPlatforms(this);
            loadAdBanner(this, "100");
            RelativeLayout topAd = findViewById(R.id.rel_topque);
            ImageView topAdImage = findViewById(R.id.top_qureka);
            if (AdConfig.getTopQuizStatus() == 1) {
                topAd.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, topAdImage);
            } else {
                topAd.setVisibility(View.GONE);
            }
        }

        // Only the dialog shown here matters, because the return value is ignored. Loading the
        // list is gated separately below.
        checkNetwork();
        backLayout = findViewById(R.id.layBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The button is looked up here so that retry works even when setupCategoryList never ran;
        // setupCategoryList looks it up again.
        tryButton = findViewById(R.id.btn_empty_try);
        tryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                retryLoad(Billboard_frame_activity.this);
            }
        });

        // isNetworkConnected also accepts a connection that is still being made. When it is false,
        // recyclerView, apiClient and the lists stay null until the retry button runs
        // setupCategoryList.
        if (isNetworkConnected()) {
            setupCategoryList();
        }
    }

    @Override
    public void onBackPressed() {
        // finish() after super covers the case where super does not end the activity.
        super.onBackPressed();
        finish();
    }


    /**
     * When apiClient.isOnline() is false, it only switches to the list layout. Otherwise onStart
     * hides the grid, shows the spinner and empties both lists. onResult with type "1" and a code
     * other than "-1" appends the results and shows the grid. Code "-1" shows the
     * unauthorized-access dialog, and any other type shows the server error with the empty layout.
     */
    public final void loadCategories(String methodName) {

        try {
            if (apiClient.isOnline()) {
                Log.e("#methodCat", methodName);

                CategoryCallback listener = new CategoryCallback() {

                    @Override
                    public void onStart() {
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);

                        // Clearing here keeps results from an earlier load from piling up, because
                        // onResult uses addAll.
                        categories.clear();
                        subCategories.clear();

                    }

                    @Override
                    public void onResult(String typeOfRequest, String responseCode, String responseMessage, ArrayList<CategoryItem> resultCategories, ArrayList<CategoryItem> resultSubCategories) {

                        // Results are handled only when this returns non-null. Otherwise the
                        // spinner stays visible.
                        if (AccessController.getContext() != null) {
                            if (typeOfRequest.equals("1")) {
                                if (!responseCode.equals("-1")) {
                                    categories.addAll(resultCategories);
                                    subCategories.addAll(resultSubCategories);

                                    progressBar.setVisibility(View.INVISIBLE);
                                    updateGrid(Billboard_frame_activity.this, Boolean.TRUE);
                                } else {
                                    apiClient.showErrorDialog(getString(R.string.error_unauth_access), responseMessage);
                                    showListLayout();
                                }
                            } else {
                                updateGrid(Billboard_frame_activity.this, Boolean.FALSE);
                                apiClient.showServerError(getString(R.string.err_server));
                                showListLayout();
                            }

                            // Runs after every branch, so the spinner ends up GONE whether the
                            // load succeeded or failed.
                            progressBar.setVisibility(View.GONE);
                        }

                    }

                };

                // Only the method name, categoryType and the app language carry values in the
                // request; the other fields are empty strings or null.
                new CategoryLoadTask(listener, apiClient.buildRequest(methodName, 0, "", "", "", categoryType, "", "", "", "", "", "", "", "", "", AppConstants.ConfigKeys.getLanguage(), "", null)).execute(new String[0]);
            } else {
                showListLayout();
            }
        } catch (Exception e) {
            Log.e("#excc", e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * On success it shuffles categories in place, so the order changes on each load. It then binds
     * a two-column vertical grid, passing "Release" to the adapter for tab 2 and "Daily" for all
     * other tabs. On failure it shows the empty layout and leaves the list visible.
     */
    public final void showCategoryGrid(Boolean success) {
        try {
            if (success) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                Collections.shuffle(categories);
                Log.e("#2totalsize", "" + categories.size());

                CategoryAdapter adapter;
                if (FrameConfig.tabPosition==2){
                    adapter = new CategoryAdapter(this, this.categories, "Release");
                    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(adapter);
                }
                else {
                    adapter = new CategoryAdapter(this, this.categories, "Daily");
                    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(adapter);
                }

            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a connected network, unlike isNetworkConnected. When there is none, it shows the
     * no-internet dialog and returns false.
     */
    public boolean checkNetwork() {
        boolean isNetworkConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isNetworkConnected = true;
        }
        if (isNetworkConnected) {
            Log.d("Network", "Connected");
            return true;
        }
        showNoInternetDialog();
        Log.d("Network", "Not Connected");
        return false;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Rebuilds everything through setupCategoryList, which also replaces the lists and the
     * ApiClient.
     */
    public static void retryLoad(Billboard_frame_activity activity) {
        activity.setupCategoryList();
    }


    /**
     * Switches to a horizontal single-row layout after a failure and leaves the current adapter in
     * place.
     */
    public void showListLayout() {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Returns the live list itself, so callers see later clears and additions.
     */
    public static ArrayList getCategories(Billboard_frame_activity activity) {
        return activity.categories;
    }

    public static ArrayList getSubCategories(Billboard_frame_activity activity) {
        return activity.subCategories;
    }

    /**
     * Static entry point that the load callback uses to reach showCategoryGrid.
     */
    public static void updateGrid(Billboard_frame_activity activity, Boolean flag) {
        activity.showCategoryGrid(flag);

    }

    /**
     * The AdManager fields are static, so these calls act on whichever banner was last stored
     * there, possibly by another screen.
     */
    @Override
    public void onResume() {
        ManagedResource managedResource = AdManager.admobBanner;
        if (managedResource != null) {
            managedResource.resume();
        }
        ManagedResource managedResource2 = AdManager.admanagerBanner;
        if (managedResource2 != null) {
            managedResource2.resume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        ManagedResource managedResource = AdManager.admobBanner;
        if (managedResource != null) {
            managedResource.pause();
        }
        ManagedResource managedResource2 = AdManager.admanagerBanner;
        if (managedResource2 != null) {
            managedResource2.pause();
        }


        super.onPause();
    }

    @Override
    public void onDestroy() {
        ManagedResource managedResource = AdManager.admobBanner;
        if (managedResource != null) {
            managedResource.destroy();
        }
        ManagedResource managedResource2 = AdManager.admanagerBanner;
        if (managedResource2 != null) {
            managedResource2.destroy();
        }

        NativeAdHandle nativeAdHandle = AdManager.admanagerNativeAd;
        if (nativeAdHandle != null) {
            nativeAdHandle.destroy();
        }

        super.onDestroy();
    }

}
