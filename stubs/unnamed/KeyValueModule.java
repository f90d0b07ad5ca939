// Replaces a library internal: a module of named values.
package unnamed;

import java.util.Map;

public final class KeyValueModule {
    private final Map<String, ?> values;

    public KeyValueModule(Map<String, ?> values) {
        this.values = values;
    }

    public Object lookup(String key) {
        return values.get(key);
    }
}
