// Replaces a library internal: makes lists.
package unnamed;

import java.util.ArrayList;

public final class ListFactory {
    public static Object emptyList() {
        return new ArrayList<>();
    }
}
