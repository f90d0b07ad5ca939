/*
 * Edits a framed photo: a gallery picture is cropped to a square and shown under a frame image
 * inside frameMain, where brightness, filter effects, image stickers and text stickers can be
 * applied. Frames arrive page by page from a server into a horizontal RecyclerView. Tapping a
 * frame applies it with Glide; a locked frame instead opens a preview whose rewarded ad applies it
 * through ShowImageClickListener. Saving locks the stickers, captures frameMain for a watermark
 * dialog, then writes a fresh capture as a PNG under Pictures and opens the share screen. Static
 * fields here and in FrameConfig, AppConstants and ImageState carry state between screens.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_other.Billboard_HorizontalListView;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.StickerView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ActivityHelper;
import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.CategoryLoadTask;
import unnamed.EffectAdapter;
import unnamed.EndlessScrollListener;
import unnamed.FrameAdapter;
import unnamed.FrameConfig;
import unnamed.ImageFilters;
import unnamed.ImageState;
import unnamed.ImageSticker;
import unnamed.ImageTouchListener;
import unnamed.LoadListener;
import unnamed.QuoteItem;
import unnamed.QuoteRequest;
import unnamed.StickerBase;
import unnamed.StickerItem;

/**
 * Every toolbar button that bindViews registers reports to onClick below, which branches on the
 * clicked view's id; the lifecycle methods pause, resume and destroy the shared banner ads.
 */
public class Billboard_EditActivity extends Activity implements View.OnClickListener
{
    /**
     * The watermark dialog shows this layout before saveImage captures frameMain when the add
     * option is chosen, and hides it for the no option and for cancel.
     */
    public static RelativeLayout watermarkLayout;
    /**
     * Capture of frameMain taken by prepareAndShowWatermark before the dialog opens; the dialog
     * shows it in two image views.
     */
    public static Bitmap dialogBitmap;
    /**
     * Capture of frameMain taken when either save option of the watermark dialog is pressed, after
     * the watermark visibility has been set; saveImage takes its own separate capture for the
     * file.
     */
    public static Bitmap snapshotBitmap;
    /**
     * Absolute path of the PNG that saveImage most recently tried to write; it is assigned before
     * the write, so it holds the new name even when the write then fails.
     */
    public static String savedPath;
    /**
     * When a result with request code 123 (the text sticker screen) returns OK, a non-null value
     * here is added to stickerView.
     */
    public static StickerItem pendingSticker;
    /**
     * Assigned in onCreate after bindViews; the touch listener that bindViews puts on mainImage
     * reads it only when a touch arrives, by which time it is set.
     */
    public static StickerView stickerView;
    /**
     * Set in onCreate: a file at the external storage root while storage is mounted, otherwise in
     * the app's private files directory.
     */
    public File tempFile;
    /**
     * Read in bindViews from the launching intent's "data" extra, defaulting to 1 when the extra
     * is absent.
     */
    public int dataType;
    public RelativeLayout brightnessLayout, frameListLayout, frameMain, stickerArea, stickerParent;
    public LinearLayout footerLayout, emptyLayout, effectLayout, sizeLayout, templateLayout, template1Layout;
    public SeekBar brightnessSeek, effectSeek;
    public ArrayList<View> views;
    /**
     * editBitmap is the cropped photo decoded from file; the brightness and filter tools refuse to
     * open while it is null. loadedBitmap is decoded instead when a crop finishes with
     * ImageState.requestMode 100.
     */
    public Bitmap loadedBitmap, editBitmap;
    /**
     * Filled by setupEffectList with 18 copies of the launcher icon, one per effect position 0 to
     * 17.
     */
    public ArrayList<Integer> effectItems = new ArrayList<>();
    public EffectAdapter effectAdapter;
    public Billboard_HorizontalListView effectList;
    public String imagePath;
    public Uri imageUri;
    public ImageView mainImage, frameImage, filterImage, frameButton, galleryButton, stickerButton, textButton, brightnessButton, filterButton, sizeButton, colorButton, styleButton, gravityButton;
    public ImageView backButton, saveButton;
    public int selectedEffect = -1;
    /**
     * Latest progress of the second seek bar, written by onSeekBarChangeListener1.
     */
    public int effectValue;
    public int lastIndex = 0;
    public TextView gravityText;
    public ApiClient quoteApi;
    public ApiClient downloadApi;
    /**
     * Category key sent with every frame page; copied from FrameConfig.selectedCategoryId in
     * initFrameList.
     */
    public String catId;
    /**
     * Server action name used for every frame page request.
     */
    public String quoteAction;
    /**
     * Both lists receive every delivered page in the same order; item taps index into items, so a
     * position in the strip maps to the same entry here.
     */
    public ArrayList<QuoteItem> items, loadedItems;
    public int startPage;
    /**
     * Page the next loadQuotes call requests. It starts at 1, loadQuotes adds 1 after each
     * non-empty page, and onLoadMore overwrites it with the page number the scroll listener
     * passes.
     */
    public int pageNumber = 1;
    /**
     * Once isLoading is true, refreshAdapter keeps the current adapter and only notifies it.
     * Only onLoadMore sets it. noMoreData becomes true on the first empty page, after which
     * onLoadMore schedules nothing.
     */
    public Boolean isLoading = false, noMoreData = false;
    /**
     * Snapshot of mainImage taken when the brightness tool opens; applyBrightness always draws
     * from this snapshot, so moving the slider back and forth does not compound changes.
     */
    public Bitmap old;
    public FrameAdapter frameAdapter;
    public EndlessScrollListener scrollListener;
    public RecyclerView frameList;
    public CircularProgressBar loadingBar;
    public AppCompatButton retryButton;
    public TextView emptyText;
    /**
     * Reference to this activity for code inside anonymous classes, where this means the inner
     * object.
     */
    public Activity host = this;
    /**
     * Identity 4x5 colour matrix; applyBrightness writes the same offset into the last column of
     * the red, green and blue rows, leaving alpha unchanged. Because it is a shared field, each
     * call overwrites the previous offset rather than adding to it.
     */
    public float colorMatrix[] = new float[]{
            1, 0, 0, 0, 0,     // red
            0, 1, 0, 0, 0,     // green
            0, 0, 1, 0, 0,     // blue
            0, 0, 0, 1, 0      // alpha
    };

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size. A view that has not
     * been laid out has width or height 0, and Bitmap.createBitmap then throws.
     */
    public static Bitmap captureView(View view)
    {
        Bitmap mapBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mapBitmap);
        Drawable viewBgDrawable = view.getBackground();
        if (viewBgDrawable != null)
        {
            viewBgDrawable.draw(canvas);
        } else
        {
            // Without a background, the canvas is filled white first, so areas the view leaves
            // transparent come out white in the bitmap and in any PNG saved from it.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return mapBitmap;
    }

    /**
     * bannerPlatform chooses the loader: "1" loadFbBanner, "2" loadAdmobBanner, "3"
     * loadAdmanagerBanner, "4" showBanner. Any exception, including a missing rlay_ad view or a
     * malformed colour string, is logged and swallowed.
     */
    public static void loadBanner(final Activity activity, final String bannerSize)
    {

        try
        {
            // Ads are loaded only when the flag is exactly 1; any other value hides the ad
            // container.
            if (AdConfig.getAdsEnabled() == 1)
            {
                // Both banner retry counters restart from zero on each call.
                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;
                if (AdManager.bannerPlatform != null)
                {
                    if (AdManager.bannerPlatform.equals("1"))
                    {
                        AdManager.loadFbBanner(activity, bannerSize);
                    } else if (AdManager.bannerPlatform.equals("2"))
                    {
                        AdManager.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), bannerSize);
                    } else if (AdManager.bannerPlatform.equals("3"))
                    {
                        AdManager.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), bannerSize);
                    } else if (AdManager.bannerPlatform.equals("4"))
                    {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        AdManager.bannerRefreshPending = true;
                        AdManager.showBanner(activity, bannerSize);
                    }
                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
                }
                // The container colour is applied even when bannerPlatform is null.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
            } else
            {
                // With ads off, the container is removed from the layout rather than left blank.
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e)
        {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Opens an image picker with request code 1; onActivityResult stores the returned URI and
     * starts the square crop.
     */
    public void pickImage()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
     * row. With no cursor it falls back to the URI's own path. With an empty cursor, moveToFirst
     * returns false and getString throws, and the finally block still closes the cursor.
     */
    public String getPathFromUri(Uri uri)
    {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null)
        {
            return uri.getPath();
        } else
        {
            try
            {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(idx);
            } finally
            {
                cursor.close();
            }
        }
    }

    /**
     * Sets up the frame strip: API clients, views, the first page request for the selected
     * category, a horizontal layout manager, endless scrolling and item taps. It must run after
     * setContentView because it looks up views. loadQuotes needs quoteApi and both lists, and
     * these are created here just before the first call.
     */
    public final void initFrameList()
    {
        downloadApi = new ApiClient(this);

        frameList = findViewById(R.id.recyclerViewFrame);
        loadingBar = findViewById(R.id.pb_cat1);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);
        retryButton = findViewById(R.id.btn_empty_try);
        quoteApi = new ApiClient(this);

        items = new ArrayList<>();
        loadedItems = new ArrayList<>();

        // Every page request in this screen uses this action and the category key, so changing it
        // changes which list the strip shows.
        quoteAction = "get_image_quotes_cat_id4";
        // Reset so the first request always asks for page 1.
        pageNumber = 1;
        catId = FrameConfig.selectedCategoryId;
        Log.e("##PC_catid", catId);
        loadQuotes(quoteAction, "" + catId);


        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        frameList.setLayoutManager(linearLayoutManager);

        // loads the next page shortly after the list scrolls to its end
        scrollListener = new EndlessScrollListener(linearLayoutManager)
        {
            @Override
            public void onLoadMore(int page, int totalItemsCount)
            {
                try
                {
                    if (!noMoreData)
                    {
                        final int page1 = page;
                        // new Handler() binds to this thread's looper, so the request starts 100
                        // ms later on the same thread. isLoading is set inside the runnable, so
                        // from the first extra page onward refreshAdapter keeps the existing
                        // adapter and only notifies it.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                isLoading = true;
                                // The listener's page argument replaces the value loadQuotes
                                // incremented, so the page fetched next depends on how
                                // EndlessScrollListener counts pages.
                                pageNumber = page1;
                                Log.e("cartiddd", String.valueOf(pageNumber));
                                loadQuotes(quoteAction, "" + catId);
                            }
                        }, 100);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };

        frameList.addOnScrollListener(scrollListener);

        // Taps are matched to positions in items, which holds every delivered page in display
        // order.
        frameList.addOnItemTouchListener(new AppConstants.RecyclerItemClickListener(this, frameList, new AppConstants.RecyclerItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, final int position)
            {
                // currentFrameUrl, the frame bindViews loads, is stored here only for an unlocked
                // frame; a locked one stores it after its ad. A lock flag of "on" opens a preview
                // that applies the frame after an ad; any other flag, or none, applies it at once.
                if (!"on".equals(items.get(position).getLockFlag())) FrameConfig.currentFrameUrl = items.get(position).getImageUrl();
                if (items.get(position).getLockFlag() != null)
                {
                    if (items.get(position).getLockFlag().equals("on"))
                    {
                        final String previewUrl;
                        previewUrl = items.get(position).getPreviewUrl();
                        // selectedFrameId is the id downloadFrame sends when the user saves.
                        AppConstants.selectedFrameId = items.get(position).getId();
                        showImagePreview(host, position, previewUrl);
                    } else
                    {
                        AppConstants.selectedFrameId = items.get(position).getId();
                        // Glide loads the frame asynchronously into frameImage, showing the
                        // placeholder until it arrives.
                        Glide.with(Billboard_EditActivity.this).load(items.get(position).getImageUrl()).placeholder(R.drawable.billboard_loader_landscap3).into(frameImage);
                    }
                } else
                {
                    AppConstants.selectedFrameId = items.get(position).getId();
                    Glide.with(Billboard_EditActivity.this).load(items.get(position).getImageUrl()).placeholder(R.drawable.billboard_loader_landscap3).into(frameImage);
                }
            }

            @Override
            public void onItemLongClick(View view, int position)
            {

            }
        }));
    }

    /**
     * Reports a frame download to the server by sending the "get_quotes_download4" request with
     * the frame id; the reply is only logged. Offline, nothing is sent and nothing is shown. Both
     * save options of the watermark dialog call it with AppConstants.selectedFrameId.
     */
    public final void downloadFrame(final String frameId)
    {
        if (downloadApi.isOnline())
        {
            new CategoryLoadTask(new LoadListener()
            {
                @Override
                public void onStart()
                {

                }

                @Override
                public void onResult(String status, String errorCode, String message, ArrayList<QuoteItem> quoteList, int totalCount)
                {
                    Log.e("####iiiiddd", frameId);
                }
            }, downloadApi.buildRequest("get_quotes_download4", 0, frameId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", null))
                    .execute();
        }
    }

    /**
     * Shows a borderless, transparent dialog with the preview of the frame at position. Its show
     * button hands the dialog and position to ShowImageClickListener, which runs a rewarded ad and
     * then applies the frame; the cancel button only closes the dialog. The dialog is shown only
     * while the activity is not finishing, so no window is added to a closing activity.
     */
    public final void showImagePreview(final Activity activity, final int position, final String previewUrl)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.billboard_dialog_videoshow1);

        ImageView previewImage = dialog.findViewById(R.id.adimshow);
        ImageView showImages = dialog.findViewById(R.id.showim);
        ImageView cancelImages = dialog.findViewById(R.id.cancle_dialog);

        // The preview image is read from items again at position, so position must still index the
        // same frame.
        Glide.with(activity)
                .load(items.get(position).getPreviewUrl())
                .placeholder(R.drawable.billboard_loader_landscap1)
                .into(previewImage);

        showImages.setOnClickListener(new ShowImageClickListener(this, activity, dialog, position));
        cancelImages.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        if (activity != null && !activity.isFinishing())
        {
            dialog.show();
        }
    }

    /**
     * Fetches page pageNumber of category ckey; offline, it shows the no-internet message instead.
     * Status "1" with error code "-2" shows a server error, "-1" an unauthorised-access dialog, and
     * anything else counts as data. Any status other than "1" shows the generic server error.
     */
    public final void loadQuotes(final String quoteAction, final String ckey)
    {
        if (quoteApi.isOnline())
        {
            Log.e("#3load22", "" + quoteAction + '-' + ckey);
            // pageNumber is read when this call is made, so the request asks for whatever page the
            // field holds now; the category key and app language go with it.
            QuoteRequest quoteRequest = quoteApi.buildRequest(quoteAction, pageNumber, "", "", "", ckey, "", "", "", "", "", "", "", "", "", AppConstants.ConfigKeys.getLanguage(), "", null);

            new CategoryLoadTask(new LoadListener()
            {
                @SuppressLint("LongLogTag")
                @Override
                public void onStart()
                {
                    // Only the first load, with nothing shown yet, replaces the list with the
                    // spinner; later pages keep the visible frames in place while they load.
                    if (items.size() == 0)
                    {
                        Log.e("PC_arrayList1", "1111111111111");

                        items.clear();
                        loadedItems.clear();
                        frameList.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.VISIBLE);
                        Log.e("PC_arrayList1.size() == 0", "2222222222222");
                    }
                }

                @Override
                public void onResult(String status, String errorCode, String response, ArrayList<QuoteItem> quoteList, int totalCount)
                {

                    Log.e("success", status);
                    if (status.equals("1"))
                    {
                        if (!errorCode.equals("-1") && !errorCode.equals("-2"))
                        {
                            if (quoteList.size() == 0)
                            {
                                noMoreData = true;
                                try
                                {
                                    if (startPage == 0)
                                    {
                                    }
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                onNoData(true, getString(R.string.err_no_quotes_found));
                            } else
                            {
                                // Both lists receive the page, so items and loadedItems stay the
                                // same length and order.
                                loadedItems.addAll(quoteList);
                                for (int i = 0; i < quoteList.size(); i++)
                                {
                                    items.add(quoteList.get(i));
                                }

                                Log.e("#3subb", "" + items.size());
                                // Example: a first page of 20 frames raises pageNumber from 1 to
                                // 2, so the next call asks for page 2.
                                ++pageNumber;

                                Log.e("cleaRRRRRR", String.valueOf(items));
                                refreshAdapter();
                            }
                        } else
                        {
                            if (errorCode.equals("-2"))
                            {
                                quoteApi.showServerError(response);

                            } else
                            {
                                quoteApi.showErrorDialog(getString(R.string.error_unauth_access), response);

                            }
                        }
                    } else
                    {
                        showError(true, getString(R.string.err_server));
                    }
                    // The spinner is hidden after every reply, whatever its status.
                    loadingBar.setVisibility(View.GONE);
                }
            }, quoteRequest).execute();
        } else
        {
            // showError keeps frames that are already loaded visible, so going offline before a
            // later page leaves the strip as it was.
            showError(true, getString(R.string.err_internet_not_conn));
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * While isLoading is false, each delivery builds a new FrameAdapter and shows the list. After
     * paging starts, only notifyDataSetChanged() is called, and only if an adapter already exists.
     */
    @SuppressLint("LongLogTag")
    public final void refreshAdapter()
    {
        // The second item is logged only when at least two exist, so index 1 is valid.
        if (items.size() > 1)
        {
            Log.e("#3subb121212121212", "" + items.get(1).getImageUrl());
        }
        try
        {
            Log.e("#3isScrolllll", "" + isLoading);
            if (!isLoading)
            {
                Log.e("#PC_arrayList1111111111111", String.valueOf(items));
                // A fresh adapter receives both lists; later pages are added to these same list
                // objects, so notifyDataSetChanged is enough to show them.
                frameAdapter = new FrameAdapter(this, items, loadedItems);
                frameList.setAdapter(frameAdapter);
                frameList.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                frameAdapter.notifyDataSetChanged();
            } else
            {
                if (frameAdapter != null)
                {
                    frameAdapter.notifyDataSetChanged();
                }
            }
        } catch (IndexOutOfBoundsException ie)
        {
            ie.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * With loadError true and frames already listed, only the empty view is hidden, so a failed
     * later page keeps the visible strip. Otherwise the message replaces the list: for example, an
     * offline first load with no items shows the no-internet text and hides the list.
     */
    public final void showError(Boolean loadError, String error)
    {
        if (loadError && items.size() > 0)
        {
            emptyLayout.setVisibility(View.GONE);
        } else
        {
            System.out.println("xxxxxxxxxxxxxxx");
            emptyText.setText(error);
            emptyLayout.setVisibility(View.VISIBLE);
            frameList.setVisibility(View.GONE);
        }
    }

    public final void onNoData(Boolean loadError, String error)
    {

    }

    @Override
    public void onPause()
    {
        // The banners are static in AdManager and either may never have been created, so each is
        // checked for null before it is paused.
        if (AdManager.admobBanner != null)
        {
            AdManager.admobBanner.pause();
        }
        if (AdManager.admanagerBanner != null)
        {
            AdManager.admanagerBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Resumes the same static banners that onPause paused, each only if it exists.
        if (AdManager.admobBanner != null)
        {
            AdManager.admobBanner.resume();
        }
        if (AdManager.admanagerBanner != null)
        {
            AdManager.admanagerBanner.resume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        // Destroys the static banners and the native ad; because they are shared fields, they are
        // released here together with this activity.
        if (AdManager.admobBanner != null)
        {
            AdManager.admobBanner.destroy();
        }
        if (AdManager.admanagerBanner != null)
        {
            AdManager.admanagerBanner.destroy();
        }
        if (AdManager.admanagerNativeAd != null)
        {
            AdManager.admanagerNativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Captures frameMain and writes it as a PNG into a folder named after the app inside the
     * public Pictures directory, then asks the media scanner to index it. If the write fails, a
     * toast is shown and the method returns before the share screen is started.
     */
    public final void saveImage()
    {
        Bitmap bitmap = captureView(frameMain);

        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(picturesDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));

        // If the folder can't be created, the FileOutputStream below throws, and the save stops with
        // a toast.
        file.mkdirs();
        // The name comes from the current time to the second, so two saves within the same second
        // get the same name, and FileOutputStream truncates and overwrites the earlier file.
        String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File myFile = new File(file, filename);
        myFile.renameTo(myFile);

        Activity activity = Billboard_EditActivity.this;


        // fileUrl is the same location as a file: URL for the scan broadcast; savedPath is the
        // plain path.
        String fileUrl = "file://" + picturesDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + filename;
        savedPath = picturesDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + filename;
        Log.e("uri", "" + savedPath);

        try (FileOutputStream out = new FileOutputStream(myFile))
        {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // Both the scanner connection and the legacy scan broadcast are requested for the same
            // file, with MIME type image/png given to the scanner.
            MediaScannerConnection.scanFile(activity, new String[]{
                            myFile.getPath()},
                    new String[]{"image/png"},
                    null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(fileUrl))));
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The share screen opens only once the picture is written.
        startActivity(new Intent(host, Billboard_ShareActivity.class));


    }

    /**
     * Brightness slider: every progress change, whether from the user or from code, redraws
     * mainImage from the snapshot in old.
     */
    private class OnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
    {

        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser)
        {

            // applyBrightness subtracts 255, so the channel offset is progress minus 105: progress
            // 105 leaves colours unchanged, 0 darkens by 105 and 255 brightens by 150.
            mainImage.setImageBitmap(applyBrightness(value + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }

    }

    /**
     * Returns a new bitmap of old's size and config with pro minus 255 added to each of red, green
     * and blue. old must have been captured by opening the brightness tool first, or
     * old.getWidth() throws a NullPointerException.
     */
    public final Bitmap applyBrightness(int pro)
    {


        float value = pro - 255;
        // Indices 4, 9 and 14 are the constant terms of the red, green and blue rows. Example:
        // with an offset of -105, a red value of 200 becomes 95; results are clamped to 0 to 255.
        colorMatrix[4] = value;
        colorMatrix[9] = value;
        colorMatrix[14] = value;
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                colorMatrix);
        Log.e("asdsda", String.valueOf(old));
        Bitmap mBitmap = Bitmap.createBitmap(old.getWidth(), old.getHeight(),
                old.getConfig());// create a mutable mBitmap
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        // Drawing old through the filtered paint fills the new bitmap while old itself is not
        // changed, so it stays the base for the next slider move.
        canvas.drawBitmap(old, 0, 0, paint);

        return mBitmap;
    }

    /**
     * Fills the effect strip with 18 entries and maps each tap to the matching ImageFilters
     * effect. Every effect takes filterImage, which holds the cropped photo, as its input, and its
     * result is shown in mainImage.
     */
    public final void setupEffectList()
    {

        for (int i = 0; i < 18; i++)
        {
            effectItems.add(R.mipmap.ic_launcher);
        }
        effectAdapter = new EffectAdapter(this, effectItems);
        effectList.setAdapter(effectAdapter);
        effectList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {

                // The adapter marks the tapped entry before the effect runs; notifyDataSetChanged
                // redraws the strip with the new selection.
                effectAdapter.setSelectedPosition(position);
                effectAdapter.notifyDataSetChanged();

                // Position n calls ImageFilters.applyEffect n, so position 3 runs applyEffect3;
                // with 18 entries the strip offers positions 0 to 17.
                if (position == 0)
                {
                    Bitmap bitmap = ImageFilters.applyEffect0(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 1)
                {
                    Bitmap bitmap = ImageFilters.applyEffect1(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 2)
                {
                    Bitmap bitmap = ImageFilters.applyEffect2(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 3)
                {
                    Bitmap bitmap = ImageFilters.applyEffect3(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 4)
                {
                    Bitmap bitmap = ImageFilters.applyEffect4(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 5)
                {
                    Bitmap bitmap = ImageFilters.applyEffect5(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 6)
                {
                    Bitmap bitmap = ImageFilters.applyEffect6(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 7)
                {
                    Bitmap bitmap = ImageFilters.applyEffect7(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 8)
                {
                    Bitmap bitmap = ImageFilters.applyEffect8(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 9)
                {
                    Bitmap bitmap = ImageFilters.applyEffect9(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 10)
                {
                    Bitmap bitmap = ImageFilters.applyEffect10(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 11)
                {
                    Bitmap bitmap = ImageFilters.applyEffect11(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 12)
                {
                    Bitmap bitmap = ImageFilters.applyEffect12(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 13)
                {
                    Bitmap bitmap = ImageFilters.applyEffect13(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 14)
                {
                    Bitmap bitmap = ImageFilters.applyEffect14(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 15)
                {
                    Bitmap bitmap = ImageFilters.applyEffect15(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 16)
                {
                    Bitmap bitmap = ImageFilters.applyEffect16(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 17)
                {
                    Bitmap bitmap = ImageFilters.applyEffect17(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                } else if (position == 18)
                {
                    Bitmap bitmap = ImageFilters.applyEffect18(filterImage);
                    filterImage.invalidate();
                    mainImage.setImageBitmap(bitmap);
                }

            }
        });
    }

    /**
     * Second slider: it only records progress in effectValue, and nothing is redrawn when it
     * moves.
     */
    private class onSeekBarChangeListener1 implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            effectValue = progress;

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
    }

    /**
     * Builds a two-option chooser. ActivityHelper.prepare runs for either choice before it is
     * acted on; the library option opens the picker, and cancel closes the dialog. Choices are
     * matched by their label text, so renaming an option needs the same change in both places.
     */
    public final void showImageChooser()
    {
        final CharSequence[] options = {
                "Choose from Library",
                "Cancel"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {

                ActivityHelper.prepare(Billboard_EditActivity.this);

                if (options[item].equals("Choose from Library"))
                {
                    pickImage();
                } else if (options[item].equals("Cancel"))
                {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Crops imageUri to a 1:1 square with guidelines shown; the result comes back to
     * onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. imageUri must already be
     * set, and the picker result sets it just before calling this.
     */
    public final void startCrop()
    {
        Log.e("cropppp", "asdfsdf");
        CropImage.activity(imageUri).setAspectRatio(1, 1).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    /**
     * Shows the save dialog with the frameMain capture in dialogBitmap. Add shows the watermark
     * and saves at once. No hides the watermark and saves only after a rewarded ad finishes.
     * Cancel hides the watermark and saves nothing. Any exception while the dialog is built is
     * printed and swallowed.
     */
    public void showWatermarkDialog(final Activity activity)
    {
        try
        {

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.billboard_dialog_watermark_new);
            final ImageView adImage = dialog.findViewById(R.id.awimg);
            final ImageView rightImage = dialog.findViewById(R.id.rwimg);
            final RelativeLayout adLayout = dialog.findViewById(R.id.relad);

            adImage.setImageBitmap(dialogBitmap);
            rightImage.setImageBitmap(dialogBitmap);

            Handler handler = new Handler();
            // Sizes are zero until the dialog is laid out, so copying rightImage's width and
            // height to adLayout waits 500 ms; show is called later in this method.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rightImage.getWidth(), rightImage.getHeight());
                    adLayout.setLayoutParams(params);
                    Log.e("handler_done", "asdfsdfsdf");
                }
            }, 500);

            dialog.findViewById(R.id.cancledialog).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Cancel saves nothing and leaves the sticker view locked.
                    watermarkLayout.setVisibility(View.GONE);
                    if (activity != null && !activity.isFinishing())
                    {
                        dialog.dismiss();
                    }

                }
            });

            dialog.findViewById(R.id.svadd).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The download report is sent before the capture and save, and the save does
                    // not wait for its reply.
                    downloadFrame(AppConstants.selectedFrameId);

                    // The watermark is made visible before frameMain is captured and saved, and
                    // the save finishes before the dialog closes.
                    watermarkLayout.setVisibility(View.VISIBLE);
                    snapshotBitmap = captureView(frameMain);
                    saveImage();
                    if (activity != null && !activity.isFinishing())
                    {
                        dialog.dismiss();
                    }
                }
            });

            dialog.findViewById(R.id.svno).setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Unlike the add option, this path hides the watermark and defers the save to
                    // the ad callback, so nothing is written until the rewarded ad reports it has
                    // finished.
                    watermarkLayout.setVisibility(View.GONE);
                    snapshotBitmap = captureView(frameMain);
                    downloadFrame(AppConstants.selectedFrameId);
                    AdManager.showRewardedAd(Billboard_EditActivity.this, new AdManager.AdCallback()
                    {
                        @Override
                        public void onFinished()
                        {
                            if (activity != null && !activity.isFinishing())
                            {
                                dialog.dismiss();
                            }
                            saveImage();

                        }
                    });
                }
            });

            // Copies the window's current attributes and widens the dialog to the screen width;
            // setAttributes is applied after show.
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(dialog.getWindow().getAttributes());
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (!isFinishing())
            {
                dialog.show();
            }
            dialog.getWindow().setAttributes(wlp);
            // This overrides the earlier setCancelable(true), so touches outside no longer close
            // the dialog and only its buttons can.
            dialog.setCancelable(false);
            // consume every key so the dialog cannot be dismissed with back
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                return true;
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Locks the sticker view, captures frameMain into dialogBitmap, then opens the watermark
     * dialog, which shows that capture. The lock comes first so the capture is taken with sticker
     * editing stopped.
     */
    public final void prepareAndShowWatermark()
    {
        stickerView.setLocked(true);
        dialogBitmap = captureView(frameMain);
        showWatermarkDialog(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 is the gallery pick, 2 and 112233 add
        // Billboard_sticker.stickerDrawable, 3 crops the current imageUri, and 123 adds the text
        // sticker in pendingSticker. Results other than RESULT_OK are ignored here.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    // A null intent makes getData throw; the exception is swallowed, so no crop
                    // starts.
                    try
                    {
                        imageUri = data.getData();
                        startCrop();
                    } catch (Exception ignored)
                    {
                    }
                    break;
                case 2:
                    addStickerFromDrawable();
                    break;
                case 3:
                    startCrop();
                    break;

                case 112233:
                {
                    if (Billboard_sticker.stickerDrawable != null)
                    {
                        addStickerFromDrawable();
                    }
                    break;
                }
                case 123:
                {
                    if (pendingSticker != null)
                    {
                        stickerView.addSticker(pendingSticker);
                    }
                    break;
                }
            }
        }


        // The crop result is handled outside the switch because its own result code may be the
        // cropper's error code rather than RESULT_OK.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK)
            {

                imagePath = getPathFromUri(result.getUri());

                // Mode 100 sends the crop down the sticker path once: it is reset to 0 first, so
                // the next crop goes down the photo path. The sticker path decodes loadedBitmap,
                // sets ImageState.resultMode to 100 and adds the current
                // Billboard_sticker.stickerDrawable as a sticker.
                if (ImageState.requestMode == 100)
                {

                    ImageState.requestMode = 0;

                    loadedBitmap = BitmapFactory.decodeFile(imagePath);
                    ImageState.resultMode = 100;
                    addStickerFromDrawable();
                } else
                {

                    // Otherwise the cropped file becomes editBitmap and is shown in both
                    // filterImage, which the effects read, and mainImage. If decoding fails,
                    // editBitmap is null, nothing is shown, and the brightness and filter tools
                    // keep refusing to open.
                    editBitmap = BitmapFactory.decodeFile(imagePath);
                    if (editBitmap != null)
                    {
                        filterImage.setImageBitmap(editBitmap);
                        mainImage.setImageBitmap(editBitmap);
                        // ImageTouchListener replaces the touch handler that bindViews set on
                        // mainImage, so after a photo loads, touches go to it instead of locking
                        // the stickers.
                        mainImage.setOnTouchListener(new ImageTouchListener());
                    }

                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
            {
                result.getError();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v)
    {
        // Each tool branch resets the six toolbar icons to their outline images and gives its own
        // button the filled one, so the filled icon marks the tool in use.
        int id = v.getId();
        if (id == R.id.iv_back)
        {
            onBackPressed();
        } else if (id == R.id.gallary)
        {
            // The footer, effect, brightness and frame panels are hidden before the chooser opens.
            footerLayout.setVisibility(View.GONE);
            effectLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            frameListLayout.setVisibility(View.GONE);
            galleryButton.setImageResource(R.drawable.billboard_fill_gallary);
            stickerButton.setImageResource(R.drawable.billboard_sticker);
            brightnessButton.setImageResource(R.drawable.billboard_brightness);
            textButton.setImageResource(R.drawable.billboard_text);
            filterButton.setImageResource(R.drawable.billboard_effect);
            frameButton.setImageResource(R.drawable.billboard_frame);
            showImageChooser();

        } else if (id == R.id.style)
        {

            // The style, colour and size branches each show one of template1Layout, templateLayout
            // and sizeLayout and hide the other two and the frame list.
            templateLayout.setVisibility(View.GONE);
            frameListLayout.setVisibility(View.GONE);
            template1Layout.setVisibility(View.VISIBLE);
            sizeLayout.setVisibility(View.GONE);

        } else if (id == R.id.color)
        {
            templateLayout.setVisibility(View.VISIBLE);
            frameListLayout.setVisibility(View.GONE);
            template1Layout.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.GONE);

        } else if (id == R.id.size)
        {
            sizeLayout.setVisibility(View.VISIBLE);
            frameListLayout.setVisibility(View.GONE);
            templateLayout.setVisibility(View.GONE);
            template1Layout.setVisibility(View.GONE);

        } else if (id == R.id.sticker)
        {

            footerLayout.setVisibility(View.GONE);
            galleryButton.setImageResource(R.drawable.billboard_gallary);
            stickerButton.setImageResource(R.drawable.billboard_fill_sticker);
            brightnessButton.setImageResource(R.drawable.billboard_brightness);
            textButton.setImageResource(R.drawable.billboard_text);
            filterButton.setImageResource(R.drawable.billboard_effect);
            frameButton.setImageResource(R.drawable.billboard_frame);
            frameListLayout.setVisibility(View.GONE);
            // The sticker category screen returns under 112233, where onActivityResult adds
            // Billboard_sticker.stickerDrawable if it is set.
            startActivityForResult(new Intent(getApplicationContext(), Billboard_cat_sticker.class), 112233);

        } else if (id == R.id.frame)
        {
            galleryButton.setImageResource(R.drawable.billboard_gallary);
            stickerButton.setImageResource(R.drawable.billboard_sticker);
            brightnessButton.setImageResource(R.drawable.billboard_brightness);
            textButton.setImageResource(R.drawable.billboard_text);
            filterButton.setImageResource(R.drawable.billboard_effect);
            frameButton.setImageResource(R.drawable.billboard_fill_frame);

            // Showing the frame list hides the effect and brightness panels.
            effectLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            frameListLayout.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_text)
        {
            galleryButton.setImageResource(R.drawable.billboard_gallary);
            stickerButton.setImageResource(R.drawable.billboard_sticker);
            brightnessButton.setImageResource(R.drawable.billboard_brightness);
            textButton.setImageResource(R.drawable.billboard_fill_text);
            filterButton.setImageResource(R.drawable.billboard_effect);
            frameButton.setImageResource(R.drawable.billboard_frame);

            footerLayout.setVisibility(View.GONE);

            // The text screen returns under 123, where onActivityResult adds pendingSticker if it
            // is set.
            startActivityForResult(new Intent(getApplicationContext(), Billboard_TextStickerActivity.class), 123);

        } else if (id == R.id.iv_brightness)
        {

            // mainImage is captured before the panel opens and becomes the base that
            // applyBrightness draws from. It is captured even when no photo is loaded. Reopening
            // the tool captures the current, already adjusted image, so a new adjustment builds on
            // the earlier one.
            old = captureView(mainImage);
            Log.e("#oldBitmap", String.valueOf(old));
            galleryButton.setImageResource(R.drawable.billboard_gallary);
            stickerButton.setImageResource(R.drawable.billboard_sticker);
            brightnessButton.setImageResource(R.drawable.billboard_fill_brightness);
            textButton.setImageResource(R.drawable.billboard_text);
            filterButton.setImageResource(R.drawable.billboard_effect);
            frameButton.setImageResource(R.drawable.billboard_frame);

            footerLayout.setVisibility(View.GONE);
            frameListLayout.setVisibility(View.GONE);
            if (editBitmap != null)
            {
                // The panel opens only once a cropped photo is loaded.
                brightnessLayout.setVisibility(View.VISIBLE);
                effectLayout.setVisibility(View.GONE);
            } else
            {
                Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.iv_filter)
        {
            galleryButton.setImageResource(R.drawable.billboard_gallary);
            stickerButton.setImageResource(R.drawable.billboard_sticker);
            brightnessButton.setImageResource(R.drawable.billboard_brightness);
            textButton.setImageResource(R.drawable.billboard_text);
            filterButton.setImageResource(R.drawable.billboard_fill_effect);
            frameButton.setImageResource(R.drawable.billboard_frame);
            footerLayout.setVisibility(View.GONE);
            if (editBitmap != null)
            {
                effectLayout.setVisibility(View.VISIBLE);
                brightnessLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);

            } else
            {
                Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_save)
        {
            // Saving starts with the watermark dialog; the file is written only after a choice is
            // made in it.
            prepareAndShowWatermark();
        }
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle savedInstanceState)
    {
        // Sets the layout, starts ads only when a connection exists, builds the frame strip and
        // binds views, then wires the sticker view and picks the temp file location. initFrameList
        // and bindViews both need setContentView to have run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billboard_edit_activity);


        // Offline, neither ad call runs, so loadBanner neither loads nor hides the banner
        // container.
        if (AdUtils.isConnected(this))
        {
            AdManager.loadPlatforms(this);
            loadBanner(this, "50");
        }

        initFrameList();
        bindViews();

        stickerView = findViewById(R.id.flystickerview);

        stickerParent = findViewById(R.id.cdd);
        stickerArea = findViewById(R.id.ba);
        // Taps on the two surrounding layouts lock the sticker view, and a tap on the sticker view
        // unlocks it, so tapping outside ends sticker editing.
        stickerArea.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                stickerView.setLocked(true);
            }
        });

        stickerParent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                stickerView.setLocked(true);
            }
        });

        // Starts unlocked so stickers can be edited at once, with constraining switched on.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                stickerView.setLocked(false);
                stickerView.setConstrained(true);
            }
        });
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener()
        {
            @Override
            public void onStickerAdded(StickerBase sticker)
            {
            }

            @Override
            public void onStickerClicked(StickerBase sticker)
            {

            }

            @Override
            public void onStickerDeleted(StickerBase sticker)
            {

            }

            @Override
            public void onStickerDragFinished(StickerBase sticker)
            {

            }

            @Override
            public void onStickerTouchedDown(StickerBase sticker)
            {

            }

            @Override
            public void onStickerZoomFinished(StickerBase sticker)
            {

            }

            @Override
            public void onStickerFlipped(StickerBase sticker)
            {
            }
        });

        // "mounted" is the value of Environment.MEDIA_MOUNTED; when storage is not mounted, the
        // temp file goes to internal storage instead.
        if ("mounted".equals(Environment.getExternalStorageState()))
        {
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else
        {
            tempFile = new File(getFilesDir(), "temp_photo.jpg");
        }

    }

    /**
     * Adds Billboard_sticker.stickerDrawable as a new ImageSticker, and adds nothing when it is
     * null. Each call adds another sticker, so two calls with the same drawable show two stickers.
     */
    public final void addStickerFromDrawable()
    {
        BitmapDrawable drawable = Billboard_sticker.stickerDrawable;
        if (drawable != null)
        {
            stickerView.addSticker(new ImageSticker(drawable));
        }
    }

    /**
     * Looks up the editor views, registers this activity as the click listener for the toolbar
     * buttons, loads the frame from FrameConfig.currentFrameUrl and wires both seek bars and the
     * effect strip. It runs after initFrameList in onCreate.
     */
    public final void bindViews()
    {
        frameMain = findViewById(R.id.farme_main);
        watermarkLayout = findViewById(R.id.addwatermark);
        footerLayout = findViewById(R.id.footer1);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);
        galleryButton = findViewById(R.id.gallary);
        galleryButton.setOnClickListener(this);
        stickerButton = findViewById(R.id.sticker);
        stickerButton.setOnClickListener(this);
        textButton = findViewById(R.id.iv_text);
        textButton.setOnClickListener(this);
        filterButton = findViewById(R.id.iv_filter);
        filterButton.setOnClickListener(this);
        sizeButton = findViewById(R.id.size);
        sizeButton.setOnClickListener(this);
        colorButton = findViewById(R.id.color);
        colorButton.setOnClickListener(this);
        styleButton = findViewById(R.id.style);
        styleButton.setOnClickListener(this);
        gravityButton = findViewById(R.id.gravity);
        gravityButton.setOnClickListener(this);
        frameButton = findViewById(R.id.frame);
        frameButton.setOnClickListener(this);
        gravityText = findViewById(R.id.txtgrevity);
        brightnessButton = findViewById(R.id.iv_brightness);
        brightnessButton.setOnClickListener(this);
        brightnessLayout = findViewById(R.id.ll_brightness);
        sizeLayout = findViewById(R.id.ll_size);
        mainImage = findViewById(R.id.rlmain);
        // Until a crop installs ImageTouchListener, any touch on the photo locks the stickers and
        // is consumed by returning true.
        mainImage.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                Toast.makeText(host, "sdfsf", Toast.LENGTH_SHORT).show();
                stickerView.setLocked(true);
                return true;
            }
        });
        frameImage = findViewById(R.id.frameimg);

        filterImage = findViewById(R.id.filterimg);

        brightnessSeek = (SeekBar) findViewById(R.id.seek_bright);
        effectSeek = (SeekBar) findViewById(R.id.seek_bright1);


        effectLayout = findViewById(R.id.ll_effect);
        effectList = findViewById(R.id.hlv_effect);
        templateLayout = findViewById(R.id.lltemplete);
        template1Layout = findViewById(R.id.lltemplete1);
        frameListLayout = findViewById(R.id.lltemplete3);

        Intent intent = getIntent();
        dataType = intent.getIntExtra("data", 1);
        Log.println(Log.ASSERT, "poss", dataType + "new");

        // Whatever URL FrameConfig.currentFrameUrl holds when the screen opens is shown as the
        // first frame; later frame taps replace it.
        Glide.with(this).load(FrameConfig.currentFrameUrl).placeholder(R.drawable.billboard_loader_landscap3).into(frameImage);
        setupBrightnessSeek();

        views = new ArrayList<>();
        footerLayout.setVisibility(View.GONE);

        setupEffectSeek();
        // setupEffectList needs effectList, found above, before it sets the adapter.
        setupEffectList();
    }

    public final void setupEffectSeek()
    {
        // The second seek bar only records its value in effectValue.
        effectSeek.setOnSeekBarChangeListener(new onSeekBarChangeListener1());
    }


    public final void setupBrightnessSeek()
    {
        // The brightness slider redraws mainImage from old on every change, so old must be
        // captured before the slider moves.
        brightnessSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener());

    }


}
