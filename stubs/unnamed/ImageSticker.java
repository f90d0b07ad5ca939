// Stands in for the sticker view library's DrawableSticker: a sticker that shows a drawable at its own size.
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class ImageSticker extends StickerBase {
    private final Drawable drawable;

    public ImageSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // Unlike DrawableSticker, applies no sticker matrix before drawing.
        drawable.draw(canvas);
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
