// Replaces a library internal: the remote source of a show error.
package unnamed;

import android.os.IInterface;

public interface ShowErrorSource extends IInterface {
}
