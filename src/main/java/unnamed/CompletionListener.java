/*
 * Binder interface with a single completion callback that takes no arguments.
 */
package unnamed;

import android.os.IInterface;

public interface CompletionListener extends IInterface {
    void onComplete();
}
