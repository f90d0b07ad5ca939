// Stands in for androidx.recyclerview's LinearLayoutManager: a one-column (or one-row) list layout.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /** Items in a row or column; reversed layouts are not supported (reverseLayout is ignored). */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, 1);
    }

    LinearLayoutManager(int orientation, int spanCount) {
        super(orientation, spanCount, false);
    }

    public int findLastVisibleItemPosition() {
        return view == null ? RecyclerView.NO_POSITION : view.visibleRange()[1];
    }
}
