// Replaces a library internal: reads flag values; no flag is overridden on this device, so each reads its default.
package unnamed;

public final class FlagRegistry {
    private static final FlagRegistry INSTANCE = new FlagRegistry();

    public static FlagRegistry getInstance() {
        return INSTANCE;
    }

    public Object read(FlagKey flag) {
        return flag.defaultValue;
    }
}
