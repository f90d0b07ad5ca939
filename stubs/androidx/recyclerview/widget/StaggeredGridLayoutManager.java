// Stands in for androidx.recyclerview's StaggeredGridLayoutManager: each item goes to the shortest column.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(orientation, spanCount, true);
    }
}
