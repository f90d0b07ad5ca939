/*
 * Shows a two-column grid of sticker categories fetched from the server, opens the sticker screen
 * for the tapped category, and closes with RESULT_OK once a sticker has been chosen there.
 * onCreate sets up the banner, back and retry buttons, then calls initViews, which resets the
 * lists and calls loadCats; its CategoryLoadTask callback fills catList and subCatList and passes
 * control to showCatGrid. A tap records FrameConfig.selectedCategoryId and, after a rewarded ad
 * (through the video dialog) or an interstitial, starts Billboard_sticker with request code 123.
 * The banner objects held as statics on AdManager are paused, resumed and destroyed along with
 * this activity's lifecycle.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.security.AccessController;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.CategoryAdapter;
import unnamed.CategoryCallback;
import unnamed.CategoryItem;
import unnamed.CategoryLoadTask;
import unnamed.FrameConfig;

public class Billboard_cat_sticker extends BaseActivity {

    public RecyclerView catRecycler;
    public CircularProgressBar progressBar;
    public AppCompatButton retryButton;
    public ApiClient connectionHelper;
    /**
     * catList is what the adapter shows and what every tap handler indexes by position, so a
     * position always refers to the order left by the shuffle in showCatGrid.
     */
    public ArrayList<CategoryItem> catList, subCatList, tempList;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    /**
     * Captured when the instance is built and later passed to showVideoDialog as the dialog's
     * context.
     */
    public Activity activity = Billboard_cat_sticker.this;

    public LinearLayout backButton;

    /**
     * Chooses the banner loader from AdManager.bannerPlatform, where "1" to "4" each pick one
     * path; null or any other value loads nothing. When ads are off, rlay_ad is hidden. Any
     * exception, such as a color string that Color.parseColor rejects or a layout without rlay_ad,
     * is logged and swallowed, so the screen still opens.
     */
    public static void showAd(Activity activity, final String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {


                // Both retry counters are zeroed before each load so this screen's banner starts
                // with a fresh retry count.
                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;

                if (AdManager.bannerPlatform != null) {

                    if (AdManager.bannerPlatform.equals("1")) {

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
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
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
        setContentView(R.layout.billboard_bld_cat_sticker);


        // Ads and the top quiz panel are only set up when connected; offline, rlay_ad and
        // rel_topque keep whatever the layout gives them.
        if (AdUtils.isConnected(this)) {
            AdManager.loadPlatforms(this);
            showAd(this, "100");
            RelativeLayout topQuizLayout = findViewById(R.id.rel_topque);
            ImageView topQuizImage = findViewById(R.id.top_qureka);
            if (AdConfig.getTopQuizStatus() == 1) {
                topQuizLayout.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, topQuizImage);
            } else {
                topQuizLayout.setVisibility(View.GONE);
            }
        }

        backButton = findViewById(R.id.layBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        retryButton = findViewById(R.id.btn_empty_try);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initViews();
            }
        });

        // Stays 2 while this screen is idle; a category tap sets it to 1 before leaving.
        FrameConfig.screenType = 2;

        initViews();

    }

    /**
     * Shows a dialog with the category's live image loaded by Glide over a placeholder; tapping
     * showim records the category id, plays a rewarded ad and, once it finishes, opens
     * Billboard_sticker for that position.
     */
    public final void showVideoDialog(final Activity activity, final int position, String live_ad_image) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.billboard_dialog_videoshow2);

        ImageView adImage = dialog.findViewById(R.id.adimshow);
        ImageView showImage = dialog.findViewById(R.id.showim);
        ImageView cancelButton = dialog.findViewById(R.id.cancle_dialog);

        Glide.with(activity)
                .load(live_ad_image)
                .placeholder(R.drawable.billboard_loader_landscap)
                .into(adImage);

        showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrameConfig.selectedCategoryId = catList.get(position).getId();
                AdManager.showRewardedAd(Billboard_cat_sticker.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        // The dismiss is skipped if the activity is finishing, but the sticker
                        // screen is started either way.
                        if (Billboard_cat_sticker.this != null && !Billboard_cat_sticker.this.isFinishing()) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(Billboard_cat_sticker.this, Billboard_sticker.class);
                        intent.putExtra("stickercatid", catList.get(position).getId());
                        intent.putExtra("sticker_name", catList.get(position).getName());
                        // Code 123 is the one onActivityResult checks, so the result of this
                        // launch closes this screen too.
                        startActivityForResult(intent, 123);
                    }
                });


            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Billboard_cat_sticker.this != null && !Billboard_cat_sticker.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });


        dialog.show();
        // Turned off only after show, so from then on back presses and outside taps no longer
        // close the dialog; only cancle_dialog or the rewarded-ad flow dismisses it.
        dialog.setCancelable(false);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code and returned intent are ignored; the static
        // Billboard_sticker.stickerDrawable alone decides whether a sticker was picked and this
        // screen should finish.
        if (requestCode == 123)
        {

            if (Billboard_sticker.stickerDrawable != null){
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    /**
     * Rebinds the views, replaces every list with a new empty one and starts loading
     * "get_cat_list2". It runs from onCreate and again from the retry button; the tap listener is
     * added on the first run only.
     */
    public final void initViews() {
        // catRecycler is null only before the first call, so a retry does not add a second touch
        // listener that would handle each tap twice.
        boolean firstRun = catRecycler == null;
        catRecycler = (RecyclerView) findViewById(R.id.allcat);
        progressBar = (CircularProgressBar) findViewById(R.id.pb_cat);
        retryButton = (AppCompatButton) findViewById(R.id.btn_empty_try);

        connectionHelper = new ApiClient(this);
        catList = new ArrayList<CategoryItem>();
        subCatList = new ArrayList<CategoryItem>();

        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyText = (TextView) findViewById(R.id.tv_empty);

        tempList = new ArrayList<>();

        AppState.appMode = 2;
        loadCats("get_cat_list2");
        if (firstRun) catRecycler.addOnItemTouchListener(new AppConstants.RecyclerItemClickListener(this, catRecycler, new AppConstants.RecyclerItemClickListener.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(View view, final int position) {

                // Set before any branch, so it is 1 even if the dialog is then cancelled.
                FrameConfig.screenType = 1;

                // A null live status takes the same interstitial path as any value other than
                // "on".
                if (catList.get(position).getLiveStatus() != null) {
                    // categories marked "on" open the video dialog first
                    if (catList.get(position).getLiveStatus().equals("on")) {

                        String live_ad_image = catList.get(position).getLiveImage();
                        showVideoDialog(activity, position, live_ad_image);

                    } else {

                        FrameConfig.selectedCategoryId = catList.get(position).getId();
                        AdManager.showInterstitial(Billboard_cat_sticker.this, new AdManager.AdCallback() {
                            @Override
                            public void onFinished() {
                                Intent intent = new Intent(Billboard_cat_sticker.this, Billboard_sticker.class);
                                intent.putExtra("stickercatid", catList.get(position).getId());
                                intent.putExtra("sticker_name", catList.get(position).getName());
                                startActivityForResult(intent, 123);
                            }
                        });

                    }
                } else {

                    FrameConfig.selectedCategoryId = catList.get(position).getId();
                    AdManager.showInterstitial(Billboard_cat_sticker.this, new AdManager.AdCallback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(Billboard_cat_sticker.this, Billboard_sticker.class);
                            intent.putExtra("stickercatid", catList.get(position).getId());
                            intent.putExtra("sticker_name", catList.get(position).getName());
                            startActivityForResult(intent, 123);
                        }
                    });

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    /**
     * When offline no request is made and only the fallback layout is applied. Otherwise onStart
     * hides the grid, shows the spinner and empties both lists, and onResult branches as follows:
     * status "1" with an error_code other than "-1" appends the lists and shows the grid;
     * error_code "-1" shows the unauthorized dialog; any other status shows the empty view and a
     * server error. The spinner ends GONE in all three cases.
     */
    public final void loadCats(String method) {
        try {
            if (connectionHelper.isOnline()) {
                Log.e("#methodCat", method);
                // Lists are cleared in onStart rather than here, so repeated loads replace the old
                // items instead of appending to them.
                new CategoryLoadTask(new CategoryCallback() {
                    @Override
                    public void onStart() {
                        catRecycler.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        catList.clear();
                        subCatList.clear();
                    }

                    @Override
                    public void onResult(String status, String error_code, String message,
                                         ArrayList<CategoryItem> categories, ArrayList<CategoryItem> subCategories) {
                        if (AccessController.getContext() != null) {
                            if (status.equals("1")) {
                                if (!error_code.equals("-1")) {
                                    catList.addAll(categories);
                                    subCatList.addAll(subCategories);
                                    progressBar.setVisibility(View.INVISIBLE);
                                    showCatGrid(true);
                                } else {
                                    connectionHelper.showErrorDialog(getString(R.string.error_unauth_access), message);
                                    showFallbackLayout();
                                }
                            } else {
                                showCatGrid(false);
                                connectionHelper.showServerError(getString(R.string.err_server));
                                showFallbackLayout();
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, connectionHelper.buildRequest(method, 0, "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", null)).execute();
            } else {
                showFallbackLayout();
            }
        } catch (Exception e) {
            Log.e("#excc", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each successful load shuffles catList before building a fresh adapter, so the grid order
     * changes every time; for example [A,B,C] may become [C,A,B], and tapping position 0 then
     * opens C, because the tap handlers read the same shuffled list. A null argument fails on
     * unboxing and is caught here.
     */
    public final void showCatGrid(Boolean success) {
        try {
            if (success) {
                emptyLayout.setVisibility(View.GONE);
                catRecycler.setVisibility(View.VISIBLE);
                Collections.shuffle(catList);
                Log.e("#2totalsize", "" + catList.size());
                CategoryAdapter catAdapter = new CategoryAdapter(this, catList, subCatList);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
                catRecycler.setLayoutManager(gridLayoutManager);
                catRecycler.setItemAnimator(new DefaultItemAnimator());
                catRecycler.setHasFixedSize(true);
                catRecycler.setAdapter(catAdapter);
            } else {
                // On failure the empty view is shown with the recycler still visible, keeping any
                // old adapter.
                emptyLayout.setVisibility(View.VISIBLE);
                catRecycler.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Swaps the layout manager for a single horizontal row and leaves the adapter as it is;
     * catList has been emptied in onStart by then, so any attached adapter that reads it shows no
     * items.
     */
    public void showFallbackLayout() {
        catRecycler.setVisibility(View.VISIBLE);
        catRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The banner and native ad objects are statics on AdManager, so they are released here before
     * the activity is torn down.
     */
    @Override
    public void onDestroy() {

        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.destroy();

        }
        if (AdManager.admanagerBanner != null) {
            AdManager.admanagerBanner.destroy();

        }
        if (AdManager.admanagerNativeAd != null) {
            AdManager.admanagerNativeAd.destroy();

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing the banners while the screen is hidden; onResume resumes them before calling
        // super.
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.pause();

        }
        if (AdManager.admanagerBanner != null) {
            AdManager.admanagerBanner.pause();

        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdManager.admobBanner != null) {
            AdManager.admobBanner.resume();
        }
        if (AdManager.admanagerBanner != null) {
            AdManager.admanagerBanner.resume();
        }

        super.onResume();
    }
}
