/*
 * An Android screen that shows a three-column grid of sticker images for the category held in
 * FrameConfig.selectedCategoryId, fetched from the server one page at a time, and optionally a
 * banner ad. onCreate sets up the ads, title and back button, then initViews wires the grid and
 * requests the first page through loadPage. Each result is appended to the shared stickers list,
 * and the page counter advances. Scrolling near the end requests further pages until an empty page
 * sets noMoreData. Tapping a sticker downloads its image on a worker thread, hands it back through
 * the static stickerDrawable, and finishes with RESULT_OK.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.CategoryItem;
import unnamed.CategoryLoadTask;
import unnamed.EndlessScrollListener;
import unnamed.FrameConfig;
import unnamed.LoadListener;
import unnamed.QuoteItem;
import unnamed.QuoteRequest;
import unnamed.StickerAdapter;

public class Billboard_sticker extends BaseActivity {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;
    public StickerAdapter adapter;

    public LinearLayout backLayout, emptyLayout;
    public TextView titleText, emptyTextView;
    public AppCompatButton retryButton;

    public CircularProgressBar progressBar, loadingBar;
    /**
     * isScrolling decides whether updateAdapter builds a new adapter (false) or only notifies the
     * existing one (true); noMoreData stops the scroll listener from asking for more pages once
     * the server returns an empty page.
     */
    public Boolean isScrolling = false, noMoreData = false;
    public int loadCount;

    public String stickerName;
    /**
     * Page number sent with the next request. It starts at 1, is raised after each non-empty
     * result, and is overwritten by the scroll listener's page argument.
     */
    public int pageNo = 1;

    public ApiClient networkHelper;

    public String catId;
    public ArrayList<CategoryItem> quoteBeans, tempQuoteBeans;
    /**
     * stickers holds every loaded item in grid order and is what taps index into; newStickers
     * receives the same items and is cleared only when stickers is empty at the start of a load.
     */
    public ArrayList<QuoteItem> stickers, newStickers;
    public String apiMethod, emptyText;
    public Billboard_sticker selfRef = this;
    /**
     * Static so the calling screen can read the chosen image after this activity finishes; it is
     * set on a successful tap and cleared on back.
     */
    public static BitmapDrawable stickerDrawable;

    /**
     * Chooses the banner loader from AdManager.bannerPlatform when AdConfig reports ads enabled
     * (value 1), otherwise hides the ad area. Any exception, including a missing view or a bad
     * colour string, is logged and swallowed.
     */
    public static void loadBanner(Activity activity, String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                // Reset retry counters
                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;

                if (AdManager.bannerPlatform != null) {
                    // Only the strings "1" to "4" pick a loader; any other non-null value loads no
                    // banner but still colours the ad area.
                    if (AdManager.bannerPlatform.equals("1")) {
                        AdManager.loadFbBanner(activity, bannerSize);
                    }
                    else if (AdManager.bannerPlatform.equals("2")) {
                        AdManager.loadAdmobBanner(activity,
                                AdConfig.getAdmobBannerId(), bannerSize);
                    }
                    else if (AdManager.bannerPlatform.equals("3")) {
                        AdManager.loadAdmanagerBanner(activity,
                                AdConfig.getAdManagerBannerId(), bannerSize);
                    }
                    else if (AdManager.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        AdManager.bannerRefreshPending = true;
                        AdManager.showBanner(activity, bannerSize);

                    }
                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(
                            Color.parseColor(AdConfig.getBackgroundColor()));
                }
                // Runs whenever ads are enabled, so the ad area gets the configured colour even
                // when bannerPlatform is null.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
            } else {
                // With ads disabled, the rlay_ad container is removed from the layout rather than
                // left empty.
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Must run after recyclerView has been found in onCreate, because it configures that view. It
     * resets all lists and starts the first page request.
     */
    public final void initViews() {

        progressBar = findViewById(R.id.pb_cat);
        loadingBar = findViewById(R.id.pb_cat1);

        emptyLayout = findViewById(R.id.ll_empty);
        emptyTextView = findViewById(R.id.tv_empty);
        retryButton = findViewById(R.id.btn_empty_try);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the same method and category; pageNo is whatever the last load left
                // it at, so a retry after a failed first load still asks for page 1.
                loadPage(apiMethod, catId + "");
            }
        });

        networkHelper = new ApiClient(this);

        quoteBeans = new ArrayList<>();
        tempQuoteBeans = new ArrayList<>();
        stickers = new ArrayList<>();
        newStickers = new ArrayList<>();

        apiMethod = "get_image_quotes_cat_id2";
        pageNo = 1;
        // catId may be null here; catId + "" then sends the four-letter text "null" as the
        // category.
        catId = FrameConfig.selectedCategoryId;

        loadPage(apiMethod, catId + "");
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The listener reports the page to load; the 100 ms postDelayed runs the request later on
        // the thread that created the Handler, not inside the scroll callback.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount) {
                try {
                    if (!noMoreData) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Once set, nothing in this class sets isScrolling back to false,
                                // so every later result, including retries, only notifies the
                                // adapter created by the first load.
                                isScrolling = true;
                                getLoadingBar(Billboard_sticker.this).setVisibility(View.VISIBLE);
                                // Overrides the counter kept by loadPage with the listener's own
                                // page number before the request is built.
                                pageNo = page;
                                Log.e("#3load_scroll_sbb", page + "-" + totalItemsCount + "-" + catId);
                                loadPageFor(Billboard_sticker.this,apiMethod, catId + "");
                            }
                        }, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.addOnItemTouchListener(new AppConstants.RecyclerItemClickListener(this, recyclerView, new AppConstants.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes stickers directly, so the adapter's item order must match
                // that list.
                final String str_path = stickers.get(position).getImageUrl();
                Log.e("string_sticker", str_path);
                // The download runs on its own thread; its result is handled on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = downloadBitmap(str_path);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The picked image goes back through this static field, not through
                                // the result Intent. The caller reads it after RESULT_OK. A failed
                                // download sends nothing and keeps this screen open.
                                if (bitmap == null) {
                                    Toast.makeText(Billboard_sticker.this, getString(R.string.err_server), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                stickerDrawable = new BitmapDrawable(getResources(), bitmap);
                                Intent returnIntent = new Intent();
                                setResult(Activity.RESULT_OK,returnIntent);
                                finish();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


    }

    public static CircularProgressBar getLoadingBar(Billboard_sticker activity) {
        return activity.loadingBar;
    }
    public static void loadPageFor(Billboard_sticker activity, String method, String catId) {
        activity.loadPage(method, catId);
    }
    /**
     * Shared by the first load, retries and scrolling. Offline, it only updates the empty state;
     * online, it builds a request for pageNo and catId and lets the listener append results. The
     * catId parameter is sent, while the println shows the field.
     */
    public final void loadPage(String method, String catId) {
        System.out.println("metthod===="+method);
        System.out.println("catid:-"+this.catId);

        if (networkHelper.isOnline()) {

            Log.e("#3load22", method + "-" + catId);

            // Only the method, page, category and language code are filled; every other slot is an
            // empty string or null.
            QuoteRequest request = networkHelper.buildRequest(
                    method,
                    pageNo,
                    "",
                    "",
                    "",
                    catId,//cat_id
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    AppConstants.ConfigKeys.getLanguage(),//lang_code
                    "",
                    null
            );


            new CategoryLoadTask(new LoadListener() {

                @Override
                public void onStart() {
                    // The full-screen progress bar appears only for the first page; later pages
                    // rely on the small loadingBar shown by the scroll listener.
                    if (stickers.size() == 0) {
                        stickers.clear();
                        newStickers.clear();
                        getProgressBar(Billboard_sticker.this).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String success, String error_code, String msg, ArrayList<QuoteItem> arrayList, int pageNo) {

                    // success "1" with error_code "-2" shows a server error and "-1" an
                    // unauthorised dialog; neither path changes the list, and the progress bars
                    // are still hidden below.
                    if (success.equals("1")) {
                        if (error_code.equals("-1") || error_code.equals("-2")) {
                            if (error_code.equals("-2")) {
                                networkHelper.showServerError(msg);
                            } else {
                                networkHelper.showErrorDialog(getString(R.string.error_unauth_access), msg);
                            }
                        } else {
                            System.out.println("arraylistsize=="+arrayList);
                            // An empty page ends paging. showState with true keeps the grid
                            // visible if stickers already has items, so the no-quotes message
                            // appears only when nothing was ever loaded.
                            if (arrayList.size() == 0) {
                                noMoreData = true;
                                try {
                                    int lastCount = loadCount;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                showState(Billboard_sticker.this,true, getString(R.string.err_no_quotes_found));
                            } else {
                                newStickers.addAll(arrayList);
                                for (int i = 0; i < arrayList.size(); i++) {
                                    stickers.add(arrayList.get(i));
                                }
                                Log.e("#3subb", "" + stickers.size());
                                // The counter only moves after a non-empty page, so an error or
                                // empty result repeats the same page on retry.
                                Billboard_sticker.this.pageNo++;
                                refreshList(Billboard_sticker.this);
                            }
                        }
                    } else {
                        showState(Billboard_sticker.this,true, getString(R.string.err_server));
                    }
                    // Runs after every result, whatever branch was taken, so neither bar stays
                    // visible.
                    getProgressBar(Billboard_sticker.this).setVisibility(View.GONE);
                    getLoadingBar(Billboard_sticker.this).setVisibility(View.GONE);

                }

            }, request).execute();
        } else {
            // Passing true keeps the existing grid when stickers is not empty; on a first load
            // offline, the no-internet message replaces the grid.
            showEmptyMessage(true, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            Toast.makeText(this, "please conect internet", Toast.LENGTH_SHORT).show();
        }
    }
    public static CircularProgressBar getProgressBar(Billboard_sticker activity) {
        return activity.progressBar;
    }



    /**
     * Opens a connection for the URL and decodes the stream. Exceptions on the https branch are
     * caught inside and leave in null. Only the http branch reaches the outer IOException handler,
     * which returns null. The connection is closed either way.
     */
    public static Bitmap downloadBitmap(String str_path) {
        URL url;
        HttpURLConnection urlConnection = null;
        HttpsURLConnection urlsConnection = null;
        InputStream in = null;
        try {
            // A malformed URL throws MalformedURLException, an IOException, so it also ends in
            // null.
            url = new URL(str_path);
            if(str_path.contains("https://")){

                try{
                    urlsConnection = (HttpsURLConnection) url.openConnection();
                    urlsConnection.setDoInput(true);
                    urlsConnection.connect();
                    in = urlsConnection.getInputStream();
                }catch (Exception e){e.printStackTrace();}

            }else{
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.connect();
                in = urlConnection.getInputStream();
            }
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
            if (urlsConnection != null) urlsConnection.disconnect();
        }
    }
    /**
     * On the first load it creates a StickerAdapter over both lists and attaches it; later loads
     * only notify, because the adapter holds the same list objects that loadPage appends to. The
     * empty layout is hidden in both cases.
     */
    public final void updateAdapter() {
        try {
            Log.e("#3isScroll", "" + isScrolling);
            if (!isScrolling) {
                Log.e("#3subb1212", "" + stickers.size());
                adapter = new StickerAdapter(this, stickers, newStickers);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            toggleEmptyLayout(true);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing false shows the emptyText field in the empty layout; passing true hides the layout
     * without touching the grid.
     */
    public final void toggleEmptyLayout(Boolean hideEmptyLayout) {
        if (hideEmptyLayout) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyTextView.setText(emptyText);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The grid stays only when isShowingList is true and stickers is non-empty. For example, true
     * with 0 items, or false with 30 items, both show the message and hide the grid.
     */
    public final void showEmptyMessage(Boolean isShowingList, String message) {
        if (isShowingList && stickers.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public static void showState(Billboard_sticker activity,Boolean isShowingList, String message) {
        activity.showEmptyMessage(isShowingList, message);
    }

    public static void refreshList(Billboard_sticker activity) {
        activity.updateAdapter();
    }
    /**
     * Clearing the static drawable means a back press returns no image to the caller, even if one
     * was picked earlier.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stickerDrawable = null;
        finish();
    }

    /**
     * The layout must be set before any findViewById. Ads and the top quiz banner are set up only
     * when AdUtils reports a connection. initViews comes last because it needs recyclerView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billboard_bld_sticker);

        // Permits everything on the main thread; the sticker download runs on its own thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        if (AdUtils.isConnected(this)){
            AdManager.loadPlatforms(this);
            loadBanner(this, "100");

            RelativeLayout topQuizLayout = findViewById(R.id.rel_topque);
            ImageView topQuizImage = findViewById(R.id.top_qureka);

            if (AdConfig.getTopQuizStatus() == 1) {
                topQuizLayout.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, topQuizImage);
            } else {
                topQuizLayout.setVisibility(View.GONE);
            }
        }
        recyclerView = findViewById(R.id.rvFrameList);
        titleText=findViewById(R.id.name);
        // The title comes from the "sticker_name" extra; when it is absent, setText receives null.
        stickerName=getIntent().getStringExtra("sticker_name");
        titleText.setText(stickerName);
        backLayout=findViewById(R.id.layBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initViews();
    }

    /**
     * The banner objects are static on AdManager, so this destroys whichever banners were last
     * created, before the activity itself is torn down.
     */
    @Override
    public void onDestroy() {
        // Release ad resources
        if (AdManager.admobBanner != null) AdManager.admobBanner.destroy();
        if (AdManager.admanagerBanner != null) AdManager.admanagerBanner.destroy();
        if (AdManager.admanagerNativeAd != null) AdManager.admanagerNativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Resume banner ads when the activity comes back to foreground
        if (AdManager.admobBanner != null) AdManager.admobBanner.resume();
        if (AdManager.admanagerBanner != null) AdManager.admanagerBanner.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pause banner ads when the activity goes to background
        if (AdManager.admobBanner != null) AdManager.admobBanner.pause();
        if (AdManager.admanagerBanner != null) AdManager.admanagerBanner.pause();
        super.onPause();
    }

}
