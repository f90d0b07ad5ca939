// Replaces a library internal: the remote source of ad metadata.
package unnamed;

import android.os.IInterface;

public interface MetadataSource extends IInterface {
}
