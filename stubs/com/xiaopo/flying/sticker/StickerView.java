// Stands in for the sticker view library's StickerView: a FrameLayout that draws its stickers over its
// children. A finger drags the sticker it lands on; a tap selects it. addSticker adds one, centred;
// setLocked turns sticker touches and the selection outline off; setConstrained keeps a dragged
// sticker's centre inside the view.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerBase;

/**
 * Only one finger is tracked: a second finger does not zoom or rotate the sticker, as it does in
 * the library's StickerView.
 */
public class StickerView extends FrameLayout {

    /** Sticker events. This view fires added, clicked, drag finished and touched down; deleted, zoom finished and flipped belong to controls it does not have. */
    public interface OnStickerOperationListener {
        void onStickerAdded(StickerBase sticker);

        void onStickerClicked(StickerBase sticker);

        void onStickerDeleted(StickerBase sticker);

        void onStickerDragFinished(StickerBase sticker);

        void onStickerTouchedDown(StickerBase sticker);

        void onStickerZoomFinished(StickerBase sticker);

        void onStickerFlipped(StickerBase sticker);
    }

    private final List<StickerBase> stickers = new ArrayList<>();
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private StickerBase current, touched;
    private boolean locked, constrained, moved;
    private float downX, downY, lastX, lastY;
    private OnStickerOperationListener listener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        outline.setColor(0xFF2196F3);
    }

    /** Adds the sticker centred on the view, scaled down if it is larger than the view, and makes it current. */
    public void addSticker(StickerBase sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float scale = getWidth() > 0 && getHeight() > 0 ? Math.min(1f, Math.min(getWidth() / w, getHeight() / h)) : 1f;
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (listener != null) listener.onStickerAdded(sticker);
    }

    /** Locked: stickers ignore touches and no outline marks the current one. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** Constrained: a dragged sticker's centre stays inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerBase sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.getMatrix());
            sticker.draw(canvas);
            canvas.restore();
        }
        if (!locked && current != null) canvas.drawRect(current.getMappedBound(), outline);
    }

    private StickerBase stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) if (stickers.get(i).contains(x, y)) return stickers.get(i);
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !locked && e.getActionMasked() == MotionEvent.ACTION_DOWN && stickerAt(e.getX(), e.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) return super.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touched = stickerAt(e.getX(), e.getY());
            // A touch beside every sticker goes on to the views beneath.
            if (touched == null) return false;
            current = touched;
            downX = lastX = e.getX();
            downY = lastY = e.getY();
            moved = false;
            invalidate();
            if (listener != null) listener.onStickerTouchedDown(touched);
            return true;
        }
        if (touched == null) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) moved = true;
                if (moved) {
                    float dx = e.getX() - lastX, dy = e.getY() - lastY;
                    if (constrained) {
                        RectF bound = touched.getMappedBound();
                        dx = Math.max(-bound.centerX(), Math.min(getWidth() - bound.centerX(), dx));
                        dy = Math.max(-bound.centerY(), Math.min(getHeight() - bound.centerY(), dy));
                    }
                    touched.getMatrix().postTranslate(dx, dy);
                    lastX = e.getX();
                    lastY = e.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    if (moved) listener.onStickerDragFinished(touched);
                    else listener.onStickerClicked(touched);
                }
                touched = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                touched = null;
                break;
        }
        return true;
    }
}
