/*
 * CategoryLoadTask calls onStart on the calling thread before sending and onResult later on the
 * main thread, with success "0" and empty lists if the request failed.
 */
package unnamed;

import java.util.ArrayList;

/** Receives a category list request: onStart before it goes out, onResult with the answer. */
public interface CategoryCallback {
    void onStart();

    void onResult(String success, String errorCode, String message, ArrayList<CategoryItem> categories,
                  ArrayList<CategoryItem> subCategories);
}
