/* Stand-in for the AdMob load error handed to the load listeners. */
package unnamed;

public class LoadError {
    static final LoadError NO_FILL = new LoadError("No fill");

    private final String message;

    public LoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
