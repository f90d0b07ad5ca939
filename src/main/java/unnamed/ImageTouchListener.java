/*
 * Pans and pinch-zooms an ImageView by rewriting its image matrix on every touch event.
 * ACTION_DOWN copies the view's current matrix into both working matrices and starts a drag. A
 * second finger, if it is far enough from the first, takes a new snapshot and switches to zoom.
 * Each move rebuilds the matrix from the snapshot, so the offset or scale is measured from the
 * start of the gesture and does not add up event by event.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves and zooms the picture of the ImageView it is set on: one finger drags it, two fingers
 * pinch-zoom it about their midpoint. Each touch starts from the matrix the view draws with now
 * (switching it to the MATRIX scale type), so the picture does not jump.
 */
public class ImageTouchListener implements View.OnTouchListener {

    public static final int NONE = 0, DRAG = 1, ZOOM = 2;

    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public PointF start = new PointF();
    public PointF mid = new PointF();
    public float startDistance;
    public int mode = NONE;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(view.getImageMatrix());
                view.setScaleType(ImageView.ScaleType.MATRIX);
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers closer than 10 pixels keep the previous mode. This also keeps the later
                // scale division away from a zero or tiny start distance.
                if (startDistance > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    // Example: fingers 40 apart at pointer-down and 80 apart now give a scale of 2
                    // about the saved midpoint.
                    float scale = distance(event) / startDistance;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, and the finger left on the screen moves
                // nothing until a new ACTION_DOWN.
                mode = NONE;
                break;
        }
        view.setImageMatrix(matrix);
        return true;
    }

    public static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
