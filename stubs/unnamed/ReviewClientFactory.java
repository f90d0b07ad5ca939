// Stand-in for Play in-app review's client factory (see ReviewClient).
package unnamed;

import android.content.Context;

public final class ReviewClientFactory {
    private ReviewClientFactory() {}

    public static ReviewClient create(Context context) {
        return new ReviewClient();
    }
}
