/*
 * Lets the user type text, pick an alignment, and pick a font, text color and background from
 * three horizontal lists, then turns the text into a StickerItem for Billboard_EditActivity. Each
 * pick updates the EditText preview at once and is stored in a field (textAlign, typeface,
 * textColor, bgIndex). doneAction reads only those fields. Font, color and background picks are
 * refused with a toast while the text is empty. Banner ads load in onCreate when the device is
 * connected, and the lifecycle methods pause, resume and destroy the banner objects kept in static
 * AdManager fields.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.io.File;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.ColorAdapter;
import unnamed.ColorSource;
import unnamed.BgAdapter;
import unnamed.DrawableLoader;
import unnamed.FontAdapter;
import unnamed.StickerItem;
import unnamed.TextData;

// Billboard_TextStickerActivity: text sticker editor for the billboard
// - FontAdapter.Listener: font selected for the text
// - ColorAdapter.Listener: text color selected
// - BgAdapter.Listener: background frame selected
public class Billboard_TextStickerActivity extends BaseActivity implements FontAdapter.Listener,
        ColorAdapter.Listener, BgAdapter.Listener {

    /**
     * Zero means no color has been picked, and doneAction then uses black; a picked color whose
     * int value is 0 is also treated this way.
     */
    public int textColor = 0;
    /**
     * doneAction creates a new StickerItem only when this is 0; for any other value it reuses the
     * sticker field, which must already hold one.
     */
    public int stickerState = 0;// 0 for another sticker
    /**
     * Zero makes doneAction use the default billboard_sd drawable, not entry 0 of the background
     * list.
     */
    public int bgIndex = 0;

    public Activity context = this;
    public EditText editText;
    public StickerItem sticker;

    public ImageView alignLeft;
    public ImageView alignRight;
    public ImageView alignCenter;
    public Layout.Alignment textAlign = Layout.Alignment.ALIGN_CENTER;

    /**
     * Stays null until a font is picked; doneAction then leaves the sticker's font unchanged.
     */
    public Typeface typeface = null;
    public RecyclerView fontList;
    public FontAdapter fontAdapter;
    public RecyclerView colorList;
    public ColorAdapter colorAdapter;
    public RecyclerView bgList;
    public BgAdapter bgAdapter;

    /**
     * Uses findViewById throughout, so it must run after setContentView, as onCreate does.
     */
    public final void initViews() {

        findViewById(R.id.action_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneAction();
            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        editText = findViewById(R.id.editText);

        alignRight = findViewById(R.id.right);
        alignLeft = findViewById(R.id.left);
        alignCenter = findViewById(R.id.center);

        // Each alignment button sets both the live preview gravity and the textAlign that
        // doneAction passes to the sticker.
        alignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 6 has no named Gravity constant; the text falls back to normal (left) alignment
                editText.setGravity(6);
                textAlign = Layout.Alignment.ALIGN_NORMAL;
            }
        });

        alignCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setGravity(Gravity.CENTER_HORIZONTAL);
                textAlign = Layout.Alignment.ALIGN_CENTER;
            }
        });

        alignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setGravity(Gravity.RIGHT);
                // ALIGN_OPPOSITE lays out against the trailing edge, which is the right side for
                // left-to-right text.
                textAlign = Layout.Alignment.ALIGN_OPPOSITE;
            }
        });

        fontList = findViewById(R.id.recyclerViewFont);
        fontList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each font entry supplies the file name that applyFont loads from assets by list
        // position.
        fontAdapter = new FontAdapter(context, TextData.getFonts());
        fontList.setAdapter(fontAdapter);


        colorList = findViewById(R.id.recyclerViewColor);
        colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(context, new ColorSource());
        colorList.setAdapter(colorAdapter);


        bgList = findViewById(R.id.recyclerViewBG);
        bgList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Uses the same TextData.getBackgrounds() list as applyBackground and doneAction, so an
        // adapter position means the same drawable in all three.
        bgAdapter = new BgAdapter(context, TextData.getBackgrounds());
        bgList.setAdapter(bgAdapter);

    }

    public final void doneAction() {

        // With empty text nothing is built, but the sticker field is still published and the
        // screen finishes with RESULT_OK.
        if (!editText.getText().toString().equals("")) {

            if (stickerState == 0) sticker = new StickerItem(context);

            // For example, bgIndex 3 loads the drawable at getBackgrounds().get(3), while bgIndex
            // 0 loads billboard_sd.
            if (bgIndex != 0)
                sticker.setDrawable(DrawableLoader.load(context, TextData.getBackgrounds().get(bgIndex)));//frame
            else
                sticker.setDrawable(DrawableLoader.load(context, R.drawable.billboard_sd));//frame

            sticker.setText(editText.getText().toString());//text
            // The alignment last picked with the buttons, centered by default.
            sticker.setTextAlign(textAlign);

            if (typeface != null)
                sticker.setTypeface(typeface);//font

            if (textColor != 0)
                sticker.setTextColor(textColor);//text color
            else
                sticker.setTextColor(Color.BLACK);//text color
            // refresh runs once, after every property has been set.
            sticker.refresh();

        }
        // The sticker goes to Billboard_EditActivity through a static field rather than the result
        // Intent, and it is set before finish() so the field already holds it when the result
        // comes back.
        Billboard_EditActivity.pendingSticker = sticker;
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onColorSelected(int color) {
        applyTextColor(color);
    }

    @Override
    public void onFontSelected(int position) {
        applyFont(position);
    }

    @Override
    public void onBgSelected(int position) {
        applyBackground(position);
    }

    /**
     * The typeface is built from the asset path "fontfile" + separator + the file name at that
     * position, and a new Typeface is created on every pick.
     */
    public final void applyFont(int position) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(context, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            Typeface customfont = Typeface.createFromAsset(context.getAssets(), "fontfile" +
                    File.separator + TextData.getFonts().get(position).getFileName());
            editText.setTypeface(customfont);
            typeface = customfont;
        }
    }

    /**
     * color holds the picked color value itself, not a list index.
     */
    public final void applyTextColor(int color) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(context, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            editText.setTextColor(color);
            textColor = color;
        }
    }

    /**
     * Stores the list position, not the resource id, and doneAction looks the drawable up again
     * from that position.
     */
    public final void applyBackground(int pos) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(context, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            editText.setBackgroundResource(TextData.getBackgrounds().get(pos));
            bgIndex = pos;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.billboard_mrg_text_activity);

        // Ads load only with a connection, while initViews runs either way, so the editor works
        // offline.
        if (AdUtils.isConnected(context)) {
            AdManager.loadPlatforms(this);

            showBannerAd(this, "100");

        }
        initViews();

    }


    @Override
    public void onPause() {
        // Banners are static and shared, so this screen pauses them whichever screen created them.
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

    @Override
    public void onDestroy() {
        // Frees the shared static ad objects; the fields keep their references after destroy.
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


    /**
     * The caller's layout must contain rlay_ad. bannerSize is passed unchanged to whichever loader
     * runs.
     */
    public static void showBannerAd(final Activity context, String bannerSize) {
        try {
            if (AdConfig.getAdsEnabled() == 1) {
                // Both retry counters restart at zero on each call.
                AdManager.admobBannerRetries = 0;
                AdManager.admanagerBannerRetries = 0;

                // the platform code picks which ad network serves the banner
                if (AdManager.bannerPlatform != null) {
                    if (AdManager.bannerPlatform.equals("1")) {
                        AdManager.loadFbBanner(context, bannerSize);

                    } else if (AdManager.bannerPlatform.equals("2")) {
                        AdManager.loadAdmobBanner(context, AdConfig.getAdmobBannerId(), bannerSize);


                    } else if (AdManager.bannerPlatform.equals("3")) {
                        AdManager.loadAdmanagerBanner(context, AdConfig.getAdManagerBannerId(), bannerSize);


                    } else if (AdManager.bannerPlatform.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdManager.bannerPlatform));
                        // The pending-refresh flag is set before showBanner is called.
                        AdManager.bannerRefreshPending = true;
                        AdManager.showBanner(context, bannerSize);
                    }
                    context.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));
                }

                context.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBackgroundColor()));

            } else {
                // When ads are disabled (any value other than 1), the banner container is hidden
                // instead.
                context.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }
}
