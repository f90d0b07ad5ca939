// Stands in for androidx.recyclerview's RecyclerView: a scrolling list that creates and binds a view
// for every adapter item and lays them out as its layout manager says (linear, grid, staggered).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0, VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Rebinds every item and creates or drops views for a changed item count. */
        public final void notifyDataSetChanged() {
            if (view != null) view.dataChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Orientation, span count and placement rule of a list; the list itself does the layout. */
    public abstract static class LayoutManager {
        public static final int HORIZONTAL = 0, VERTICAL = 1;
        final int orientation, spanCount;
        final boolean staggered;
        RecyclerView view;

        LayoutManager(int orientation, int spanCount, boolean staggered) {
            this.orientation = orientation;
            this.spanCount = Math.max(1, spanCount);
            this.staggered = staggered;
        }

        public int getItemCount() {
            return view == null || view.adapter == null ? 0 : view.adapter.getItemCount();
        }
    }

    public abstract static class ItemAnimator {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private boolean dirty, dragging;
    private int contentExtent, lastFirst = NO_POSITION, lastLast = NO_POSITION;
    private float lastX, lastY;
    private final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.view = null;
        this.adapter = adapter;
        if (adapter != null) adapter.view = this;
        holders.clear();
        removeAllViews();
        scrollTo(0, 0);
        dataChanged();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout != null) layout.view = this;
        this.layout = layout;
        scrollTo(0, 0);
        requestLayout();
    }

    /** Items change without animation. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    void dataChanged() {
        dirty = true;
        requestLayout();
        invalidate();
    }

    private boolean vertical() {
        return layout == null || layout.orientation == VERTICAL;
    }

    /** Creates views for new positions and binds every position, reusing the views it has. */
    @SuppressWarnings("unchecked")
    private void populate() {
        if (!dirty) return;
        dirty = false;
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) removeViewInLayout(holders.remove(holders.size() - 1).itemView);
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // The view type is always 0 here, whereas AndroidX passes the adapter's
                // getItemViewType for the position.
                ViewHolder created = adapter.onCreateViewHolder(this, 0);
                holders.add(created);
                ViewGroup.LayoutParams lp = created.itemView.getLayoutParams();
                addViewInLayout(created.itemView, i, lp == null ? generateDefaultLayoutParams() : lp, true);
            }
            ViewHolder holder = holders.get(i);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            ViewGroup.LayoutParams bound = holder.itemView.getLayoutParams();
            if (!checkLayoutParams(bound)) holder.itemView.setLayoutParams(generateLayoutParams(bound));
        }
    }

    private static int mainSpec(int dim, int viewport) {
        if (dim >= 0) return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        if (dim == LayoutParams.MATCH_PARENT && viewport > 0) return MeasureSpec.makeMeasureSpec(viewport, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        populate();
        boolean v = vertical();
        int spans = layout == null ? 1 : layout.spanCount;
        int crossSpec = v ? widthSpec : heightSpec, mainSpec = v ? heightSpec : widthSpec;
        int crossPad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cell = (MeasureSpec.getSize(crossSpec) - crossPad) / spans;
        int viewport = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(mainSpec) - mainPad;
        int maxCross = 0;
        for (ViewHolder h : holders) {
            View child = h.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cm = v ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mm = v ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int cs = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, cell), MeasureSpec.getMode(crossSpec)), cm, v ? lp.width : lp.height);
            int ms = mainSpec(v ? lp.height : lp.width, viewport - mm);
            if (v) child.measure(cs, ms);
            else child.measure(ms, cs);
            maxCross = Math.max(maxCross, (v ? child.getMeasuredWidth() : child.getMeasuredHeight()) + cm);
        }
        int cross = resolveSize(maxCross * spans + crossPad, crossSpec);
        int main = resolveSize(place(cross - crossPad, false) + mainPad, mainSpec);
        setMeasuredDimension(v ? cross : main, v ? main : cross);
    }

    /** Places the items along the main axis (rows of a grid, or the shortest column when staggered); returns the content length. */
    private int place(int crossSize, boolean apply) {
        boolean v = vertical();
        int spans = layout == null ? 1 : layout.spanCount;
        boolean staggered = layout != null && layout.staggered;
        int cell = Math.max(0, crossSize / spans);
        int[] ends = new int[spans];
        int rowStart = 0, rowEnd = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = holders.get(i).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int col = i % spans, start;
            if (staggered) {
                for (int c = 0; c < spans; c++) if (ends[c] < ends[col]) col = c;
                start = ends[col];
            } else {
                if (col == 0) rowStart = rowEnd;
                start = rowStart;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int end = start + (v ? h + lp.topMargin + lp.bottomMargin : w + lp.leftMargin + lp.rightMargin);
            ends[col] = end;
            rowEnd = Math.max(rowEnd, end);
            if (apply) {
                int l = v ? getPaddingLeft() + col * cell + lp.leftMargin : getPaddingLeft() + start + lp.leftMargin;
                int t = v ? getPaddingTop() + start + lp.topMargin : getPaddingTop() + col * cell + lp.topMargin;
                child.layout(l, t, l + w, t + h);
            }
        }
        return rowEnd;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        populate();
        boolean v = vertical();
        int cross = v ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        contentExtent = place(cross, true) + (v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        scrollTo(getScrollX(), getScrollY());
        int[] range = visibleRange();
        if (range[0] != lastFirst || range[1] != lastLast) {
            lastFirst = range[0];
            lastLast = range[1];
            for (OnScrollListener s : new ArrayList<>(scrollListeners)) s.onScrolled(this, 0, 0);
        }
    }

    /**
     * Clamps and scrolls to the absolute position, unlike AndroidX's RecyclerView, where scrollTo
     * is not supported and only logs a warning; scrollBy comes through here too.
     */
    @Override
    public void scrollTo(int x, int y) {
        int max = Math.max(0, contentExtent - (vertical() ? getHeight() : getWidth()));
        int nx = vertical() ? 0 : Math.max(0, Math.min(x, max)), ny = vertical() ? Math.max(0, Math.min(y, max)) : 0;
        int dx = nx - getScrollX(), dy = ny - getScrollY();
        if (dx == 0 && dy == 0) return;
        super.scrollTo(nx, ny);
        int[] range = visibleRange();
        lastFirst = range[0];
        lastLast = range[1];
        for (OnScrollListener s : new ArrayList<>(scrollListeners)) s.onScrolled(this, dx, dy);
    }

    /** First and last adapter positions of items that show in the viewport, or NO_POSITION twice. */
    int[] visibleRange() {
        int first = NO_POSITION, last = NO_POSITION;
        int from = vertical() ? getScrollY() : getScrollX(), to = from + (vertical() ? getHeight() : getWidth());
        for (int i = 0; i < holders.size(); i++) {
            View c = holders.get(i).itemView;
            int s = vertical() ? c.getTop() : c.getLeft(), e = vertical() ? c.getBottom() : c.getRight();
            if (e > from && s < to && e > s) {
                if (first == NO_POSITION) first = i;
                last = i;
            }
        }
        return new int[]{first, last};
    }

    /** The item view under a point given in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        float cx = x + getScrollX(), cy = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (c.getVisibility() == VISIBLE && cx >= c.getLeft() + tx && cx < c.getRight() + tx && cy >= c.getTop() + ty && cy < c.getBottom() + ty)
                return c;
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : holders) if (h.itemView == child) return h.position;
        return NO_POSITION;
    }

    /** Shows the event to the item touch listeners; true when one of them takes it. */
    private boolean dispatchItemTouch(MotionEvent e) {
        for (OnItemTouchListener l : new ArrayList<>(touchListeners)) if (l.onInterceptTouchEvent(this, e)) return true;
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return dispatchItemTouch(e) || drag(e);
    }

    /** Events that no item view took; the listeners saw the down already in onInterceptTouchEvent. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Events after the down go to the listeners' onInterceptTouchEvent again, whereas AndroidX
        // sends them to the onTouchEvent of the listener that intercepted.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN && dispatchItemTouch(e)) return true;
        drag(e);
        return true;
    }

    /** Follows a finger along the main axis; returns true once it has moved past the touch slop. */
    private boolean drag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float d = vertical() ? lastY - e.getY() : lastX - e.getX();
                if (!dragging && Math.abs(d) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    for (OnScrollListener s : new ArrayList<>(scrollListeners)) s.onScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    int step = (int) d;
                    scrollBy(vertical() ? 0 : step, vertical() ? step : 0);
                    if (vertical()) lastY -= step;
                    else lastX -= step;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the state goes straight to idle, with no fling and never
                // SCROLL_STATE_SETTLING, unlike AndroidX.
                if (dragging) for (OnScrollListener s : new ArrayList<>(scrollListeners)) s.onScrollStateChanged(this, SCROLL_STATE_IDLE);
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return vertical() ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
