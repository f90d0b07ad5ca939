// Replaces a library internal: shared default lists.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class DefaultLists {
    public static final List VALUES = Collections.emptyList();
}
