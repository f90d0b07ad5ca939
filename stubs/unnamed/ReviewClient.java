// Stand-in for Play in-app review. This device has no store app, so requestReview fails unless a test sets
// storeInstalled; the review card the store would show is not drawn.
package unnamed;

import android.app.Activity;

public class ReviewClient {
    /** Set only by tests. */
    public static boolean storeInstalled = false;

    public PendingTask<ReviewData> requestReview() {
        PendingTask<ReviewData> task = new PendingTask<>();
        if (storeInstalled) task.succeed(new ReviewData());
        else task.fail(new IllegalStateException("no Play Store on this device"));
        return task;
    }

    public PendingTask<Void> launchReview(Activity activity, ReviewData data) {
        PendingTask<Void> task = new PendingTask<>();
        task.succeed(null);
        return task;
    }
}
