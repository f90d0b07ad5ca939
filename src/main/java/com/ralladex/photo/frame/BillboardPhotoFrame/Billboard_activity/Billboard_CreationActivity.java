/*
 * Lists the images whose media-store bucket name equals the app_name string and shows them in a
 * two-column staggered grid, with an empty-state text when there are none. onCreate inflates the
 * layout, binds views and rescans the last image, then queries and attaches the adapter, then
 * wires the back button. shareImage records the chosen image, rescans it and builds a send intent,
 * then opens the preview screen once an interstitial ad finishes. The static lastImageUri is state
 * shared across instances and is replaced by whatever URI the media scanner reports.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.CreationAdapter;

public class Billboard_CreationActivity extends BaseActivity {
    /**
     * Static, so the values outlive this instance; lastImageUri is overwritten asynchronously by
     * the scan callback.
     */
    public static String lastImagePath = null;
    public static Uri lastImageUri = null;
    public Intent shareIntent;
    public RecyclerView recyclerView;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public LinearLayout backLayout;
    public TextView emptyText;
    public Activity activity = this;
    public Uri imageUri;
    public int imagePosition;
    public String mimeType;
    public CreationAdapter adapter;
    public Billboard_CreationActivity activityInstance;
    public int loadStatus = 0;
    public String[] projection;
    public String selection;
    public String appName;

    public Billboard_CreationActivity() {
        // Of these columns, loadImages reads only _data (the file path).
        this.projection = new String[]{"_id", "bucket_display_name", "_display_name", "_data"};
        // One placeholder; loadImages binds app_name to it, so only images in a bucket with
        // exactly that name match.
        this.selection = "bucket_display_name = ?";
    }

    /**
     * Resolves lastImageUri to a file path through getPathFromUri and asks the media scanner to
     * index it. Every exception is swallowed, including the NullPointerException from new File
     * when the path lookup yields null.
     */
    public void scanImageFile() {
        try {
            if (lastImageUri != null) {
                File file = new File(getPathFromUri(lastImageUri));
                MediaScannerConnection.scanFile(this.activity, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // Runs when the scan completes, so code right after scanFile may still see
                        // the earlier URI.
                        lastImageUri = uri;
                    }
                });
            }
        } catch (Exception unused) {
        }
    }

    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.noImage);
        backLayout = (LinearLayout) findViewById(R.id.layBack);

        scanImageFile();
        appName = getString(R.string.app_name);
    }

    public final void setupBackButton() {
        backLayout.setOnClickListener(view -> onBackPressed());
    }

    public final void setupRecycler() {
        // imagePaths must be filled before the adapter is built and before the size check below
        // reads it.
        loadImages();

        activityInstance = new Billboard_CreationActivity();

        adapter = new CreationAdapter(activity, imagePaths);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // With no images, the ad container is hidden along with the grid's content.
        if (imagePaths.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            findViewById(R.id.rlay_ad).setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        showGrid();
    }

    public final void loadImages() {
        loadStatus = 1;
        // Clearing first keeps repeated calls from duplicating paths.
        imagePaths.clear();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{getResources().getString(R.string.app_name)}, null);
        if (cursor != null) {
            // The loop is bounded by getCount, so zero rows add nothing; _data is in the
            // projection, so its column index is valid.
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                imagePaths.add(path);
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    /**
     * Returns uri.getPath() when the query yields no cursor; otherwise it reads the data column of
     * the first row, which assumes at least one row. The cursor is closed in finally on both the
     * return and the throw paths.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = activity.getContentResolver()
                .query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        } finally {
            cursor.close();
        }
    }

    public void showGrid() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void shareImage(Uri imagePath, String path, int position, String type) {
        imageUri = imagePath;
        imagePosition = position;
        mimeType = type;

        // Set before scanImageFile so that the scan targets this image.
        lastImageUri = imagePath;
        scanImageFile();

        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imagePath);

        // The preview screen opens only from the ad callback, after the interstitial finishes.
        AdManager.showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(Billboard_CreationActivity.this, Billboard_priview_activity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Start is launched first, then super.onBackPressed finishes this screen.
        startActivity(new Intent(this, Billboard_Start.class));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billboard_lv_pb_activity_creation);
        // initViews must run before setupRecycler, which uses recyclerView and emptyText.
        initViews();
        setupRecycler();
        setupBackButton();
    }
}
