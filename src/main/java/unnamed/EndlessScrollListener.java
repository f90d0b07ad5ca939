/*
 * Works on any list with a LinearLayoutManager; subclasses supply onLoadMore. Its page and count
 * state lives only in this listener and is never reset, so a list that is cleared and refilled
 * needs a new listener.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list shows one of its last items. The screen loads page 1
 * itself, so the first request is for page 2; no further request goes out until the list has
 * grown, so each page is asked for once and an empty page ends the asking.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Load-ahead distance: the next page is asked for when the last visible row is within 4 rows
     * of the end.
     */
    private static final int VISIBLE_THRESHOLD = 4;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private int previousTotal = 0;
    /**
     * Starting as true makes the first scroll only record the size of page 1 instead of asking for
     * more.
     */
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // Growth of the list is taken as the end of the last load; until the count rises, no new
        // page is asked for.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With 20 rows and row 16 the last visible, 16 + 4 >= 20 holds, so page 2 is asked for
        // with a count of 20; if row 15 is last, 19 < 20 and nothing happens.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
