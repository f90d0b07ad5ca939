/*
 * Configures FrameAdapter with the sticker item layout and a square placeholder drawable, and
 * passes it the sticker list.
 */
package unnamed;

import android.app.Activity;

import com.ralladex.photo.frame.BillboardPhotoFrame.R;

import java.util.ArrayList;

/** One sticker picture per item, on a square placeholder until it loads. */
public class StickerAdapter extends FrameAdapter {

    public StickerAdapter(Activity activity, ArrayList<QuoteItem> stickers, ArrayList<QuoteItem> newStickers) {
        super(activity, stickers, R.layout.billboard_item_sticker, R.drawable.billboard_sqr_loader);
    }
}
