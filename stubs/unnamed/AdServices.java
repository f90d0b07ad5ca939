// Replaces a library internal: the ad services' shared utilities and clock.
package unnamed;

public final class AdServices {
    private static final AdServices INSTANCE = new AdServices();
    private static final AdClock CLOCK = new SystemClockSource();

    public static Object utilities() {
        return INSTANCE;
    }

    public static AdClock clock() {
        return CLOCK;
    }
}
