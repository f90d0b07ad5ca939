/*
 * Binder interface that receives an ad result, an error message, or a plain message.
 */
package unnamed;

import android.os.IInterface;

public interface AdEventListener extends IInterface {
    void onAdResult(AdInfoParcel info);
    void onError(String message);
    void onMessage(String message);
}
