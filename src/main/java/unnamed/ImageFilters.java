/*
 * Every effect goes through apply, which redraws the source bitmap through a ColorMatrix. scale
 * builds the common diagonal case, and some effects chain two matrices with postConcat. Android
 * clamps each output channel to 0 to 255, which the effects below rely on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * The editor's colour effects. Each one draws the picture of the given ImageView (a bitmap
 * drawable) into a new bitmap through its own 4x5 colour matrix and returns it; the view is left
 * as it is.
 */
public class ImageFilters {

    /**
     * The view must hold a BitmapDrawable, otherwise the cast throws a ClassCastException; the
     * result is a new ARGB_8888 bitmap of the same size, and the source is only read.
     */
    public static Bitmap apply(ImageView view, ColorMatrix matrix) {
        Bitmap source = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /**
     * The values are 20 floats in four rows, R, G, B and A, each row holding four weights and an
     * offset on the 0 to 255 scale.
     */
    public static Bitmap apply(ImageView view, float... values) {
        return apply(view, new ColorMatrix(values));
    }

    /**
     * A value of 0 gives grey, 1 leaves the colours unchanged, and values above 1 strengthen the
     * colours.
     */
    public static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    /** Scales R, G and B by the given factors and then adds the offset to each. */
    public static Bitmap scale(ImageView view, float r, float g, float b, float offset) {
        // The alpha row is 0, 0, 0, 1, 0, so transparency is kept.
        return apply(view, r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0);
    }

    /** Grey from the luminance of each pixel. */
    public static Bitmap applyEffect0(ImageView view) {
        return apply(view, saturation(0));
    }

    /** Sepia. */
    public static Bitmap applyEffect1(ImageView view) {
        // White comes out as R 344 clamped to 255, G 307 clamped to 255 and B 239, which gives the
        // warm tint.
        return apply(view, 0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Negative. */
    public static Bitmap applyEffect2(ImageView view) {
        // Each channel becomes 255 minus its value, so 200 becomes 55.
        return scale(view, -1, -1, -1, 255);
    }

    /** Warm: more red, less blue. */
    public static Bitmap applyEffect3(ImageView view) {
        return scale(view, 1.2f, 1.05f, 0.8f, 0);
    }

    /** Cool: less red, more blue. */
    public static Bitmap applyEffect4(ImageView view) {
        return scale(view, 0.8f, 1.05f, 1.25f, 0);
    }

    /** More contrast around mid grey. */
    public static Bitmap applyEffect5(ImageView view) {
        // Mid grey keeps its value, since 128 times 1.6 minus 77 is about 128, while 200 becomes
        // 243 and 40 becomes 0.
        return scale(view, 1.6f, 1.6f, 1.6f, -77);
    }

    /** Faded: less contrast, lifted shadows. */
    public static Bitmap applyEffect6(ImageView view) {
        // Black becomes 70 and white becomes 223, which narrows the range.
        return scale(view, 0.6f, 0.6f, 0.6f, 70);
    }

    /** Vivid: doubled saturation. */
    public static Bitmap applyEffect7(ImageView view) {
        return apply(view, saturation(2));
    }

    /** Vintage: half the colour with a yellow cast. */
    public static Bitmap applyEffect8(ImageView view) {
        ColorMatrix matrix = saturation(0.5f);
        // postConcat applies the tint after the desaturation, so white becomes R 255 (clamped), G
        // 237 and B 178.
        matrix.postConcat(new ColorMatrix(new float[]{0.9f, 0, 0, 0, 30, 0, 0.85f, 0, 0, 20, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1, 0}));
        return apply(view, matrix);
    }

    /** Red tint. */
    public static Bitmap applyEffect9(ImageView view) {
        return scale(view, 1, 0.6f, 0.6f, 0);
    }

    /** Green tint. */
    public static Bitmap applyEffect10(ImageView view) {
        return scale(view, 0.6f, 1, 0.6f, 0);
    }

    /** Blue tint. */
    public static Bitmap applyEffect11(ImageView view) {
        return scale(view, 0.6f, 0.6f, 1, 0);
    }

    /** Hard black and white: grey with strong contrast. */
    public static Bitmap applyEffect12(ImageView view) {
        ColorMatrix matrix = saturation(0);
        // After greying, 128 becomes 130, anything at or below 76 becomes black, and anything from
        // 178 up becomes white.
        matrix.postConcat(new ColorMatrix(new float[]{2.5f, 0, 0, 0, -190, 0, 2.5f, 0, 0, -190, 0, 0, 2.5f, 0, -190, 0, 0, 0, 1, 0}));
        return apply(view, matrix);
    }

    /** Channels swapped: red and blue trade places. */
    public static Bitmap applyEffect13(ImageView view) {
        return apply(view, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Brighter. */
    public static Bitmap applyEffect14(ImageView view) {
        // The offset is added, so 200 becomes 255 after clamping.
        return scale(view, 1, 1, 1, 60);
    }

    /** Darker. */
    public static Bitmap applyEffect15(ImageView view) {
        return scale(view, 0.55f, 0.55f, 0.55f, 0);
    }

    /** Purple cast. */
    public static Bitmap applyEffect16(ImageView view) {
        return scale(view, 1.1f, 0.7f, 1.2f, 10);
    }

    /** Polaroid-like colour shift. */
    public static Bitmap applyEffect17(ImageView view) {
        // Each row adds up to about 1.31, so a grey of 100 becomes about 131 while the colours
        // drift apart.
        return apply(view, 1.438f, -0.062f, -0.062f, 0, 0, -0.122f, 1.378f, -0.122f, 0, 0, -0.016f, -0.016f, 1.483f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Muted: a little colour left. */
    public static Bitmap applyEffect18(ImageView view) {
        // Keeps 30 percent of the colour, on the same scale as saturation.
        return apply(view, saturation(0.3f));
    }
}
