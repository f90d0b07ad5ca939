// Replaces a library internal: which request sources skip the local ad load.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ServiceFlags {
    public static final Set<String> forcedLocalTags = new HashSet<>();

    public static boolean isForcedLocal(String sourceTag) {
        return sourceTag != null && forcedLocalTags.contains(sourceTag);
    }
}
