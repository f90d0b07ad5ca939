// Replaces a library internal: consent per storage type, from a settings string "G1" + one char per type
// (ad storage, analytics storage): '1' granted, '0' denied, '-' not set.
package unnamed;

public final class ConsentState {
    private final String flags;

    private ConsentState(String flags) {
        this.flags = flags;
    }

    public static ConsentState parse(String settings) {
        if (settings == null || !settings.startsWith("G1") || settings.length() < 4) {
            return new ConsentState("--");
        }
        return new ConsentState(settings.substring(2, 4));
    }

    /** True when this grants a storage type that the previous state did not. */
    public boolean supersedes(ConsentState previous) {
        for (int i = 0; i < flags.length(); i++) {
            if (flags.charAt(i) == '1' && (previous == null || previous.flags.charAt(i) != '1')) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "G1" + flags;
    }
}
