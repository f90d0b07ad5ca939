/*
 * Callback contract: onStart signals that a load began, and onResult delivers status, error code,
 * message, items and total.
 */
package unnamed;

import java.util.ArrayList;

/** Receives a paged list request (frames, stickers) or a download count: the page's items and the total. */
public interface LoadListener {
    void onStart();

    void onResult(String success, String errorCode, String message, ArrayList<QuoteItem> items, int total);
}
