// Replaces a library internal: the ad flags.
package unnamed;

public final class Flags {
    public static final FlagKey loadTimeout = new FlagKey("ads_service_load_timeout_ms", 10000L);
}
