// Stands in for the sticker view library's TextSticker: a text drawn over a drawable frame; refresh()
// fits the text into the frame by shrinking its size until it fits.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class StickerItem extends StickerBase {
    private static final int DEFAULT_SIZE = 300;

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float minTextSize, maxTextSize;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public StickerItem(Context context) {
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        minTextSize = 6 * sp;
        maxTextSize = 32 * sp;
        paint.setColor(Color.BLACK);
        paint.setTextSize(maxTextSize);
    }

    public StickerItem setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public StickerItem setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public StickerItem setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public StickerItem setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public StickerItem setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** Lays the text out inside the frame (less a margin), at the largest size from 32sp down to 6sp that fits its height. */
    public StickerItem refresh() {
        int margin = getWidth() / 10;
        int width = Math.max(1, getWidth() - 2 * margin), height = getHeight() - 2 * margin;
        float size = maxTextSize;
        do {
            paint.setTextSize(size);
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
            size -= 1;
        } while (layout.getHeight() > height && size >= minTextSize);
        if (drawable != null) drawable.setBounds(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) drawable.draw(canvas);
        if (layout == null) refresh();
        canvas.save();
        canvas.translate((getWidth() - layout.getWidth()) / 2f, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
    }

    @Override
    public int getHeight() {
        return drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
    }
}
