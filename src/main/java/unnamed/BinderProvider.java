/*
 * Binder interface that turns a WrappedObject into an IBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface BinderProvider extends IInterface {
    IBinder getBinder(WrappedObject object);
}
