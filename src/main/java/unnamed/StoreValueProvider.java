/*
 * Factory that looks up a value in the key-value module on each get call, using the key from its
 * provider, which must yield a String.
 */
package unnamed;

public final class StoreValueProvider implements ValueFactory {
    public final ValueProvider keyProvider;
    public final KeyValueModule store;

    public StoreValueProvider(
        KeyValueModule store,
        ValueProvider keyProvider
    ) {
        this.store = store;
        this.keyProvider = keyProvider;
    }

    @Override
    public final Object get() {
        return store.lookup((String) keyProvider.get());
    }
}
