// Replaces a library internal: the ad flags.
package unnamed;

public final class Flags {
    public static final FlagKey loadTimeout = new FlagKey(10000L);
}
