// Stands in for androidx.recyclerview's GridLayoutManager: rows (or columns) of spanCount cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL, spanCount);
    }

    /** reverseLayout is ignored. */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(orientation, spanCount);
    }
}
