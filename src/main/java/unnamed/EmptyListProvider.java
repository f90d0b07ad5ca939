/*
 * Shared singleton supplier that returns the list from ListFactory.emptyList on every call.
 */
package unnamed;

import java.util.List;

public final class EmptyListProvider implements ValueSupplier {
    public static final EmptyListProvider INSTANCE =
        new EmptyListProvider();
    @Override
    public final Object supply() {
        List defaults = DefaultLists.VALUES;
        return ListFactory.emptyList();
    }
}
