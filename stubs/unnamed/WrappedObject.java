// Replaces a library internal: an object wrapped for a binder call.
package unnamed;

import android.os.IInterface;

public interface WrappedObject extends IInterface {
}
