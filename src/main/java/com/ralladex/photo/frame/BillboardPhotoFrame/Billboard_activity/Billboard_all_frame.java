/*
 * Shows one category's frames in a two-column grid and fetches them page by page from the server.
 * onCreate wires the views, sets up the ads when a network is present, and requests the first
 * page. Scrolling near the end and the retry button both go back through loadPage. loadPage's
 * callback adds each page to frames, the list the adapter also holds. It then either advances
 * pageNo or ends paging, and chooses between the grid and the message panel through
 * showEmptyMessage.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.CategoryLoadTask;
import unnamed.EndlessScrollListener;
import unnamed.FrameAdapter;
import unnamed.FrameConfig;
import unnamed.LoadListener;
import unnamed.QuoteItem;

/**
 * Grid of one category's frames, loaded page by page. Opened with the extras "catid" and "name",
 * or without them for the default category (FrameConfig.selectedCategoryId, AppState.title).
 * Tapping a frame opens the editor with it after an interstitial.
 */
public class Billboard_all_frame extends BaseActivity {

    public RecyclerView recyclerView;
    public FrameAdapter adapter;
    public LinearLayout emptyLayout;
    public TextView emptyTextView;
    public CircularProgressBar progressBar, loadingBar;
    /**
     * Set true by the first empty page and never cleared in this class, so once set the scroll
     * listener asks for nothing more.
     */
    public Boolean noMoreData = false;
    /**
     * The page to ask for next. It starts at 1, is overwritten by the scroll listener's page
     * number before a scroll-triggered load, and goes up by one after each page that brings items.
     */
    public int pageNo = 1;
    public ApiClient apiClient;
    public String catId;
    /**
     * The same list object is handed to the adapter, so adding to it here changes what the grid
     * shows once the adapter is notified.
     */
    public ArrayList<QuoteItem> frames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billboard_all_frame);

        // Banner, ad platforms and top promo are set up only when a network is connected at
        // creation; offline, the top strip keeps its layout default.
        if (AdUtils.isConnected(this)) {
            AdManager.loadPlatforms(this);
            Billboard_sticker.loadBanner(this, "100");
            RelativeLayout topQuizLayout = findViewById(R.id.rel_topque);
            // A flag value of 1 shows the strip with the promo picture; any other value, including
            // 0 for a missing setting, hides it.
            if (AdConfig.getTopQuizStatus() == 1) {
                topQuizLayout.setVisibility(View.VISIBLE);
                AdUtils.loadImage(this, (ImageView) findViewById(R.id.top_qureka));
            } else {
                topQuizLayout.setVisibility(View.GONE);
            }
        }

        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.name)).setText(name != null ? name : AppState.title);
        // The "catid" extra wins whenever it is present; FrameConfig.selectedCategoryId is used
        // only when the extra is absent.
        catId = getIntent().hasExtra("catid") ? getIntent().getStringExtra("catid") : FrameConfig.selectedCategoryId;

        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Retries the page that failed: pageNo moves on only after a page has arrived.
        findViewById(R.id.btn_empty_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage();
            }
        });

        progressBar = findViewById(R.id.pb_cat);
        loadingBar = findViewById(R.id.pb_cat1);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyTextView = findViewById(R.id.tv_empty);
        apiClient = new ApiClient(this);

        recyclerView = findViewById(R.id.rvFrameList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shows frames itself, so each page only needs a notify.
        adapter = new FrameAdapter(this, frames, frames);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // After an empty page, further scroll events neither change pageNo nor show the
                // bottom spinner.
                if (!noMoreData) {
                    // Takes the page number the scroll listener counted, so the next request uses
                    // it in place of the count kept by loadPage.
                    pageNo = page;
                    loadingBar.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        recyclerView.addOnItemTouchListener(new AppConstants.RecyclerItemClickListener(this, recyclerView, new AppConstants.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The editor loads this frame, and its own strip lists this category.
                FrameConfig.currentFrameUrl = frames.get(position).getImageUrl();
                FrameConfig.selectedCategoryId = catId;
                AppConstants.selectedFrameId = frames.get(position).getId();
                // The editor opens only from the interstitial's onFinished callback, so it starts
                // after the ad is closed or skipped.
                AdManager.showInterstitial(Billboard_all_frame.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(Billboard_all_frame.this, Billboard_EditActivity.class));
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // First request, made with pageNo 1 and the category chosen above.
        loadPage();
    }

    /**
     * Requests page pageNo of the category. An empty page ends paging; its message shows only
     * when nothing was loaded. Status "1" with code "-2" or "-1" shows the server's message.
     */
    public final void loadPage() {
        // When offline, no request is made and the else branch shows the no-connection message.
        if (apiClient.isOnline()) {
            new CategoryLoadTask(new LoadListener() {
                @Override
                public void onStart() {
                    // The large centre spinner appears only while the grid is still empty; later
                    // pages rely on the small loadingBar shown by onLoadMore.
                    if (frames.size() == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String success, String error_code, String msg, ArrayList<QuoteItem> items, int page) {
                    // A status other than "1" passes false to showEmptyMessage, so the grid is
                    // hidden behind the server-error message even when earlier pages are loaded.
                    if (!success.equals("1")) {
                        showEmptyMessage(false, getString(R.string.err_server));
                    } else if (error_code.equals("-2")) {
                        apiClient.showServerError(msg);
                    } else if (error_code.equals("-1")) {
                        apiClient.showErrorDialog(getString(R.string.error_unauth_access), msg);
                    } else if (items.size() == 0) {
                        noMoreData = true;
                        showEmptyMessage(true, getString(R.string.err_no_quotes_found));
                    } else {
                        frames.addAll(items);
                        // pageNo advances only on a page that brought items, so a failed page is
                        // asked for again by the retry button.
                        pageNo++;
                        adapter.notifyDataSetChanged();
                        // With true and a non-empty list, the grid is shown and the empty panel
                        // hidden; the blank message is never displayed.
                        showEmptyMessage(true, "");
                    }
                    // Both spinners are hidden in every branch of the result, whatever the status.
                    progressBar.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                }
            }, apiClient.buildRequest("get_image_quotes_cat_id4", pageNo, "", "", "", catId, "", "", "", "", "", "", "", "", "", AppConstants.ConfigKeys.getLanguage(), "", null)).execute();
        } else {
            // false hides the grid even when frames are loaded, so the retry button is reachable.
            showEmptyMessage(false, getString(R.string.err_internet_not_conn));
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * The list stays only when isShowingList is true and frames is non-empty; otherwise the
     * message and the retry button replace it.
     */
    public final void showEmptyMessage(Boolean isShowingList, String message) {
        // Example: after a failure on page 3 the grid is hidden; a later call with true and 40
        // loaded frames shows it again.
        if (isShowingList && frames.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The banners are static fields of AdManager, shared between screens, so each is paused,
        // resumed and destroyed only when it exists.
        if (AdManager.admobBanner != null) AdManager.admobBanner.resume();
        if (AdManager.admanagerBanner != null) AdManager.admanagerBanner.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (AdManager.admobBanner != null) AdManager.admobBanner.pause();
        if (AdManager.admanagerBanner != null) AdManager.admanagerBanner.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroys the shared banners and the native ad when this screen goes away.
        if (AdManager.admobBanner != null) AdManager.admobBanner.destroy();
        if (AdManager.admanagerBanner != null) AdManager.admanagerBanner.destroy();
        if (AdManager.admanagerNativeAd != null) AdManager.admanagerNativeAd.destroy();
        super.onDestroy();
    }
}
