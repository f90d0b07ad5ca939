/*
 * Horizontal, single-row AdapterView that scrolls by its own offset instead of using a scroller.
 * It holds one child per adapter item, refilled through fillChildren whenever the adapter is set
 * or reports a change. onMeasure and onLayout place the children side by side, shifted left by
 * scrollOffset. dispatchTouchEvent changes that offset on drags and turns short touches into item
 * clicks. The offset is clamped only during layout, so it can briefly be out of range between a
 * drag and the next layout pass.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_other;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's items out in one row. A sideways drag scrolls it; a tap on an
 * item reports it through the OnItemClickListener.
 */
public class Billboard_HorizontalListView extends AdapterView<ListAdapter>
{
    public ListAdapter adapter;
    /**
     * How far the row is shifted left, in pixels. It is reset to 0 by setAdapter and clamped to
     * the scrollable range in onLayout.
     */
    public int scrollOffset;
    /**
     * downX is where the current touch began and decides when the slop is passed; lastX is the
     * previous move position and gives each scroll step.
     */
    public float downX, lastX;
    public boolean dragging;
    /**
     * Distance a finger may move before a touch counts as a drag, from the system's
     * ViewConfiguration for this context.
     */
    public final int touchSlop;

    /**
     * Both a data change and an invalidation rebuild the children the same way, through
     * fillChildren.
     */
    public DataSetObserver observer = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            fillChildren();
        }

        @Override
        public void onInvalidated()
        {
            fillChildren();
        }
    };

    public Billboard_HorizontalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter()
    {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter)
    {
        if (adapter != null)
        {
            // The observer is taken off the old adapter first, so changes to the old adapter no
            // longer rebuild this view.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        scrollOffset = 0;
        // All children are dropped, so views from the old adapter are never offered as convert
        // views to the new one.
        removeAllViewsInLayout();
        if (adapter != null)
        {
            adapter.registerDataSetObserver(observer);
        }
        fillChildren();
    }

    /**
     * Binds one child per adapter item, reusing the children already there as convert views.
     */
    public void fillChildren()
    {
        // Child i is offered as the convert view for item i, so the child order always matches
        // adapter positions, which the tap code relies on.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++)
        {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old, this);
            // If the adapter returned a different view, the old one is removed and the new one
            // inserted at the same index i. Without explicit layout params a child gets
            // wrap-content width and match-parent height.
            if (child != old)
            {
                if (old != null)
                {
                    removeViewInLayout(old);
                }
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, i, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            }
        }
        // Surplus children are trimmed from the end. For example, with 5 children and a count of
        // 3, the two views from index 3 on are removed.
        if (getChildCount() > count)
        {
            removeViewsInLayout(count, getChildCount() - count);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView()
    {
        // No item is ever selected, so this returns null and setSelection below does nothing.
        return null;
    }

    @Override
    public void setSelection(int position)
    {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Width is measured unspecified, so each child takes its natural width and the row can
            // be wider than the view; height is limited by this view's spec minus its vertical
            // padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The view's own height is the tallest child plus padding, fitted to the height spec; its
        // width comes from the width spec alone.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
        // maxOffset is how far the content overhangs the visible width. Example: three children of
        // 200 px in a 400 px view without padding give 600 − 400 = 200.
        int maxOffset = Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset));
        // Children are placed left to right, starting scrollOffset pixels left of the padding
        // edge, so a larger offset shows later items.
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * The list takes every touch itself: a drag past the touch slop scrolls the row, anything
     * shorter is a tap on the item under the finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only once the finger is more than touchSlop away from where it
                // went down; until then, moves change nothing.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop)
                {
                    dragging = true;
                }
                if (dragging)
                {
                    // A finger moving left makes the offset grow. Example: lastX 300 and x 280 add
                    // 20 px, and onLayout clamps the new offset.
                    scrollOffset += (int) (lastX - event.getX());
                    lastX = event.getX();
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging)
                {
                    for (int i = 0; i < getChildCount(); i++)
                    {
                        View child = getChildAt(i);
                        // The tap's x and the child bounds are both in this view's coordinates and
                        // already include the scroll shift, so the child under the finger is found
                        // directly.
                        if (event.getX() >= child.getLeft() && event.getX() < child.getRight())
                        {
                            performItemClick(child, i, adapter.getItemId(i));
                            break;
                        }
                    }
                }
                break;
        }
        // Events are never passed on to the children, so the children themselves never receive
        // touches.
        return true;
    }
}
