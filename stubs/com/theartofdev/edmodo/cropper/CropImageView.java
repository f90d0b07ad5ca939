// Stands in for the image cropper library's CropImageView: shows the picture with the crop window
// (the centre region of the chosen aspect ratio) marked, and cuts that region out. Nested: CropResult,
// the crop result; Guidelines, the guidelines setting.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

public class CropImageView extends View {

    /** Guidelines: the rule-of-thirds lines inside the crop window. */
    public enum Guidelines {
        OFF, ON
    }

    /** A crop result: getUri() the cropped picture's address, getError() the error when cropping failed. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private int aspectX, aspectY;
    private Guidelines guidelines = Guidelines.ON;

    public CropImageView(Context context) {
        super(context);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImage(Bitmap bitmap, int aspectX, int aspectY, Guidelines guidelines) {
        this.bitmap = bitmap;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.guidelines = guidelines;
        invalidate();
    }

    /** The largest centred region with the aspect ratio, in picture pixels (the whole picture without one). */
    public Rect getCropRect() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (aspectX <= 0 || aspectY <= 0) return new Rect(0, 0, w, h);
        int cw = w, ch = (int) ((long) w * aspectY / aspectX);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * aspectX / aspectY);
        }
        return new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
    }

    public Bitmap getCroppedImage() {
        Rect r = getCropRect();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2, top = (getHeight() - bitmap.getHeight() * scale) / 2;
        RectF shown = new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, shown, paint);
        Rect r = getCropRect();
        RectF win = new RectF(left + r.left * scale, top + r.top * scale, left + r.right * scale, top + r.bottom * scale);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(shown.left, shown.top, shown.right, win.top, paint);
        canvas.drawRect(shown.left, win.bottom, shown.right, shown.bottom, paint);
        canvas.drawRect(shown.left, win.top, win.left, win.bottom, paint);
        canvas.drawRect(win.right, win.top, shown.right, win.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(win, paint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = win.left + win.width() * i / 3, y = win.top + win.height() * i / 3;
                canvas.drawLine(x, win.top, x, win.bottom, paint);
                canvas.drawLine(win.left, y, win.right, y, paint);
            }
        }
    }
}
