/*
 * Runs one request on a new thread and returns the result on the main thread to exactly one of two
 * receivers. The constructor that is used decides both how each "data" entry is parsed
 * (CategoryItem or QuoteItem) and which receiver is called. The sequence is: onStart immediately,
 * then send and parse in the background, then one onResult posted to the main looper. Each call of
 * execute starts its own thread and sends again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends one backend request off the main thread and hands the answer back on the main thread: to a
 * CategoryCallback as categories, or to a LoadListener as the page's items and the total. A request that
 * fails (no server, no answer, a broken answer) comes back with success "0" and empty lists.
 */
public class CategoryLoadTask {

    private final CategoryCallback categoryCallback;
    private final LoadListener loadListener;
    private final QuoteRequest request;

    /**
     * Exactly one of the two receivers is non-null; which one selects how every branch below
     * behaves.
     */
    public CategoryLoadTask(CategoryCallback categoryCallback, QuoteRequest request) {
        this.categoryCallback = categoryCallback;
        this.loadListener = null;
        this.request = request;
    }

    public CategoryLoadTask(LoadListener loadListener, QuoteRequest request) {
        this.categoryCallback = null;
        this.loadListener = loadListener;
        this.request = request;
    }

    public void execute(String... params) {
        // This runs on the caller's thread before the request goes out, so a loader can be shown
        // before any result can arrive.
        if (categoryCallback != null) categoryCallback.onStart();
        else loadListener.onStart();
        // The network call would block the main thread, so it runs on a new plain thread.
        new Thread(this::load).start();
    }

    private void load() {
        // These defaults are what the receiver gets if an exception cuts the try block short;
        // errorCode and total are assigned only after the loop, so they stay empty and 0 on
        // failure.
        String success = "0", errorCode = "", message;
        ArrayList<CategoryItem> categories = new ArrayList<>();
        ArrayList<QuoteItem> items = new ArrayList<>();
        int total = 0;
        try {
            JSONObject answer = new JSONObject(request.send());
            JSONArray data = answer.optJSONArray("data");
            // An answer without a "data" array gives empty lists but still succeeds.
            for (int i = 0; data != null && i < data.length(); i++) {
                if (categoryCallback != null) categories.add(new CategoryItem(data.getJSONObject(i)));
                else items.add(new QuoteItem(data.getJSONObject(i)));
            }
            total = answer.optInt("total");
            errorCode = answer.optString("error_code");
            message = answer.optString("message");
            // The success value is whatever the server sent; a missing key gives optString's
            // default, not "0".
            success = answer.optString("success");
        } catch (Exception e) {
            message = e.toString();
            // Entries parsed before a failing one would otherwise be delivered; for example, if
            // the third of five entries is not an object, the two already parsed are discarded.
            categories.clear();
            items.clear();
        }
        // The lambda can only capture effectively final values, so the results are copied into
        // final locals.
        final String s = success, code = errorCode, msg = message;
        final int count = total;
        // Posting to the main looper lets receivers update views directly.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Sub-categories always arrive as a new empty list.
            if (categoryCallback != null) categoryCallback.onResult(s, code, msg, categories, new ArrayList<>());
            else loadListener.onResult(s, code, msg, items, count);
        });
    }
}
